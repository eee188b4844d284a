/*
 * Fragment base that supplies its view model by fetching a BaseDishBatchViewModel, looked up by
 * that class, from a ViewModelProviders store scoped to this fragment.
 */
package com.sankuai.ngboss.mainfeature.dish.view.dishmenu.base;

import android.arch.lifecycle.ViewModelProviders;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.dish.viewmodel.BaseDishBatchViewModel;

public class BaseDishBatchFragment<VM extends BaseDishBatchViewModel> extends BaseDishSelectFragment {
    @Override
    protected BaseViewModel getViewModel() {
        return createBatchViewModel();
    }

    /**
     * Repeated calls for the same fragment return the same instance; subclasses may override to
     * supply another view model.
     */
    protected BaseDishBatchViewModel createBatchViewModel() {
        BaseDishBatchViewModel vm = ViewModelProviders.of(this).get(BaseDishBatchViewModel.class);
        return vm;
    }
}
