/*
 * Menu entry whose display status comes from its redirect link and open flag, and which takes one
 * grid span.
 */
package com.sankuai.ngboss.mainfeature.main.model.to;

import android.support.annotation.Keep;

import lombok.Getter;
import lombok.Setter;
import unnamed.NgBoxUtils;
import unnamed.StringUtils2;

@Keep
@Getter
@Setter
public class MenuItem {
    public static final int ACTIVATED = 1;
    public static final int NOT_ACTIVATED = 2;
    public static final int COMING_SOON = 3;

    private static final int ITEM_SPAN_SIZE = 1;

    private String appVersion;
    private String bid;
    private String comment;
    private int menuCode;
    private Integer menuVersion;
    private String name;
    private String icon;
    private Boolean open;
    private HintMessage hint;
    /**
     * 该字段代表跳转链接
     */
    private String redirectUrl;

    /**
     * An empty redirectUrl, as judged by StringUtils2.isEmpty, gives COMING_SOON (3) whatever open
     * holds. Otherwise open, passed with a fallback of true to NgBoxUtils.booleanOrDefault, picks
     * ACTIVATED (1) or NOT_ACTIVATED (2).
     */
    public int getStatus() {
        if (StringUtils2.isEmpty(redirectUrl)) {
            return COMING_SOON;
        }
        return NgBoxUtils.booleanOrDefault(open, true) ? ACTIVATED : NOT_ACTIVATED;
    }

    /**
     * This setter takes a primitive, so it never stores null, but open stays null until it is set.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getSpanSize(int position, int spanCount) {
        return ITEM_SPAN_SIZE;
    }

    @Keep
    public static class HintMessage {

        private String hintMsg;

        public String getHintMsg() {
            return hintMsg;
        }

        public void setHintMsg(String hintMsg) {
            this.hintMsg = hintMsg;
        }
    }
}
