/*
 * Callback for a wheel picker: it is either cancelled or given the selected items and the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.support.annotation.NonNull;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

import java.util.ArrayList;

public interface ItemSelectListener<T extends WheelItem> {
    void onCancel();

    void onSelected(@NonNull ArrayList<T> arrayList, @NonNull Dialog dialog);
}
