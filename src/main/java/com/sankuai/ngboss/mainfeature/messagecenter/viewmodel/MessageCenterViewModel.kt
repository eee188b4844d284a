/*
 * Loads pages of messages from MessageProvider on an IO thread and merges them into one
 * MessageList held in messageData. Results and errors are delivered on the main thread, so
 * observers of both LiveData fields run there. A null result or a thrown exception posts the same
 * fixed error text to errorMessage. Each page replaces the page info and appends its messages to
 * the list already held, so consecutive calls grow one list. acknowledgeMessage sends a status
 * update in the background and only logs failures.
 */
package com.sankuai.ngboss.mainfeature.messagecenter.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import com.sankuai.ng.common.message.MessageProvider
import com.sankuai.ng.common.message.bean.MessageList
import com.sankuai.ngboss.baselibrary.log.Logger
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MessageCenterViewModel : StateViewModel() {
    val messageData: MutableLiveData<MessageList> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    private val tag: String = "MessageCenterViewModel"
    private val networkErrorText = "网络请求错误"

    @SuppressLint("CheckResult")
    fun loadMessages(start: Int, count: Int) {
        Observable.create<MessageList> { it ->
            try {
                val result = MessageProvider.getInstance().queryMessageList(0, start, count)
                if (result != null) {
                    it.onNext(result)
                } else {
                    // A null result is reported exactly like an exception, so observers of
                    // errorMessage cannot tell the two cases apart.
                    it.onError(Exception(networkErrorText))
                }
            } catch (e: Exception) {
                it.onError(Exception(networkErrorText))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The held MessageList is reused and changed in place: after two pages of 20
                    // messages it holds 40 messages and the second page's info.
                    val result = messageData.value ?: MessageList()
                    result.setPageInfo(it?.getPageInfo())
                    if (result.getMessages() == null) {
                        result.setMessages(ArrayList())
                    }
                    // An empty held list takes the page's list object directly. Otherwise the page
                    // is appended, and a missing page list counts as empty.
                    if (result.getMessages()?.isEmpty() == true) {
                        result.setMessages(it?.getMessages())
                    } else {
                        result.getMessages()?.addAll(it?.getMessages() ?: arrayListOf())
                    }
                    messageData.value = result
                },
                {
                    errorMessage.value = it?.message
                }
            )
    }

    fun acknowledgeMessage(messageId: Long) {
        Observable.create<Any> { it ->
            try {
                MessageProvider.getInstance().updateMessageStatus(messageId, 47)
            } catch (e: Exception) {
                Logger.e(tag, e.message)
            }
            // Completes even after a failed update, so the subscription ends either way.
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
}
