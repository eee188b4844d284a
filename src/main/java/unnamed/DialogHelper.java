/*
 * Shows and dismisses dialogs only while their activity is alive, and ties each shown dialog to
 * activity lifecycle callbacks through ActivityTracker. On resume, the registered holder uses
 * reflection to clear the dialog's Handler fields and recycle its Message fields, and does the
 * same for an AlertDialog's inner mAlert. On stop, it dismisses a dialog that is still showing.
 * Both show methods resolve the activity through getDialogActivity, register the holder, and then
 * show the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class DialogHelper {
    /**
     * Clears pending callbacks and messages from every Handler field of the object, then recycles
     * every Message field; each predicate returns false for each value.
     */
    public static void recycleHandlersAndMessages(Object dialog) {
        if (dialog == null) {
            return;
        }
        try {
            ReflectionHelper.forEachFieldValue(Handler.class, dialog, false, new CollectionUtils4.Predicate<Handler>() {
                @Override
                public boolean test(Handler handler) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    return false;
                }
            });
            ReflectionHelper.forEachFieldValue(Message.class, dialog, true, new CollectionUtils4.Predicate<Message>() {
                @Override
                public boolean test(Message message) {
                    if (message != null) {
                        message.recycle();
                    }
                    return false;
                }
            });
        } catch (Throwable e) {
            // reflection failures are ignored
        }
    }

    /**
     * Skips the dismiss when the dialog is not showing, or when the owner activity or the
     * context-derived activity exists but is not alive. A null activity does not block the
     * dismiss.
     */
    public static void dismissIfActivityAlive(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity ownerActivity = dialog.getOwnerActivity();
        if (ownerActivity != null && !ActivityUtils.isAlive(ownerActivity)) {
            return;
        }
        Activity dialogActivity = getDialogActivity(dialog);
        if (dialogActivity != null && !ActivityUtils.isAlive(dialogActivity)) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Prefers the owner activity and falls back to the activity resolved from the dialog's
     * context.
     */
    private static Activity getDialogActivity(Dialog dialog) {
        Activity ownerActivity = dialog.getOwnerActivity();
        return ownerActivity == null ? ActivityUtils.getActivity(dialog.getContext()) : ownerActivity;
    }

    public static void showDialogIfActivityAlive(Dialog dialog) {
        Activity dialogActivity = getDialogActivity(dialog);
        if (ActivityUtils.isAlive(dialogActivity)) {
            showDialogInContext(dialog, dialogActivity);
        }
    }

    public static void showDialogInContext(Dialog dialog, Context context) {
        // The activity from the given context wins; the dialog's own activity is used only when
        // the context resolves to none.
        Activity activity = ActivityUtils.getActivity(context);
        if (activity == null) {
            activity = getDialogActivity(dialog);
        }
        if (ActivityUtils.isAlive(activity)) {
            // Binding happens before the isShowing check, so a holder is registered on every call,
            // even when the dialog is already visible.
            bindDialogToLifecycle(dialog, activity);
            if (dialog.isShowing()) {
                return;
            }
            dialog.show();
        }
    }

    /**
     * Registers a LifecycleHolder wrapping the dialog with the given context and returns the same
     * dialog so calls can be chained.
     */
    public static <T extends Dialog> T bindDialogToLifecycle(T dialog, Context context) {
        ActivityTracker.registerHolder(context, new LifecycleHolder<Dialog>(dialog) {
            @Override
            public void onResume(Context context2) {
                DialogHelper.recycleHandlersAndMessages(getValue());
                // For an android.support.v7.app.AlertDialog, the inner "mAlert" object holds its own handler
                // and message fields, so it is cleared as well.
                if (getValue() instanceof android.support.v7.app.AlertDialog) {
                    DialogHelper.recycleHandlersAndMessages(ReflectionHelper.getFieldValue("mAlert", getValue()));
                }
                super.onResume(context2);
            }

            @Override
            public void onStop(Context context2) {
                // The superclass onStop runs first, then a dialog that is still showing is
                // dismissed.
                super.onStop(context2);
                Dialog value = getValue();
                if (value != null && value.isShowing()) {
                    value.dismiss();
                }
            }
        });
        return dialog;
    }

    public static void showListDialog(CharSequence[] charSequenceArr, CharSequence charSequence, final DialogInterface.OnClickListener onClickListener) {
        // The list dialog is attached to the top tracked activity, and nothing is shown when that
        // activity is not alive.
        Activity topActivity = ActivityTracker.getInstance().getTopActivity();
        if (!ActivityUtils.isAlive(topActivity)) {
            return;
        }
        final ListDialog listDialog = new ListDialog(topActivity);
        listDialog.setItems(charSequenceArr);
        listDialog.setTitle(charSequence);
        listDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Clicks with no listener are ignored; otherwise the listener receives the list
                // dialog and the clicked index.
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onClick(listDialog, i);
            }
        });
        if (listDialog.isShowing()) {
            return;
        }
        listDialog.show();
    }
}
