/*
 * Holds a selection screen's item model, texts and chosen values as observable live data, and
 * leaves loading to each subclass's loadData.
 */
package com.sankuai.ngboss.mainfeature.common.select

import android.arch.lifecycle.MutableLiveData
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.ui.select.SelectItem
import com.sankuai.ngboss.ui.select.SelectModel

abstract class AsyncSelectViewModel : StateViewModel() {
    /**
     * The out wildcard lets a subclass post a SelectModel of any SelectItem subtype.
     */
    val selectState = MutableLiveData<SelectModel<out SelectItem>>()
    val title = MutableLiveData<String>()
    val hint = MutableLiveData<String>()
    val buttonText = MutableLiveData<String>()
    val selectedValues = MutableLiveData<List<String>>()
    abstract fun loadData()
}
