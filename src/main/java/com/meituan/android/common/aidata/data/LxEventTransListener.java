/*
 * Hook that maps an event bean to a returned bean.
 */
package com.meituan.android.common.aidata.data;

public interface LxEventTransListener {
    EventBean transform(EventBean eventBean);
}
