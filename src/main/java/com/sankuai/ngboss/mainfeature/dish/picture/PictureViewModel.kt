/*
 * Turns keyword searches into a paged picture listing. Each search builds a new PictureListingData
 * from the repository, and the four public streams switch over to that listing's fields. As a
 * result, observers drop the old search's data without subscribing again. Until search is called,
 * none of these streams emits.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.paging.PagedList
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel

class PictureViewModel : StateViewModel() {
    private val repository: PictureRepository = PictureRepository()
    private val keyWordData: MutableLiveData<String> = MutableLiveData()
    /**
     * Transformations.map only runs while the result is observed, so a search made with no active
     * observers reaches the repository once observation starts.
     */
    private val sourceData: LiveData<PictureListingData> = Transformations.map(keyWordData) {
        repository.getPictureData(it)
    }
    
    val pagedList: LiveData<PagedList<String>> = Transformations.switchMap(sourceData) { it.pagedList }
    val totalCount: LiveData<String> = Transformations.switchMap(sourceData) { it.totalCount }
    val loading: LiveData<Boolean> = Transformations.switchMap(sourceData) { it.loading }
    val resultState: LiveData<Boolean> = Transformations.switchMap(sourceData) { it.resultState }

    fun search(keyWord: String) {
        keyWordData.value = keyWord
    }

    private val loadingMoreState: MutableLiveData<Boolean> = MutableLiveData()
    private val refreshingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * These setters use LiveData.setValue, which must be called on the main thread, as must
     * search.
     */
    fun setLoadingMore(loadingMore: Boolean) {
        loadingMoreState.value = loadingMore
    }

    fun setRefreshing(refreshing: Boolean) {
        refreshingState.value = refreshing
    }

    fun getLoadingMoreStateLiveData(): LiveData<Boolean> = loadingMoreState
}
