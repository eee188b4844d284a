package com.sankuai.ng.ui.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示：ToastUtils.make(context).setText("...").show()，按 RMSToastConfig 的文字与位置显示。
 */
public final class ToastUtils {

    private final RMSToastConfig config;

    private ToastUtils(RMSToastConfig config) {
        this.config = config;
    }

    public static ToastUtils make(Context context) {
        return new ToastUtils(new RMSToastConfig(context));
    }

    public ToastUtils setText(CharSequence text) {
        config.setText(text);
        return this;
    }

    public void show() {
        Toast toast = Toast.makeText(config.getContext(), config.getText(), Toast.LENGTH_SHORT);
        if (config.getGravity() == RMSToastConfig.GravityEnum.MIDDLE) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
