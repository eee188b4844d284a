/*
 * Makes a dialog fragment's window untitled, transparent, full-size and unresized by the soft
 * keyboard, and keeps the dialog's content visible after the fragment stops.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.epassport.base.LoadingFragment;

public class FullScreenDialogFragment<U> extends LoadingFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature only works before the window's content is set, so it has to run ahead of
        // super.onActivityCreated.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        super.onActivityCreated(savedInstanceState);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the dialog is still showing, its decor view is forced back to visible; any
        // exception from this, such as a missing window, is ignored so that onStop cannot fail
        // here.
        try {
            if (getDialog() != null) {
                if (getDialog().isShowing()) {
                    getDialog().getWindow().getDecorView().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ignore) {

        }
    }
}
