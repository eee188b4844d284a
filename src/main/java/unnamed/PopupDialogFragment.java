/*
 * Dialog fragment that shows either as a positioned popup window or as an embedded fragment,
 * configured through its arguments bundle. onAttach picks a dismiss listener, and onCreateDialog
 * sizes and places the window from the arguments. dismissPopup tears the fragment down on either
 * path and notifies the listener once. Subclasses override isFullWidth to get side padding.
 */
package unnamed;

import com.meituan.sankuai.cep.component.nativephotokit.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class PopupDialogFragment extends DialogFragment {
    private OnPopupDismissListener listener;
    protected String popupTag;

    public void onAttach(Activity context) {
        super.onAttach(context);
        // The listener is chosen in a fixed order: parent fragment, then target fragment, then the
        // activity. If none of them implements the interface, nobody is notified.
        if (getParentFragment() instanceof OnPopupDismissListener) {
            this.listener = (OnPopupDismissListener) getParentFragment();
        } else if (getTargetFragment() instanceof OnPopupDismissListener) {
            this.listener = (OnPopupDismissListener) getTargetFragment();
        } else if (context instanceof OnPopupDismissListener) {
            this.listener = (OnPopupDismissListener) context;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A non-empty tag makes dismissPopup pop the back stack before it removes the
            // fragment.
            this.popupTag = getArguments().getString("popup");
        }
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.listener != null) {
            this.listener.onPopupDismissed();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getShowsDialog() && isFullWidth()) {
            // Converts 8 dp to pixels. At density 2.0 this gives 16 px of padding on each side.
            int margin = (int) (8.0f * getResources().getDisplayMetrics().density);
            view.setPadding(margin, 0, margin, 0);
        }
    }

    protected boolean isFullWidth() {
        return false;
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        applyWindowLayout(dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void dismissPopup() {
        if (getFragmentManager() != null) {
            // Without a dialog, onDismiss never fires, so the listener is notified here. With a
            // dialog, dismiss() triggers onDismiss, which notifies it instead.
            if (this.listener != null && getDialog() == null) {
                this.listener.onPopupDismissed();
            }
            // When getDialog() is non-null, dismiss() ends the dismissal here. The fragment-manager removal
            // and the parent cascade are skipped.
            if (getDialog() != null) {
                dismiss();
                return;
            }
            if (!TextUtils.isEmpty(this.popupTag)) {
                getFragmentManager().popBackStack();
            }
            // commitAllowingStateLoss lets the removal go ahead even after the activity has saved
            // its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Nested popups close outward: the parent popup runs the same steps in turn.
            if (getParentFragment() instanceof PopupDialogFragment) {
                ((PopupDialogFragment) getParentFragment()).dismissPopup();
            }
        }
    }

    public void applyWindowLayout(Dialog dialog) {
        Dialog window = dialog;
        Window window2 = window.getWindow();
        // The animation comes from the animation argument when present, otherwise from the default
        // style.
        window2.setWindowAnimations(getArguments() != null && getArguments().containsKey("animation") ? getArguments().getInt("animation") : R.style.review_push_top);
        window2.setBackgroundDrawable(new ColorDrawable(getResources().getColor(17170445)));
        WindowManager.LayoutParams params = window2.getAttributes();
        int i = 0;
        // x and y default to 0 when there are no arguments. getInt also returns 0 for a missing
        // key.
        params.x = getArguments() == null ? 0 : getArguments().getInt("x");
        WindowManager.LayoutParams layoutParams = params;
        if (getArguments() != null) {
            i = getArguments().getInt("y");
        }
        layoutParams.y = i;
        int height = getActivity().getWindow().getDecorView().getHeight();
        // A missing width gives -1, which WindowManager.LayoutParams treats as MATCH_PARENT.
        params.width = (getArguments() == null || !getArguments().containsKey("width")) ? -1 : getArguments().getInt("width");
        if (getArguments() == null || !getArguments().containsKey("height")) {
            // Without an explicit height, the popup fills the space below y but never more than
            // 60% of the decor view. With a 2000 px decor and y = 300, this is min(1700, 1200) =
            // 1200; with y = 1000, it is min(1000, 1200) = 1000.
            i = Math.min(height - params.y, (int) (height * 0.6));
        } else {
            i = getArguments().getInt("height");
        }
        params.height = i;
        if (getArguments() == null || !getArguments().containsKey("gravity")) {
            i = 8388659;
        } else {
            i = getArguments().getInt("gravity");
        }
        params.gravity = i;
        window2.addFlags(2);
        params.dimAmount = 0.6f;
        // setAttributes comes after every change to params, so the window applies them all at
        // once.
        window2.setAttributes(params);
    }

    public interface OnPopupDismissListener {
        void onPopupDismissed();
    }
}
