package com.sankuai.ngboss.baselibrary.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Base of the app's own dialogs: a plain Dialog that knows the Activity it is shown on and is
 * neither shown nor dismissed once that Activity is finishing.
 */
public class BaseDialog2 extends Dialog {

    public BaseDialog2(@NonNull Context context) {
        super(context);
    }

    public BaseDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The Activity the dialog belongs to, or null when its context has none.
     */
    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void show() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        Activity activity = getActivity();
        if (activity != null && activity.isFinishing() && !isShowing()) {
            return;
        }
        super.dismiss();
    }
}
