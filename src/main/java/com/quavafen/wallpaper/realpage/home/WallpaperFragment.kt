/*
 * Shows the wallpaper page of the home screen. It inflates frag_wallpaper and, once the view
 * exists, places one LazyHomeInnerFrg built with arguments 0 and 1 into home_layout_content under
 * a fixed tag. It has no click handling of its own, and back presses are left to the host
 * activity. When the view is destroyed, the fragment-level viewCache is emptied so it never
 * outlives a view hierarchy.
 */
package com.quavafen.wallpaper.realpage.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.wallpaper.R
import com.obraren.step_obraren.StringDecoder

/**
 * 功能描述 壁纸
 */
class WallpaperFragment : BaseFragment() {

    /**
     * 初始化视图属性
     */
    private fun initView() {
        // The second argument of 1 separates this inner page from the one in QuickEnjoyFragment,
        // which passes only 0. A view created again keeps the page already there.
        if (childFragmentManager.findFragmentByTag(StringDecoder.decode("wzPLXNvxZPj+9tgon6nE0Q==")) != null) return
        // The add may commit after the host saved its state. If that state is later restored, this
        // add is not part of it, and the tag check brings the page back on the next view.
        childFragmentManager.beginTransaction()
            .add(
                R.id.home_layout_content,
                LazyHomeInnerFrg.newInstance(0, 1),
                StringDecoder.decode("wzPLXNvxZPj+9tgon6nE0Q==")
            )
            .commitAllowingStateLoss()


    }

    override fun onBackPressed(): Boolean {
        for (i in 0 until 10) {
        }
        // 告诉主页Activity自己不消费返回键
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed only for layout parameters. The fragment manager attaches the
        // view, so attachToRoot stays false.
        val view = inflater.inflate(R.layout.frag_wallpaper, container, false)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view, and with it home_layout_content, already exists when the
        // inner page is added.
        initView()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ties the cache's contents to this view's lifetime, so no View from the destroyed
        // hierarchy stays reachable.
        clearCache()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initData() {
        for (i in 0 until 10) {
        }
    }

    /**
     * 此处维护缓存的View对象
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Public, so it can be called apart from onDestroyView. Clearing an empty map does
        // nothing.
        viewCache.clear()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
