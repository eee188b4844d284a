/*
 * JSON payload for OpenNativeBroadcastReceiver; url names the page to open.
 */
package com.sankuai.ngboss.baselibrary.knb.bean;

import android.support.annotation.Keep;

@Keep
public class ActionData {

    /**
     * 原生目标页面的 URL
     */
    public String url;

}
