// Stand-in for the push-service SDK's app settings (com.dianping.base.push.pushservice, not served
// here): the values the app hands the push service when it registers.
package com.dianping.base.push.pushservice;

public abstract class h {

    /** Whether the push service logs for debugging. */
    public abstract boolean a();

    /** The device UUID. */
    public abstract String b();

    /** The logged-in user's id. */
    public abstract String c();

    /** The device id. */
    public abstract String d();

    /** The app's distribution channel. */
    public abstract String e();

    /** The app's version code. */
    public abstract int f();

    /** The chosen city id. */
    public abstract int g();

    /** The located city id. */
    public abstract int h();

    /** The platform type. */
    public abstract int i();
}
