package com.meituan.epassport.core.basis;

import com.meituan.epassport.base.BaseDialogFragment;
import com.meituan.epassport.base.SimpleDialogFragment.OnChangedListener;
import com.meituan.epassport.base.error.EpassportException;

import java.util.Map;

/**
 * A log-in dialog of the older account pages: a request's answer comes to onPostSuccess or
 * onPostFailure, what the user enters goes to paramsObserver, and mode() names the log-in mode.
 */
public abstract class SimpleDialogFragment extends BaseDialogFragment {
    /** Receives the parameters the user entered (e.g. an SMS code); set by the page that opens the dialog. */
    protected OnChangedListener<Map<String, String>> paramsObserver;

    public abstract void onPostSuccess(Object result);

    public abstract void onPostFailure(EpassportException e);

    public abstract int mode();
}
