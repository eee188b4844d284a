/*
 * Turns a wheel-dialog selection of LimitType entries into one boolean for a Kotlin function, then
 * closes the dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.app.Dialog;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TypeSelectCallback implements ItemSelectListener<LimitType> {
    final Function1<Boolean, Unit> callback;

    TypeSelectCallback(Function1<? super Boolean, Unit> function) {
        this.callback = (Function1<Boolean, Unit>) function;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(ArrayList<LimitType> list, Dialog dialog) {
        Intrinsics.checkNotNullParameter(list, "types");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Object item = list.get(0);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        LimitType type = (LimitType) item;
        // Only the first selected entry counts: true means its code matches LIMIT_TYPE, and any
        // other code gives false. An empty list makes get(0) throw.
        this.callback.invoke(type.getCode() == LimitType.LIMIT_TYPE.getCode());
        dialog.dismiss();
    }
}
