package com.quavafen.wallpaper.realpage.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.PermissionUtils2
import com.quavafen.wallpaper.R
import com.quavafen.wallpaper.realpage.home.adapter.LazyHomeAdapter
import com.quavafen.wallpaper.utils.StatisticsHelper
import com.obraren.step_obraren.StringDecoder
import kotlinx.android.synthetic.main.fragment_lazy_home.*
import unnamed.FeatureFlags

@Route(path = "/wallpaper/homeFragment")
class LazyHomeFragment : BaseFragment() {

    var tabTitles = arrayOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    ) // Tab栏标题
        private set

    private var firstShow = true

    private fun configureTab(fragment: LazyHomeFragment, tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(R.layout.custom_tab_layout)

        tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.let {
            it.text = fragment.tabTitles[position]
        }

        if (position == 0) {
            // 默认选中第一个tab
            tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility =
                View.VISIBLE
            tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.let {
                it.setTextAppearance(fragment.requireContext(), R.style.HomeTabSelectTextStyle)
            }
        }
    }

    private fun setupTabs() {
        if (FeatureFlags.isEnabled()) {
            tabTitles = arrayOf(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            tabLayout.addTab(tabLayout.newTab())
        } else {
            tabTitles = arrayOf(StringDecoder.decode(""))
        }

        tabLayout.addTab(tabLayout.newTab())

        view_pager.adapter = LazyHomeAdapter(this)
        // 关闭滑动翻页
        view_pager.isUserInputEnabled = false

        TabLayoutMediator(
            tabLayout,
            view_pager
        ) { tab, position ->
            configureTab(this, tab, position)
        }.attach()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.let {
                    it.setTextAppearance(requireContext(), R.style.HomeTabSelectTextStyle)
                }
                tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility =
                    View.VISIBLE

                StatisticsHelper.track(
                    StringDecoder.decode(""),
                    tabTitles[tab.position]
                )
                StatisticsHelper.trackTab(tabTitles[tab.position])
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.findViewById<TextView>(R.id.tv_tab_title)?.let {
                    it.setTextAppearance(requireContext(), R.style.HomeTabTextStyle)
                }
                tab.customView?.findViewById<ImageView>(R.id.iv_tab_indicator)?.visibility =
                    View.GONE
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // 切换到第一个tab
        view_pager.setCurrentItem(0)
    }

    private fun onSettingClick(fragment: LazyHomeFragment, view: View) {
        ARouter.getInstance()
            .build(StringDecoder.decode(""))
            .navigation(fragment.activity, 80001)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun initView() {
        setupTabs()
        if (RomUtils.isHuawei() || PermissionUtils2.isPermissionGranted()) {
            findViewById<View>(R.id.iv_setting_permission).visibility = View.GONE
        }
        iv_setting_permission.setOnClickListener {
            onSettingClick(this, it)
        }
    }

    override fun onLazyLoad() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lazy_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser
            && firstShow
        ) {
            firstShow = false
            StatisticsHelper.trackPage(StringDecoder.decode(""))
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
