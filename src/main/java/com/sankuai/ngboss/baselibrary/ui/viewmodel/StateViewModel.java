/*
 * Adds a status code channel and a status message channel to BaseViewModel. postDataError sends
 * its fixed text through the inherited message channel, not through the status channels.
 */
package com.sankuai.ngboss.baselibrary.ui.viewmodel;

import unnamed.SingleLiveEvent;

public class StateViewModel extends BaseViewModel {
    public SingleLiveEvent<Integer> statusCodeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> statusMessageEvent = new SingleLiveEvent<>();

    public void postDataError() {
        postMessage("数据异常，请重试");
    }

    /**
     * @param message 状态信息
     */
    public void postErrorMessage(String message) {
        statusMessageEvent.setValue(message);
    }


    /**
     * @param statusCode 状态码
     */
    public void postStatusCode(int statusCode) {
        statusCodeEvent.setValue(statusCode);
    }
}
