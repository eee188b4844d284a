/*
 * A user monitor fixed to action code 200 that, after the base result handling, records under
 * dynamic_detail whether the flow was signup or login.
 */
package com.meituan.passport.exception.monitor;

import com.meituan.passport.pojo.User;

class DynamicDetailMonitor extends BaseUserMonitor {
    protected boolean signup = false;
    DynamicDetailMonitor(boolean signup) {
        super(200);
        this.signup = signup;
    }

    @Override
    public void onResult(User user) {
        super.onResult(user);
        DetailTracker.getInstance().putDetail("dynamic_detail", signup ? "signup" : "login");
    }
}
