/*
 * Loading dialog with an optional message line; its show, dismiss and isShowing calls log
 * exceptions through TraceLogger instead of throwing them. The message view is looked up in
 * onCreate, which Dialog runs on the first show, so showMessage calls show() before it touches
 * that view.
 */
package unnamed;

import com.meituan.mmp.lib.trace.TraceLogger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

public class LoadingDialog4 extends Dialog {
    private TextView messageView;

    public LoadingDialog4(Context context) {
        super(context, Styles.TransparentDialog);
        // Back press cancels the dialog, but taps outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void showMessage(String message) {
        show();
        // The view is still null when onCreate did not run, for example when show() threw and that
        // exception was only logged; then the call just logs.
        if (this.messageView != null) {
            if (TextUtils.isEmpty(message)) {
                this.messageView.setText("");
                // An empty message is GONE, so it takes no space.
                this.messageView.setVisibility(View.GONE);
                return;
            }
            this.messageView.setText(message);
            this.messageView.setVisibility(View.VISIBLE);
            return;
        }
        TraceLogger.log("LoadingDialog", "mTextView is null");
    }

    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            TraceLogger.log("LoadingDialog", e.getMessage());
        }
    }

    public boolean isShowing() {
        try {
            return super.isShowing();
        } catch (Exception e) {
            TraceLogger.log("LoadingDialog", e.getMessage());
            // Reports the dialog as not showing when the check itself throws.
            return false;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.hera_loading_dialog);
        this.messageView = (TextView) findViewById(Ids.loading_message);
    }

    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            TraceLogger.log("LoadingDialog", e.getMessage());
        }
    }
}
