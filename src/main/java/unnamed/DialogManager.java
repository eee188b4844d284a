/*
 * Shows and tracks alert, bottom-sheet and progress dialogs for one Context. Each show method
 * first calls dismissDialogs, so a new dialog closes whatever this manager showed before. It then
 * stores the new dialog so a later dismissDialogs or dismissProgress can close it. The confirm
 * dialogs' buttons also call dismissDialogs before notifying their ConfirmListener.
 * progressShowing is set when the spinner is shown and cleared by its dismiss listener or by
 * dismissDialogs.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.design.widget.BottomSheetBehavior;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class DialogManager {
    /**
     * Builds every dialog and starts the dialer intent, and is held for the manager's whole life.
     */
    private Context context;
    /**
     * Most recently shown dialog of any kind, including the progress spinner; null after
     * dismissDialogs.
     */
    private Dialog dialog;
    /**
     * Set only by showProgress and cleared by both dismiss methods; while the spinner is the
     * latest dialog it points to the same object as dialog.
     */
    private Dialog progressDialog;
    /**
     * True from just before the spinner is shown until its dismiss listener runs or dismissDialogs
     * clears it; package-private, so classes in the same package can read it.
     */
    boolean progressShowing = false;


    public DialogManager(Context context) {
        this.context = context;
    }

    /**
     * Closes both tracked dialogs and prints any exception from dismiss; the finally block nulls
     * both fields even when dismiss throws, so the references are gone after this call.
     */
    public void dismissDialogs() {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
            if (progressDialog != null) {
                progressDialog.dismiss();
                // The spinner's dismiss listener may run later, so the flag is cleared here
                // directly and is already false when this method returns.
                progressShowing = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog = null;
            progressDialog = null;
        }
    }

    /**
     * Closes only the spinner and leaves dialog as it is; progressShowing is cleared by the
     * spinner's dismiss listener rather than here.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Shows a message with a call button that opens the dialer on a fixed tel: number, and an
     * ignore button whose empty listener just lets the dialog close.
     */
    public void showCallDialog(String title) {
        dismissDialogs();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(title);
        builder.setPositiveButton(R.string.call_6000, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does
                // not place the call itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + "01000000000"));
                context.startActivity(intent);
            }
        });
        builder.setNegativeButton(R.string.sso_ignore, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        // show creates and displays the dialog in one step, and the result is kept so the next
        // show call or dismissDialogs can close it.
        dialog = builder.show();
    }


    /**
     * Lists one full-width, tappable row per title in a bottom sheet; a tap reports the row's
     * index to listener without closing the sheet, and only the cancel button closes it.
     */
    public void showBottomSheet(List<String> titles, OnItemClickListener listener){
        dismissDialogs();
        final android.support.design.widget.BottomSheetDialog sheetDialog = new android.support.design.widget.BottomSheetDialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.mail_details_chat_bottom_sheet_layout, null, false);
        LinearLayout content = (LinearLayout)v.findViewById(R.id.content);
        for(int i = 0; i < titles.size(); i++){
            // The anonymous listener needs a final copy to capture, and each row keeps its own
            // value, e.g. the third row reports 2.
            final int index = i;
            TextView item = new TextView(context);
            // Each row is 48dp tall, converted to pixels for the current display, and fills the
            // width.
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SsoUtils.dipToPxWithContext(context, 48)));
            item.setText(titles.get(i));
            item.setTextSize(17);
            item.setTextColor(context.getResources().getColor(R.color.color_333333));
            item.setGravity(Gravity.CENTER);

            // 设置背景颜色，根据主题设置了点击背景颜色
            TypedValue a = new TypedValue();
            // Looks up the theme's selectableItemBackground and reads it back as a drawable so the
            // row shows the theme's press feedback; the TypedArray is recycled once the drawable
            // is taken.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, a, true);
            int[] attribute = new int[] { android.R.attr.selectableItemBackground };
            TypedArray array = context.getTheme().obtainStyledAttributes(a.resourceId, attribute);
            item.setBackground(array.getDrawable(0));
            array.recycle();

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(index);
                }
            });
            content.addView(item);
            // Dividers go only between rows, so three titles give three rows and two 0.5dp lines;
            // an empty list leaves only the cancel button.
            if(i < titles.size() - 1){
                // 每一项之间加分割线
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)SsoUtils.dipToPxWithContext(context, 0.5f)));
                line.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                content.addView(line);
            }
        }

        // 取消 按钮
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });

        sheetDialog.setContentView(v);
        // The behavior is looked up after setContentView, which places v inside the dialog's
        // design_bottom_sheet container.
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(sheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet));
        sheetDialog.show();
        dialog = sheetDialog;
        // The expanded state makes the sheet open at full height instead of its default peek
        // height, so all rows are visible at once.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Same layout and click handling as showBottomSheet, but each row takes a
     * SpannableStringBuilder so a title can carry styling spans.
     */
    public void showSpannableBottomSheet(List<SpannableStringBuilder> titles, OnItemClickListener listener){
        dismissDialogs();
        final android.support.design.widget.BottomSheetDialog sheetDialog = new android.support.design.widget.BottomSheetDialog(context);
        View v = LayoutInflater.from(context).inflate(R.layout.mail_details_chat_bottom_sheet_layout, null, false);
        LinearLayout content = (LinearLayout)v.findViewById(R.id.content);
        for(int i = 0; i < titles.size(); i++){
            final int index = i;
            TextView item = new TextView(context);
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) SsoUtils.dipToPxWithContext(context, 48)));
            item.setText(titles.get(i));
            item.setTextSize(17);
            item.setTextColor(context.getResources().getColor(R.color.color_333333));
            item.setGravity(Gravity.CENTER);

            // 设置背景颜色，根据主题设置了点击背景颜色
            TypedValue a = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, a, true);
            int[] attribute = new int[] { android.R.attr.selectableItemBackground };
            TypedArray array = context.getTheme().obtainStyledAttributes(a.resourceId, attribute);
            item.setBackground(array.getDrawable(0));
            array.recycle();

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(index);
                }
            });
            content.addView(item);
            if(i < titles.size() - 1){
                // 每一项之间加分割线
                View line = new View(context);
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)SsoUtils.dipToPxWithContext(context, 0.5f)));
                line.setBackgroundColor(context.getResources().getColor(R.color.color_e5e5e5));
                content.addView(line);
            }
        }

        // 取消 按钮
        TextView cancelBtn = (TextView) v.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheetDialog.dismiss();
            }
        });

        sheetDialog.setContentView(v);
        BottomSheetBehavior mBehavior = BottomSheetBehavior.from(sheetDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet));
        sheetDialog.show();
        dialog = sheetDialog;
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Shows a message with caller-supplied button texts, styled by sso_common_alert_dialog_style;
     * either button closes the dialog and then calls onConfirm or onCancel, and listener may be
     * null.
     */
    public void showConfirmDialog(String desc, final ConfirmListener listener, String negativeBtn, String positiveBtn) {
        dismissDialogs();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.sso_common_alert_dialog_style);
        builder.setMessage(desc);
        builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Dismissing before the callback means a dialog opened from onConfirm is not
                // closed by this handler afterwards.
                dismissDialogs();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.setNegativeButton(negativeBtn, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismissDialogs();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog = builder.show();
    }

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Same flow as showConfirmDialog but with the AppCompat light alert theme; the cancel text
     * comes before the confirm text in the arguments.
     */
    public void showThemedConfirmDialog(String desc, final ConfirmListener listener, String cancelText, String confirmText) {
        dismissDialogs();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setMessage(desc);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismissDialogs();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dismissDialogs();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        dialog = builder.show();
    }

    /**
     * Shows an indeterminate spinner after closing any earlier dialog; any Throwable during setup
     * or show is printed and swallowed, so this call never throws.
     */
    public void showProgress(String tip) {
        try {
            dismissDialogs();
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs whenever the spinner closes, whether through dismissProgress,
                    // dismissDialogs or otherwise, so progressShowing follows the dialog's real
                    // state.
                    progressShowing = false;
                }
            });
            progressDialog.setIndeterminate(true);
            // An empty or null tip leaves the spinner's message unset.
            if (!TextUtils.isEmpty(tip))
                progressDialog.setMessage(tip);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back presses and outside touches cannot close it; it stays until dismissProgress or
            // dismissDialogs is called.
            progressDialog.setCancelable(false);

            // Both fields are set before show, so a dismiss call made right after this method
            // still finds the dialog.
            dialog = progressDialog;
            this.progressDialog = progressDialog;
            progressShowing = true;
            progressDialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
