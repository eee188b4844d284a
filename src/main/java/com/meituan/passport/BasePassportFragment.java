package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the passport pages: inflates the page's layout and hands the page its two set-up steps,
 * reading its data when created and binding its views once they exist.
 */
public abstract class BasePassportFragment extends Fragment {

    /** The layout this page inflates. */
    protected abstract int getLayoutId();

    /** Reads the page's arguments and state before its views are made. */
    protected abstract void initData(Bundle savedInstanceState);

    /** Binds the views of the inflated layout. */
    protected abstract void initView(View view, Bundle savedInstanceState);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }
}
