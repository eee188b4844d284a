/*
 * Serializable pair of an action name and a free-form data object, filled and read only through
 * plain setters and getters.
 */
package com.sankuai.ngboss.knb.JsHandler;

import java.io.Serializable;

/**
 * action回调的参数格式
 */
public class PublishForResult implements Serializable {

    String action;
    Object data;

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Both values go through string concatenation, so a null prints as null and data shows its
        // own toString inside the quotes.
        return "PublishForResult{" +
                "action='" + action + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
