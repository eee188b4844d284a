/*
 * Image view whose picture comes from a helper that every constructor creates and registers itself
 * with as the callback. When the helper delivers an image source, the configured image loader
 * loads it into this view. When there is none, or the load fails, a bundled drawable is shown
 * centered below a fixed top padding. A failed load also reports an error map and shows a short
 * message.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.passport.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractCallbackBase;
import unnamed.AccountManager2;
import unnamed.ConfigManager;
import unnamed.DrawableResIds;
import unnamed.ErrorReporter;
import unnamed.PassportMopHelper;

public class OuterMopImageView extends AppCompatImageView implements PassportMopHelper.Callback2 {

    private final PassportMopHelper presenter;

    public OuterMopImageView(Context context) {
        this(context, null);
    }

    public OuterMopImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OuterMopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registering here means onImageReady and onNoMop are called back on this view.
        this.presenter = new PassportMopHelper(getContext());
        this.presenter.setCallback(this);
    }

    @Override
    public void onImageReady(final String data) {
        ConfigManager.getInstance().getImageLoader().loadImage(data, new ImageLoadCallback(getContext(), this));
    }

    @Override
    public void onNoMop() {
        setScaleType(ImageView.ScaleType.CENTER);
        // Pushes the fallback drawable down by about 144 dp, converted to pixels for the current
        // display.
        int dp144 = Utils.dpToPx(getContext(), 144.23f);
        setPadding(0, dp144, 0, 0);
        setImageResource(DrawableResIds.passport_ic_outer_top);
    }

    public void release() {
        // Starts the helper's fetch; the result comes back through onImageReady or onNoMop.
        presenter.fetchMop();
    }

    /**
     * Sends the code and message together to the error reporter as one map.
     */
    private void reportError(int code, String msg) {
        Map<String, Object> errorMap = new HashMap<>();
        errorMap.put("code", code);
        errorMap.put("message", msg);
        ErrorReporter.report(errorMap);
    }

    private class ImageLoadCallback extends AbstractCallbackBase {

        private final Context context;
        private final OuterMopImageView imageView;

        /**
         * Keeps a reference to the view so the failure path can apply the fallback image to it.
         */
        public ImageLoadCallback(Context context, OuterMopImageView imageView) {
            super();
            this.context = context;
            this.imageView = imageView;
        }

        @Override
        public void onFailure() {
            // Shows the bundled drawable first, then reports error code 1 and displays a message
            // to the user.
            imageView.onNoMop();
            reportError(1, "picasso 加载失败");
            AccountManager2.getInstance().showMessage(context, "失败");
        }

    }

}
