package com.sankuai.ng.component.devicesdk.bean;

import android.support.annotation.Keep;

/**
 * 绑定/解绑返回实体
 */
@Keep
public class ResultResponseBean {

    /**
     * The title of the prompt shown when the server asks to confirm a forced bind; may be null.
     */
    private String title;

    public String getTitle() {
        return title;
    }
}
