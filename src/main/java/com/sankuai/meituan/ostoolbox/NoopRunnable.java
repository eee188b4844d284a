/*
 * A Runnable with an empty run method, so calling it has no effect.
 */
package com.sankuai.meituan.ostoolbox;

class NoopRunnable implements Runnable {
    @Override
    public void run() {

    }
}
