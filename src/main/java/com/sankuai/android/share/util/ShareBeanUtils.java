package com.sankuai.android.share.util;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sankuai.android.share.bean.ShareBaseBean;

/**
 * Reads the values a share is reported with from its bean.
 */
public class ShareBeanUtils {

    /**
     * The page id (cid) the share is reported under, or "" when the bean names none.
     * The bean has no cid field of its own, so it is read from the "cid" entry of the bean's
     * extra JSON (this build's choice; the tree states no other place).
     */
    public static String getCid(ShareBaseBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getExtra())) {
            return "";
        }
        JsonObject extra = JsonUtils2.parseObject(bean.getExtra());
        Object cid = JsonUtils2.getValue(extra, "cid");
        if (cid instanceof JsonElement && ((JsonElement) cid).isJsonPrimitive()) {
            return ((JsonElement) cid).getAsString();
        }
        return "";
    }

    /**
     * The share's main title (its title), or "" for a null bean.
     */
    public static String getMainTitle(ShareBaseBean bean) {
        if (bean == null || bean.getTitle() == null) {
            return "";
        }
        return bean.getTitle();
    }
}
