/*
 * Builds AlertDialogs for a FragmentActivity. createConfirmDialog returns a dialog that has not
 * been shown; its positive button and its cancel event are forwarded to a ConfirmListener.
 * showMessageDialog builds and shows a one-button dialog whose button only dismisses it. Both give
 * up when the activity is null or finishing, or when either text is empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

public class DialogUtils {
	/**
	 * 创建确认对话框
	 *
	 * @param message         提示信息
	 * @param okBtn           ok按钮的文案
	 * @param confirmListener ok事件回调
	 * @return 对话框
	 */
	public static AlertDialog createConfirmDialog(FragmentActivity activity, String message, String okBtn,
			final ConfirmListener confirmListener) {
		// In these cases the method returns null instead of a dialog, so callers must check for
		// null before calling show().
		if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message) || TextUtils.isEmpty(okBtn)) {
			return null;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);

		builder.setPositiveButton(okBtn, new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int whichButton) {
				if (confirmListener != null) {
					confirmListener.onClick();
				}
			}
		});

		// Cancel fires on back press or an outside touch, not when the positive button is clicked.
		// So a single dismissal reports at most one of onClick and onCancel.
		builder.setOnCancelListener(dialog -> {
			if (confirmListener != null) {
				confirmListener.onCancel();
			}
		});

		// The dialog is returned without being shown, so the caller chooses when to display it.
		return builder.create();
	}

	/**
	 * 显示消息对话框
	 *
	 * @param message    提示信息
	 * @param confirmBtn 按钮的文案
	 */
	public static void showMessageDialog(FragmentActivity activity, String message, String confirmBtn) {
		if (activity == null || activity.isFinishing() || TextUtils.isEmpty(message) || TextUtils.isEmpty(confirmBtn)) {
			return;
		}
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(message);

		// 只显示确认按钮
		builder.setPositiveButton(confirmBtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface paramAnonymousDialogInterface, final int paramAnonymousInt) {
				paramAnonymousDialogInterface.dismiss();
			}
		});

		// The finishing state is checked again right before show(), after the builder has been set
		// up.
		if (!activity.isFinishing()) {
			builder.show();
		}
	}

	public interface ConfirmListener {
		/**
		 * 点击确认按钮
		 */
		void onClick();

		/**
		 * 取消事件
		 */
		void onCancel();
	}

}
