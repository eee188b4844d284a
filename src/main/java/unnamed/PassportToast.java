package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The passport pages' short messages.
 */
public class PassportToast {

    private PassportToast() {
    }

    public static Toast make(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }
}
