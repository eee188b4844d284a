package com.meituan.passport.exception.monitor;

import com.meituan.passport.pojo.User;

/**
 * Watches a request that ends in a user, under the action code it was made for: the code goes
 * into the flow's details, and a request that gave no user is reported.
 */
class BaseUserMonitor implements Monitor<User> {

    protected final int actionCode;

    BaseUserMonitor(int actionCode) {
        this.actionCode = actionCode;
    }

    @Override
    public void onResult(User user) {
        // The detail key and the report's type and text are this build's choice.
        DetailTracker.getInstance().putDetail("action_code", actionCode);
        if (user == null) {
            DetailTracker.getInstance().report("empty_user", "请求未返回用户", String.valueOf(actionCode));
        }
    }
}
