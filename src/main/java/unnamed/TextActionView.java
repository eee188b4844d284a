/*
 * Dialog built on TimeIntervalDialog that exposes one text action through its binding. clear has
 * no effect.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public class TextActionView extends TimeIntervalDialog {
    public TextActionView(@NonNull Context context) {
        super(context);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        // Listener and text both go to the binding's left (cancel) button.
        getBinding().cancelText.setOnClickListener(listener);
    }

    public void clear() {

    }

    public void setActionText(String str) {
        // Replaces only the text; a listener set earlier stays attached.
        getBinding().cancelText.setText(str);
    }
}
