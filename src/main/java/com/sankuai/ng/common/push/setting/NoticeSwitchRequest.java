package com.sankuai.ng.common.push.setting;

/**
 * The body of a notice switch change: the notice type and its new switch status.
 */
public class NoticeSwitchRequest {

    private final int noticeType;

    private final int operate;

    public NoticeSwitchRequest(int noticeType, int operate) {
        this.noticeType = noticeType;
        this.operate = operate;
    }
}
