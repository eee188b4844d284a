/*
 * Carries the settings for one dialog: title, texts, hint, anchor view, callback, activity and
 * duration. Values are set through the chained builder and copied field by field into a new
 * DialogConfig on build. After that the two objects no longer share field slots, although the
 * View, Activity and callback references still point at the same objects.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class DialogConfig {
    public String title;
    public String content;
    public String confirmText;
    public String cancelText;
    public String hint;
    public View anchorView;
    public SdkType callback;
    public Activity activity;
    /**
     * Stays 0 when setDuration is never called; the String and object fields likewise stay null.
     */
    public int duration;

    /**
     * Package-private, so outside this package a config comes only from DialogConfigBuilder.build.
     */
    DialogConfig(DialogConfigBuilder builder) {
        this.title = builder.title;
        this.content = builder.content;
        this.confirmText = builder.confirmText;
        this.cancelText = builder.cancelText;
        this.hint = builder.hint;
        this.anchorView = builder.anchorView;
        this.callback = builder.callback;
        this.activity = builder.activity;
        this.duration = builder.duration;
    }

    public static final class DialogConfigBuilder {
        public String title;
        public String content;
        public String confirmText;
        public String cancelText;
        public String hint;
        public View anchorView;
        public SdkType callback;
        public Activity activity;
        public int duration;

        /**
         * Each call makes a new config, so one builder can produce several; later setter calls do
         * not change configs already built.
         */
        public DialogConfig build() {
            return new DialogConfig(this);
        }

        /**
         * Every setter stores its argument without checks and returns the builder for chaining.
         */
        public DialogConfigBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public DialogConfigBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public DialogConfigBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public DialogConfigBuilder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public DialogConfigBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogConfigBuilder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public DialogConfigBuilder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public DialogConfigBuilder setCallback(SdkType callback) {
            this.callback = callback;
            return this;
        }

        public DialogConfigBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }
    }

}
