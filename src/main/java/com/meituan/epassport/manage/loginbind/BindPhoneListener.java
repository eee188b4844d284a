package com.meituan.epassport.manage.loginbind;

/**
 * Lets the host of BindPhoneFragment take over after a bind or a skip. Returning true means the
 * host handled it; the defaults return false, so the fragment shows its toast and finishes.
 */
public class BindPhoneListener {

    boolean onBindSuccess() {
        return false;
    }

    boolean onSkip() {
        return false;
    }
}
