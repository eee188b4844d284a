/*
 * Loads and updates push notice settings through PushSettingManager. Each blocking call runs on
 * the io scheduler, and its result is delivered on the main thread into LiveData that the fragment
 * observes. A load puts the fetched NoticeSetting into settingsLiveData, or null on failure. An
 * update reports a Boolean through switchLiveData and then the notice type through statusLiveData.
 * buildItems flattens settings into parent rows, each followed by its children, for itemsLiveData.
 */
package com.sankuai.ngboss.mainfeature.usercenter.message.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import com.sankuai.ng.common.network.exception.ApiException
import com.sankuai.ng.common.push.setting.PushSettingManager
import com.sankuai.ng.common.push.setting.bean.NoticeEvent
import com.sankuai.ng.common.push.setting.bean.NoticeSetting
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import com.sankuai.ngboss.mainfeature.usercenter.message.model.SettingItemModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageSettingViewModel : StateViewModel() {

     val settingsLiveData: MutableLiveData<NoticeSetting?> =
        MutableLiveData<NoticeSetting?>()
     val switchLiveData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
     val itemsLiveData: MutableLiveData<List<Any?>?> = MutableLiveData<List<Any?>?>()
     /**
      * Serves both as the exception text for a null fetch and as the text the fragment toasts when
      * settingsLiveData receives null.
      */
     val loadErrorMessage: String = "获取消息系统设置失败"
     val networkErrorMessage: String = "网络错误，请重试"
     val statusLiveData = MutableLiveData<Int?>()
    /**
     * Added to the requested level in buildItems, so parents are matched one level deeper than the
     * level passed in.
     */
    private val levelOffset = 1

    @SuppressLint("CheckResult")
    fun loadSettings() {
        Observable.create(ObservableOnSubscribe<NoticeSetting?> { emitter: ObservableEmitter<NoticeSetting?> ->
            try {
                // fetchSetting is called directly inside the emitter, so it runs on the io thread
                // chosen by subscribeOn.
                val response: NoticeSetting? = PushSettingManager.getInstance().fetchSetting()
                if (response != null) {
                    emitter.onNext(response)
                } else {
                    // A null response is turned into an error, so the success path never publishes
                    // null; only the error handler does.
                    emitter.onError(Exception(loadErrorMessage))
                }
            } catch (e: ApiException) {
                emitter.onError(e)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data: NoticeSetting? -> settingsLiveData.setValue(data) },
                { throwable: Throwable? ->
                    settingsLiveData.setValue(null)
                    // The null set just above drives the fragment's failure branch, and the same
                    // text also goes to postErrorMessage.
                    postErrorMessage(loadErrorMessage)
                })
    }

    @SuppressLint("CheckResult")
    fun updateSetting(noticeType: Int, operate: Int) {
        Observable.create(ObservableOnSubscribe<Boolean?> { emitter: ObservableEmitter<Boolean?> ->
            try {
                val result: Boolean =
                    PushSettingManager.getInstance().updateNoticeSwitch(noticeType, operate)
                // The Boolean from updateNoticeSwitch is passed on unchanged, so false is an
                // ordinary result, not an error.
                emitter.onNext(result)
            } catch (e: ApiException) {
                emitter.onError(e)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: Boolean? ->
                    switchLiveData.setValue(result)
                    // Set after switchLiveData, so the notice type is published only once the
                    // switch result has been.
                    statusLiveData.setValue(noticeType)
                },
                { throwable: Throwable? ->
                    switchLiveData.setValue(false)
                    // On error the view model publishes false, which the fragment handles like an
                    // unsuccessful update: loading is dismissed and the list is not redrawn.
                    postErrorMessage(networkErrorMessage)
                })
    }

    fun buildItems(level: Int, data: List<NoticeSetting>) {
        val items: MutableList<Any?> = ArrayList<Any?>()
        for (item in data) {
            val parent: NoticeEvent? = item.event
            val parentLevel: Int? = if (parent != null) parent.level else null

            // For example, with level 0 only settings whose event level is 1 are kept. A kept
            // setting S with children [c1, c2] yields [model(S), c1, c2], and settings with no
            // event are skipped.
            if ((parentLevel == null) || (parentLevel != level + levelOffset)) {
                continue
            }
            // 封装父事件
            val parentItem = SettingItemModel()
            parentItem.setChangeable(item.changeable)
            parentItem.setEvent(item.event)
            parentItem.setChildren(item.children)
            parentItem.setSwitchStatus(item.switchStatus)
            items.add(parentItem)

            // 添加子事件
            val children: List<NoticeSetting>? = parentItem.getChildren()
            if (children != null) {
                items.addAll(children)
            }
        }
        // setValue must be called on the main thread, so buildItems has to be called from it.
        itemsLiveData.setValue(items)
    }
}
