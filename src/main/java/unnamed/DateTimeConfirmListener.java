package unnamed;

import com.sankuai.ng.ui.pos.datetime.dialog.RMSDateTimePickerDialog;

import java.util.Calendar;

/**
 * Told when the picker's confirm button is pressed; the dialog stays open until the listener
 * dismisses it.
 */
public interface DateTimeConfirmListener {
    void onConfirm(RMSDateTimePickerDialog dialog, Calendar dateTime);
}
