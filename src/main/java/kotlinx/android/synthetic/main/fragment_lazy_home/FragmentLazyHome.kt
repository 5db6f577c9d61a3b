package kotlinx.android.synthetic.main.fragment_lazy_home

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.wallpaper.R

/*
 * The views of fragment_lazy_home by id, as the Kotlin Android Extensions gave them to a
 * fragment; that plug-in is not part of this build.
 */

val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)

val Fragment.view_pager: ViewPager2
    get() = requireView().findViewById(R.id.view_pager)

val Fragment.iv_setting_permission: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_setting_permission)
