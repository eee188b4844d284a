package com.meituan.android.common.aidata.data;

/**
 * One analytics event as the AI data layer receives it; LxEventTransListener turns one into
 * another before it is stored.
 */
public class EventBean {
}
