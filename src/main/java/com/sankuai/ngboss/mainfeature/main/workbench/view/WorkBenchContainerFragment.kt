/*
 * Hosts the workbench tab as a two-page ViewPager with an NGTabLayout, and logs tab clicks through
 * StatisticTracker. Its pages are a WorkBenchFragment2 and a SimpleERestaurantFragment handed in
 * from outside by setFragments. That call must come before the view is built, because
 * setupViewPager reads both lateinit fields. While the container is paused, both children are
 * detached from the child fragment manager, and they are attached again on resume.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.baselibrary.statistic.StatisticTracker
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.WorkbenchContainerBinding
import com.sankuai.ngboss.mainfeature.base.BaseMainFragment
import com.sankuai.ngboss.mainfeature.main.erestaurant.view.SimpleERestaurantFragment
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel
import com.sankuai.ngboss.ui.tablayout.NGTabLayout

/**
 * 工作台 Tab
 *
 */
class WorkBenchContainerFragment : BaseMainFragment() {
    private lateinit var binding: WorkbenchContainerBinding
    /**
     * Both pages are filled only by setFragments; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var workBenchFragment: WorkBenchFragment2
    private lateinit var eRestaurantFragment: SimpleERestaurantFragment

    override fun obtainViewModel(): BaseViewModel {
        return obtainWorkBenchViewModel()
    }

    /**
     * ViewModelProviders scopes the instance to this fragment, so repeated calls return the same
     * WorkBenchViewModel while the fragment lives.
     */
    protected fun obtainWorkBenchViewModel(): WorkBenchViewModel {
        return ViewModelProviders.of(this).get(WorkBenchViewModel::class.java)
    }

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View? {
        setTitleBarVisibility(false)
        binding = WorkbenchContainerBinding.inflate(inflater, container, false)
        setupViewPager()
        return binding.root
    }


    fun setFragments(workBenchFragment: WorkBenchFragment2, eRestaurantSingleFragment: SimpleERestaurantFragment) {
        this.workBenchFragment = workBenchFragment
        this.eRestaurantFragment = eRestaurantSingleFragment
    }

    private fun setupViewPager() {
        // List order fixes page order: index 0 is the workbench and index 1 the restaurant page,
        // matching the positions reportTabClick checks.
        var fragmentList = ArrayList<Fragment>()
        fragmentList.add(workBenchFragment)
        fragmentList.add(eRestaurantFragment)
        val adapter = FragmentListAdapter(childFragmentManager, fragmentList)
        binding.viewPager.adapter = adapter

        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)
        // Any tabs already present are cleared and replaced by two labelled tabs, with the first
        // one selected.
        tabLayout.removeAllTabs()
        tabLayout.addTab(tabLayout.newTab().setText("工作台"), true)
        tabLayout.addTab(tabLayout.newTab().setText("美团服务"), false)

        binding.tabLayout.addOnTabClickListener { tab: NGTabLayout.Tab ->
            reportTabClick(tab)
        }
    }


    private fun reportTabClick(tab: NGTabLayout.Tab) {
        // Tabs at positions other than 0 and 1 log nothing.
        if (tab.position == 0) {
            StatisticTracker.logClick("b_eco_5ej4uzoz_mc", "c_eco_ng010002")
        } else if (tab.position == 1) {
            StatisticTracker.logClick("b_eco_pawzp7vl_mc", "c_eco_ng010002")
        }
    }

    fun hideFragment(fragment: Fragment) {
        // commit() schedules the transaction rather than running it at once.
        childFragmentManager.beginTransaction().detach(fragment).commit()
    }

    fun showFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().attach(fragment).commit()
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause and attaching on resume tears down and rebuilds the children's views
        // each time the container leaves and returns to the foreground.
        hideFragment(workBenchFragment)
        hideFragment(eRestaurantFragment)

    }

    override fun onResume() {
        super.onResume()
        showFragment(workBenchFragment)
        showFragment(eRestaurantFragment)
    }


    companion object {

        @JvmStatic
        fun newInstance(): WorkBenchContainerFragment {
            return WorkBenchContainerFragment()
        }
    }


}
