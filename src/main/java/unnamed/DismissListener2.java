/*
 * A shared, stateless dismiss listener: each dismissed dialog is handed to
 * DebugLogDialog.clearInstance.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnDismissListener {
	private static final DismissListener2 INSTANCE = new DismissListener2();

	private DismissListener2() {}

	public static DialogInterface.OnDismissListener getInstance() {
		return INSTANCE;
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		DebugLogDialog.clearInstance(dialogInterface);
	}
}
