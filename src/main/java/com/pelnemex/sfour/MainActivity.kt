/*
 * Hosts the four main fragments as pager pages, with the QMUI tab bar following the pager and
 * taking its labels from getPageTitle.
 */
package com.pelnemex.sfour

import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelnemex.sfour.ad.AdActivity
import com.pelnemex.sfour.fragment.FullScreenFragment
import com.pelnemex.sfour.fragment.HomeFragment
import com.pelnemex.sfour.fragment.SettingFragment
import com.pelnemex.sfour.fragment.Tab2Frament
import com.qmuiteam.qmui.widget.tab.QMUITabSegment

/**
 * Launcher screen: the four fragments as pages of a pager, chosen with the bottom tabs.
 */
class MainActivity : AdActivity() {
    private val titles = arrayOf("首页", "片段", "全屏时钟", "设置")

    override fun getLayoutRes(): Int = R.layout.activity_main

    override fun init() {
        val pager = findViewById<ViewPager>(R.id.pager)
        // A limit of three keeps all four pages alive, so switching tabs never recreates a
        // fragment.
        pager.offscreenPageLimit = titles.size - 1
        // Off-screen pages stay at most started and only the shown one is resumed, so a fragment's
        // onResume runs each time its tab is chosen.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            // Positions follow titles: 0 to 2 are listed here and 3 falls to else.
            override fun getItem(position: Int) = when (position) {
                0 -> HomeFragment()
                1 -> Tab2Frament()
                2 -> FullScreenFragment()
                else -> SettingFragment()
            }

            override fun getPageTitle(position: Int) = titles[position]
        }
        findViewById<QMUITabSegment>(R.id.main_tabs).setupWithViewPager(pager)
    }
}
