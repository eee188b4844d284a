/*
 * Bundles the paged URL list with the count message, loading flag and result flag for one search.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.arch.lifecycle.LiveData
import android.arch.paging.PagedList

data class PictureListingData(
        val pagedList: LiveData<PagedList<String>>,
        val totalCount: LiveData<String>,
        val loading: LiveData<Boolean>,
        val resultState: LiveData<Boolean>)
