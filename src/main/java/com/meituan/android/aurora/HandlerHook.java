/*
 * Replaces the Handler.Callback of the main-thread ActivityThread handler through reflection,
 * keeping the previous callback. For each message, handleMessage first has the dispatcher map
 * selected message codes to event codes for the Dispatcher. It then offers the message to the
 * interceptor and finally passes it to the original callback. createHook picks the dispatcher
 * variant by SDK level, and the P-and-later variant adds one code before deferring to the legacy
 * mapping.
 */
package com.meituan.android.aurora;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import unnamed.MessageInterceptor;

/**
 * Replaces the callback of ActivityThread.mH so that selected messages are reported to a
 * {@link Dispatcher} and may be handled by a {@link MessageInterceptor} before the original callback.
 */
abstract class HandlerHook implements Handler.Callback {
    private static HandlerHook createHook(Handler handler, Handler.Callback callback, Dispatcher listener,
                                          MessageInterceptor interceptor) {
        // Devices at P or later get the extra code check, and all other codes fall through to the
        // legacy mapping.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return new Sdk28Dispatcher(handler, callback, listener, interceptor);
        }
        return new LegacyDispatcher(handler, callback, listener, interceptor);
    }

    public static void install(Dispatcher listener, MessageInterceptor interceptor) {
        // A null listener installs nothing, because the dispatchers call listener without checking
        // for null.
        if (listener == null) {
            return;
        }
        try {
            Class<?> clsAT = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clsAT.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            // Invoking a static method needs no receiver, so null is passed.
            Object mActivityThread = currentActivityThread.invoke(null);
            Field mH = clsAT.getDeclaredField("mH");
            mH.setAccessible(true);
            Field mCallback = Handler.class.getDeclaredField("mCallback");
            mCallback.setAccessible(true);
            Handler ah = (Handler) mH.get(mActivityThread);
            // The previous callback, possibly null, is wrapped so that its behaviour is kept after
            // the replacement.
            mCallback.set(ah, createHook(ah, (Handler.Callback) mCallback.get(ah), listener, interceptor));
        } catch (Throwable ignored) {
        }
    }

    interface Dispatcher {
        void onEvent(int what, Object message);
    }

    Handler handler;
    Handler.Callback callback;
    Dispatcher listener;
    MessageInterceptor interceptor;

    abstract void dispatch(Message msg);

    @Override
    public boolean handleMessage(Message message) {
        // Reporting happens before interception, so the listener sees a message even if the
        // interceptor consumes it.
        dispatch(message);

        // Returning true stops the Handler from running its own handleMessage.
        if (interceptor != null && interceptor.interceptMessage(handler, callback, message)) {
            return true;
        }

        // With no original callback this returns false, so the Handler handles the message itself
        // as it did before.
        return callback != null && callback.handleMessage(message);
    }

    private HandlerHook(Handler handler, Handler.Callback origin, Dispatcher listener, MessageInterceptor interceptor) {
        this.handler = handler;
        this.callback = origin;
        this.listener = listener;
        this.interceptor = interceptor;
    }

    private static class LegacyDispatcher extends HandlerHook {

        @Override
        public void dispatch(Message message) {
            // Only these four codes are reported, as event codes 0, 2, 1 and 3; all other messages
            // pass through silently.
            switch (message.what) {
                case 100: {
                    listener.onEvent(0, message.obj);
                }
                break;
                case 113: {
                    listener.onEvent(2, message.obj);
                }
                break;
                case 114: {
                    listener.onEvent(1, message.obj);
                }
                break;
                case 132: {
                    listener.onEvent(3, message.obj);
                }
                break;
            }
        }

        LegacyDispatcher(Handler handler, Handler.Callback callback, Dispatcher listener, MessageInterceptor interceptor) {
            super(handler, callback, listener, interceptor);
        }
    }

    private static class Sdk28Dispatcher extends LegacyDispatcher {
        @Override
        public void dispatch(Message message) {
            // This code reports the same event 0 as code 100 in the legacy mapping.
            if (message.what == 159) {
                listener.onEvent(0, message.obj);
            } else {
                super.dispatch(message);
            }
        }

        Sdk28Dispatcher(Handler handler, Handler.Callback callback, Dispatcher listener, MessageInterceptor interceptor) {
            super(handler, callback, listener, interceptor);
        }
    }
}
