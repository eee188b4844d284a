/*
 * Gson model for a push payload: the header and the body's inner data are both kept as raw JSON,
 * which leaves business code to parse the inner payload itself.
 */
package com.sankuai.ng.common.push.bean;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * data数据实体类
 */
public class PushDataMsg {
    @SerializedName("header")
    private JsonElement header;

    /**
     * Starts as an empty BodyBean, so getBody is non-null when the JSON has no body key.
     */
    @SerializedName("body")
    private BodyBean body = new BodyBean();


    public BodyBean getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "PushDataMsg{" +
                "body=" + body +
                ", header=" + header +
                '}';
    }

    public class BodyBean {

        /**
         * Left as a JsonElement, so any JSON shape is accepted here without a typed model.
         */
        @SerializedName("data")
        private JsonElement data;

        public JsonElement getData() {
            return data;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "data=" + data +
                    '}';
        }
    }
}
