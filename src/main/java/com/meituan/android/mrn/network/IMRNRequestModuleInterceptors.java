/*
 * Declares access to MessageDispatcher2 interceptors, both as a collection and as a map keyed by
 * string.
 */
package com.meituan.android.mrn.network;

import java.util.Collection;
import java.util.Map;

import unnamed.MessageDispatcher2;

public interface IMRNRequestModuleInterceptors {
    Collection<MessageDispatcher2> getInterceptors();

    Map<String, MessageDispatcher2> getInterceptorMap();
}
