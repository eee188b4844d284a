/*
 * Provides an Application base class that installs two hooks in attachBaseContext: an
 * instrumentation hook that calls onNewActivity before each activity is instantiated, and a
 * main-thread handler hook that reports messages to onEvent and offers them to interceptMessage.
 * It then runs the subclass's initialize from onCreate. The constructor publishes the instance
 * statically and initializes AuroraCore. Activity lifecycle callback registration goes through
 * LifecycleCallbacksRegistry, and registerRawCallbacks reaches the framework directly. When
 * skipHooks is set, both hook installation and initialize are skipped.
 */
package com.meituan.android.aurora;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import unnamed.MessageInterceptor;

public abstract class AuroraApplication<T extends AuroraApplication<?>> extends Application implements HandlerHook.Dispatcher, MessageInterceptor {
    /**
     * Wall-clock time captured when the class is loaded, so it marks the earliest point this code
     * can observe.
     */
    public static final long launchTime = System.currentTimeMillis();
    /**
     * Monotonic counterpart of launchTime, unaffected by clock changes.
     */
    public static long startElapsedTime = SystemClock.elapsedRealtime();

    /**
     * Receives every callback passed to the overridden register and unregister methods.
     */
    LifecycleCallbacksRegistry switchCallbacks = new LifecycleCallbacksRegistry(this);
    /**
     * Set in the constructor, so getInstance is non-null once any subclass has been constructed.
     */
    private static volatile Application application;

    private boolean skipHooks = false;
    /**
     * Guards super.attachBaseContext so a repeated call does not hand ContextWrapper a second base
     * context.
     */
    private volatile boolean baseAttached = false;

    private volatile MessageInterceptor delegate;
    MTInstrumentation instrumentation = new InstrumentationHook();

    public AuroraApplication() {
        super();
        application = this;
        // AuroraCore.init creates its singleton only on the first call, so only the first
        // application instance becomes its application.
        AuroraCore.init(this);
    }


    @Override
    public boolean interceptMessage(Handler handler, Handler.Callback origin, Message msg) {
        // Without a delegate this returns false, and HandlerHook falls through to the handler's
        // original callback.
        if (delegate != null) {
            return delegate.interceptMessage(handler, origin, msg);
        }
        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        if (!baseAttached) {
            super.attachBaseContext(base);
            baseAttached = true;

        }
        // The hooks are installed after the base context is attached, and on every call that
        // reaches here.
        if (skipHooks) {
            return;
        }

        // Any failure is printed and swallowed, so startup continues without hooks rather than
        // crashing.
        try {
            ArbiterHook.injectInstrumentationHook(this);
            ArbiterHook.addMTInstrumentation(instrumentation);
            // This object is both the Dispatcher that receives onEvent codes and the interceptor
            // that is asked first about each message.
            HandlerHook.install(this, this);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // initialize runs only after the framework's onCreate has completed.
        super.onCreate();
        if (skipHooks) {
            return;
        }
        initialize();
    }

    public static Application getInstance() {
        return application;
    }

    /**
     * Receives the codes 0 to 3 produced by HandlerHook's dispatchers, along with the message's
     * obj; it does nothing by default.
     */
    @Override
    public void onEvent(int code, Object message) {

    }


    protected String[] getSkippedActivities() {
        return null;
    }

    /**
     * Runs before the activity object is created; cls is null when the intent carries no
     * component.
     */
    protected void onNewActivity(String cls, Intent intent) {

    }

    /**
     * Registers with the framework directly, bypassing switchCallbacks.
     */
    public void registerRawCallbacks(Application.ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
    }

    protected abstract void initialize();

    /**
     * Callbacks are kept by switchCallbacks rather than registered with the framework.
     */
    @Override
    public void registerActivityLifecycleCallbacks(final ActivityLifecycleCallbacks callback) {
        switchCallbacks.register(callback);
    }

    @Override
    public void unregisterActivityLifecycleCallbacks(final ActivityLifecycleCallbacks callback) {
        switchCallbacks.unregister(callback);
    }

    private class InstrumentationHook extends MTInstrumentation {

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            onNewActivity(className, intent);
            return super.newActivity(cl, className, intent);
        }

        @Override
        public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
            // A null component yields a null activity name instead of an exception.
            ComponentName cn = intent.getComponent();
            String activityName = cn == null ? null : cn.getClassName();
            onNewActivity(activityName, intent);
            return super.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }
    }

}
