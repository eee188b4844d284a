/*
 * Loads search results for one keyword for the Paging library, moving forward only. loadInitial
 * fetches page 1 through PictureRepository, then publishes loading, success and a count message in
 * its LiveData fields while handing the URLs and keys to Paging. loadAfter follows each next key
 * until the server's last page.
 */
package com.sankuai.ngboss.mainfeature.dish.picture

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import com.sankuai.ngboss.baselibrary.log.ELog
import unnamed.BaseCallback2
import unnamed.PictureRepository

class PictureDataSource(private val keyword: String) : PageKeyedDataSource<PageKey, String>() {

    companion object {
        const val TAG = "PictureDataSource"
    }

    private var repository = PictureRepository()

    /**
     * These fields belong to this one source instance, and each new source from the factory starts
     * with them empty.
     */
    val messageLiveData = MutableLiveData<String>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val resultLiveData = MutableLiveData<Boolean>()

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<PageKey>, callback: PageKeyedDataSource.LoadInitialCallback<PageKey, String>) {
        loadingLiveData.value = true
        // The first request always asks for page 1, sized by requestedLoadSize rather than the
        // fixed 24 used in later keys.
        repository.loadPictures(keyword, 1, params.requestedLoadSize, object : BaseCallback2<PictureResponse>() {
            override fun onSuccess2(data: PictureResponse?) {
                resultLiveData.value = true
                loadingLiveData.value = false
                val totalCount = data?.page?.totalCount ?: 0
                messageLiveData.value = if (totalCount <= 0) {
                    "找不到相关的菜品图片"
                } else {
                    "找到 $totalCount 张相关图片"
                }
                // With a returned pageNo of 1, the previous key is page 0 and the next key is page
                // 3; with no page info they become -1 and 2.
                callback.onResult(data?.items ?: arrayListOf(), PageKey(keyword, 24, (data?.page?.pageNo ?: 0) - 1), PageKey(keyword, 24, (data?.page?.pageNo ?: 0) + 2))
            }

            // A failure only logs and sets the two flags; the message is left unchanged.
            override fun showError(errorCode: Int, msg: String?) {
                ELog.error(TAG, "初始化加载图片失败")
                resultLiveData.value = false
                loadingLiveData.value = false
            }
        })
    }

    /**
     * This never calls its callback, so no earlier pages load and the previous key goes unused.
     */
    override fun loadBefore(params: PageKeyedDataSource.LoadParams<PageKey>, callback: PageKeyedDataSource.LoadCallback<PageKey, String>) {
        // do nothing
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<PageKey>, callback: PageKeyedDataSource.LoadCallback<PageKey, String>) {
        // The request uses the key's keyword and size, while the next key is rebuilt from the
        // constructor keyword and a fixed 24.
        repository.loadPictures(params.key.keyword, params.key.pageNo, params.key.pageSize, object : BaseCallback2<PictureResponse>() {
            override fun onSuccess2(data: PictureResponse?) {
                var nextKey: PageKey? = null
                data?.page?.let {
                    // A next key exists only while pageNo is below totalPageSize; e.g. page 3 of 3
                    // yields no key, and then onResult is called with a null next key.
                    if ((it.pageNo ?: 0) < (it.totalPageSize ?: 0)) {
                        nextKey = PageKey(keyword, 24, (it.pageNo ?: 0) + 1)
                    }
                }
                callback.onResult(data?.items ?: arrayListOf(), nextKey)
            }

            override fun showError(errorCode: Int, msg: String?) {
                ELog.error(TAG, "加载图片失败")
            }
        })
    }
}
