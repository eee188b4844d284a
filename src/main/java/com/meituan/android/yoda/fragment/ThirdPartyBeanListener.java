/*
 * Forwards each bean change to ThirdPartyVerifyFragment's static applyBean, together with the
 * fragment captured at creation; the private constructor means instances come only from create.
 */
package com.meituan.android.yoda.fragment;

final class ThirdPartyBeanListener implements ThirdPartyVerifyFragment.BeanListener {

    private final ThirdPartyVerifyFragment fragment;

    private ThirdPartyBeanListener(final ThirdPartyVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public static ThirdPartyVerifyFragment.BeanListener create(final ThirdPartyVerifyFragment fragment) {
        return new ThirdPartyBeanListener(fragment);
    }

    @Override
    public void onBeanChanged(ThirdPartyVerifyFragment.ThirdPartyBean bean) {
        ThirdPartyVerifyFragment.applyBean(fragment, bean);
    }
}
