/*
 * Supplies a verification fragment that only shows an inflated layout. Every loading, sending,
 * request-result, validation and reset callback is left empty, so no request outcome changes what
 * it shows.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.retrofit.Error;

import unnamed.YodaLayout;

public final class CustomerServicesFragment extends YodaBaseFragment {

    @Override
    protected void showLoading(boolean loading) {

    }

    @Override
    protected void onSendStart(String tag) {

    }

    @Override
    protected void onRequestSuccess(String tag, int code, @Nullable Bundle result) {
    }

    @Override
    protected void onRequestFailed(String tag, int code, @Nullable Bundle result) {

    }

    @Override
    protected void onRequestError(String tag, Error error) {

    }

    @Override
    protected void onValidationResult(String tag, String result) {

    }

    @Override
    void resetState() {

    }

    @Override
    protected int getType() {
        // Always reports type 0 to the base class.
        return 0;
    }

    @Override
    String getFragmentTag() {
        // The fully qualified class name is the tag, so every instance shares the same tag.
        return CustomerServicesFragment.class.getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retention is only requested when the fragment is top-level, because Android does not
        // allow retaining a fragment nested in another fragment.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager attaches the returned view.
        View contentView = inflater.inflate(YodaLayout.yoda_fragment_customerservices, container, false);
        return contentView;
    }
}
