/*
 * Builds a centered toast from a custom layout that holds a message and an optional icon.
 * makeToast returns a plain Toast, not a CustomToast.
 */
package com.sankuai.mtrasdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.mtrasdk.biz_platform.R;

public class CustomToast extends Toast {
    /**
     * The message and icon are skipped when their view is missing from the layout.
     */
    public static Toast makeToast(Context context, CharSequence s, int icon, int duration) {
        Toast toast = new Toast(context);
        View view = View.inflate(context, R.layout.view_toast_mtra, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_msg);
        if (tv != null) {
            tv.setText(s);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        if (imageView != null) {
            // A positive icon value is set as the image resource; zero or negative hides the icon
            // view.
            if (icon > 0) {
                imageView.setImageResource(icon);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        toast.setView(view);
        toast.setDuration(duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    protected CustomToast() {
        super(null);
    }
}
