/*
 * Builds a new PictureDataSource for the keyword on every create call and posts it to
 * sourceLiveData, so observers can reach the newest source's LiveData.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

class PictureDataSourceFactory(private val keyword: String) : DataSource.Factory<PageKey, String>() {

    val sourceLiveData = MutableLiveData<PictureDataSource>()

    override fun create(): DataSource<PageKey, String> {
        val dataSource = PictureDataSource(keyword)
        sourceLiveData.postValue(dataSource)
        return dataSource
    }
}
