/*
 * Hosts the workbench list. It builds a RecyclerView whose adapter maps LayoutDetail items to the
 * compact delegate and Category items to CategoryViewBinder, and fills it from
 * WorkBenchViewModel's itemsLiveData. The lateinit binding and adapter are set in
 * onInitBusinessView and must not be used before it runs. Loading is started from onResume and
 * from the notice button, while results reach the list only through the observer.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sankuai.ngboss.R
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel
import com.sankuai.ngboss.databinding.WorkbenchFragmentBinding
import com.sankuai.ngboss.mainfeature.base.BaseMainFragment
import com.sankuai.ngboss.mainfeature.base.smartsupport.FloatEntrance
import com.sankuai.ngboss.mainfeature.main.workbench.model.Category
import com.sankuai.ngboss.mainfeature.main.workbench.model.LayoutDetail
import com.sankuai.ngboss.mainfeature.main.workbench.viewmodel.WorkBenchViewModel

class WorkBenchFragment2 : BaseMainFragment() {

    private lateinit var adapter: WorkBenchAdapter

    companion object {
        @JvmStatic
        fun newInstance(): WorkBenchFragment2 {
            return WorkBenchFragment2()
        }
    }

    override fun obtainViewModel(): BaseViewModel = createViewModel()

    private fun createViewModel(): WorkBenchViewModel {
        // ViewModelProviders.of(this) scopes the model to this fragment, so repeated calls return
        // the same instance.
        return ViewModelProviders.of(this).get(WorkBenchViewModel::class.java)
    }

    private lateinit var binding: WorkbenchFragmentBinding

    override fun onInitBusinessView(inflater: LayoutInflater, container: ViewGroup?): View? {
        setTitleBarVisibility(false)
        // binding must be assigned before setupItemDecoration, which reads binding.recyclerView;
        // otherwise an UninitializedPropertyAccessException is thrown.
        binding = WorkbenchFragmentBinding.inflate(inflater, container, false)
        adapter = WorkBenchAdapter()
        adapter.register(LayoutDetail::class.java, LayoutDetailCompactDelegate(this))
        adapter.register(Category::class.java,CategoryViewBinder(this))
        setupItemDecoration()
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@WorkBenchFragment2.context).apply {
                f(2)
                e(true)
            }
            // Inside run, a bare adapter would mean the RecyclerView's own property, so the label
            // selects the fragment's field.
            adapter = this@WorkBenchFragment2.adapter
        }
        (getViewModel() as WorkBenchViewModel).itemsLiveData.observe(this) { items ->
            if (items != null) {
                // Null emissions are ignored and keep the last list. Otherwise the list is
                // replaced whole and fully redrawn.
                adapter.items = items
                adapter.notifyDataSetChanged()
            }
        }
        setNoticeButtonListener {
            (getViewModel() as WorkBenchViewModel).loadWorkBench()
        }
        return binding.root
    }

    private fun setupItemDecoration() {
        val bottomSpacing = resources.getDimensionPixelOffset(R.dimen.ng_px40)
        binding.recyclerView.a(SpacingItemDecoration(bottomSpacing))
    }

    override fun onResume() {
        // This runs on every resume, not only the first, so the load repeats whenever the page
        // returns to the foreground.
        super.onResume()
        (getViewModel() as WorkBenchViewModel).loadWorkBench()
    }

    override fun getFloatId(): Int? {
        return FloatEntrance.SmartSupportScene.WORKBENCH.sceneId
    }

    override fun getPageCid(): String {
        // This is the same page id the delegates pass to trackClick.
        return "c_eco_ng010002"
    }
}
