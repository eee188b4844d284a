/*
 * Adapts a YodaConfirm to an RxJava Action1, so each emitted value is passed with the captured
 * confirm to a static handler on YodaConfirm.
 */
package com.meituan.android.yoda;

import rx.functions.Action1;

final class YodaConfirmAction implements Action1 {

    private final YodaConfirm confirm;

    private YodaConfirmAction(YodaConfirm confirm) {
        this.confirm = confirm;
    }

    /**
     * Builds a new wrapper on each call; the constructor is private.
     */
    public static Action1 create(YodaConfirm confirm) {
        return new YodaConfirmAction(confirm);
    }

    @Override
    public void call(Object t) {
        YodaConfirm._lambda$getConcurrencyInvokeFilter$0(confirm, t);
    }
}
