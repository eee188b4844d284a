/*
 * Shows, dismisses and queries one DialogFragment under a fixed tag. It holds the dialog and
 * FragmentManager only through weak references, so this handler does not keep them alive. Once
 * either is collected, show does nothing. Exceptions from showing or dismissing are swallowed.
 */
package unnamed;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;

public class DialogShower implements PopupHandler {

    private final WeakReference<DialogFragment> dialogRef;

    private final WeakReference<FragmentManager> managerRef;

    private final String tag;

    public DialogShower(@NonNull DialogFragment dialog, @NonNull FragmentManager manager, @NonNull String tag) {
        this.dialogRef = new WeakReference<>(dialog);
        this.managerRef = new WeakReference<>(manager);
        this.tag = tag;
    }

    @Override
    public void show() {
        DialogFragment dialog = dialogRef.get();
        FragmentManager manager = managerRef.get();
        if (dialog != null && manager != null) {
            try {
                // 先获取 Dialog 是否存在，存在则先 remove 再 show
                Fragment fragment = manager.findFragmentByTag(tag);
                // Removing a fragment already registered under this tag keeps show from adding a
                // second one with the same tag. commitAllowingStateLoss lets the removal commit
                // even after state has been saved.
                if (fragment != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.remove(fragment);
                    transaction.commitAllowingStateLoss();
                }
                dialog.show(manager, tag);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void dismiss() {
        DialogFragment dialog = dialogRef.get();
        // A null FragmentManager means the dialog is not attached, so dismissing is skipped.
        if (dialog != null && dialog.getFragmentManager() != null) {
            try {
                dialog.dismissAllowingStateLoss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public boolean isShowing() {
        DialogFragment dialog = dialogRef.get();
        // True only when the fragment has created its Dialog and that Dialog is visible, and false
        // once the fragment has been collected.
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }
}
