package com.dianping.nvnetwork.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The process-wide event bus of the network and log-in pages: what is posted reaches every
 * current subscriber of its type.
 */
public final class j {
    private static final j INSTANCE = new j();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private j() {
    }

    /** The bus. */
    public static j a() {
        return INSTANCE;
    }

    /**
     * The events of the given type posted from now on.
     */
    public <T> Observable<T> a(Class<T> type) {
        return bus.ofType(type);
    }
}
