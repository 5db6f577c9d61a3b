/*
 * Shows the quick-enjoy page of the home screen. Once the view is built, it wires a settings
 * button and adds one LazyHomeInnerFrg into this fragment's own container. Tapping the button
 * opens another page through ARouter, with the host activity and a request code. Back presses are
 * left to the host activity. viewCache is emptied whenever the view is destroyed, so it lives no
 * longer than one view hierarchy.
 */
package com.quavafen.wallpaper.realpage.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.RomUtils
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.wallpaper.R
import com.obraren.step_obraren.StringDecoder
import unnamed.adjustForHuawei
import unnamed.onClick

/**
 * 功能描述 乐享
 */
class QuickEnjoyFragment : BaseFragment() {

    private var settingButton: ImageView? = null

    /**
     * 初始化视图属性
     */
    private fun initView() {
        // This only resolves because initView runs from onViewCreated, after the layout is
        // inflated. The field is nullable because the lookup may return nothing.
        settingButton = findViewById(R.id.heart_setting)
        if (RomUtils.isHuawei()) {
            adjustForHuawei(settingButton)
        }
        onClick(settingButton) {
            // The host activity and request code 80001 go to ARouter's navigation, so any result
            // from the opened page goes to that activity's result handling under 80001, not to
            // this fragment.
            ARouter.getInstance().build(StringDecoder.decode("cqIiTccKEQwirAfzYvSfFWB+JREwFNWzqH0eKSZTESU="))
                    .navigation(activity, 80001)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        // The inner page is added under a fixed tag, so a lookup by that tag finds this one
        // instance in the child manager; a view created again keeps the page already there.
        if (childFragmentManager.findFragmentByTag(StringDecoder.decode("HlTeG3trk2PK/6ZXvEtMrg==")) != null) return
        // commitAllowingStateLoss lets the add go through even after the host has saved its state.
        // Such an add is not kept if that saved state is restored.
        childFragmentManager.beginTransaction()
                .add(
                    R.id.home_layout_content,
                    LazyHomeInnerFrg.newInstance(0),
                    StringDecoder.decode("HlTeG3trk2PK/6ZXvEtMrg==")
                )
                .commitAllowingStateLoss()
    }

    override fun onBackPressed(): Boolean {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        // 告诉主页Activity自己不消费返回键
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        // Passing true would place it in the container twice.
        val view = inflater.inflate(R.layout.frag_quick_enjoy, container, false)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView needs the inflated view, so it runs here rather than in onCreateView.
        initView()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun initData() {
        for (i in 0 until 10) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache here drops any View from the hierarchy just destroyed.
        clearCache()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Keyed by Int with nullable Views. It lives as long as the fragment, but clearCache ties its
     * contents to the current view.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * 清除缓存
     */
    fun clearCache() {
        viewCache.clear()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
