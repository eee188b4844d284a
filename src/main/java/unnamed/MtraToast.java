/*
 * Builds a centered Toast from the view_toast_mtra layout, filling in its message text and an
 * optional icon.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class MtraToast extends Toast {

    /**
     * Passes a null Context to Toast. create does not use this constructor and returns a plain
     * Toast instead.
     */
    protected MtraToast() {
        super(null);
    }

    public static Toast create(Context context, CharSequence text, int iconResId, int duration) {

        Toast toast = new Toast(context);

        View toastView = View.inflate(context, MtraLayout.view_toast_mtra, null);

        TextView toastMsg = toastView.findViewById(ViewIdRes.tv_msg);
        if (toastMsg != null) {
            toastMsg.setText(text);
        }

        ImageView icon = toastView.findViewById(ViewIdRes.icon);
        if (icon != null) {
            // Only positive resource ids are shown; 0 or a negative id hides the icon, leaving the
            // message alone.
            if (iconResId > 0) {
                icon.setImageResource(iconResId);
            } else {
                icon.setVisibility(View.GONE);
            }
        }

        toast.setView(toastView);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

}
