/*
 * Stand-in for the Kotlin Android Extensions' synthetic view accessors, a Gradle compiler plug-in
 * that this Maven build does not have: the views of fragment_lazy_home by id, as the plug-in gave
 * them to a fragment.
 */
package kotlinx.android.synthetic.main.fragment_lazy_home

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.quavafen.wallpaper.R

/**
 * No view throws; the plug-in gave null.
 */
val Fragment.tabLayout: TabLayout
    get() = requireView().findViewById(R.id.tabLayout)

val Fragment.view_pager: ViewPager2
    get() = requireView().findViewById(R.id.view_pager)

val Fragment.iv_setting_permission: ImageView
    get() = requireView().findViewById<ImageView>(R.id.iv_setting_permission)
