/*
 * Two-button dialog fragment configured by SimpleDialogBuilder. build creates the fragment and
 * stores the builder, and onViewCreated copies the title, content, button texts and listener into
 * the inflated layout. Views with empty text are hidden, and both buttons use the theme's
 * colorAccent. Clicks go through notifyLeftClick and notifyRightClick to the listener, which
 * receives the fragment so it can dismiss it. show sets DialogFragment's shown flags by
 * reflection, then adds the fragment with a commit that tolerates state loss.
 */
package unnamed;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

@Deprecated
public class SimpleDialogFragment extends DialogFragment {
    /**
     * Read only in onViewCreated, so a builder set after the view exists has no effect until the
     * view is created again.
     */
    private SimpleDialogBuilder builder;
    private DialogButtonListener buttonListener;
    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;

    public static class SimpleDialogBuilder {
        public String content;
        public String leftText;
        /**
         * Private, so only withListener sets it; onViewCreated copies it into buttonListener.
         */
        private DialogButtonListener listener;
        public String rightText;
        public String title;

        public SimpleDialogFragment build() {
            SimpleDialogFragment dialog = new SimpleDialogFragment();
            // The builder is kept by reference, so with-calls made after build but before the view
            // is created still appear in the dialog.
            dialog.setBuilder(this);
            return dialog;
        }

        public SimpleDialogBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public SimpleDialogBuilder withLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public SimpleDialogBuilder withListener(DialogButtonListener listener) {
            this.listener = listener;
            return this;
        }

        public SimpleDialogBuilder withRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public SimpleDialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface DialogButtonListener {
        void onLeftClick(View view, DialogFragment dialogFragment);

        void onRightClick(View view, DialogFragment dialogFragment);
    }

    private void notifyRightClick(View v) {
        // When no builder was set, no listener exists and button clicks are ignored.
        DialogButtonListener l = this.buttonListener;
        if (l != null) {
            l.onRightClick(v, this);
        }
    }

    // Resets the dialog fragment's dismissed / shown-by-me flags via reflection before showing
    private void markShownByMe() {
        // show does not call the superclass show, so the flags that method keeps are written here,
        // looked up by field name.
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, Boolean.FALSE);
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, Boolean.TRUE);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void notifyLeftClick(View v) {
        DialogButtonListener l = this.buttonListener;
        if (l != null) {
            l.onLeftClick(v, this);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, which removes the system title bar so only the
        // layout's own title view appears.
        getDialog().requestWindowFeature(1);
        return inflater.inflate(com.meituan.epassport.R.layout.epassport_dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        this.titleView    = (TextView) v.findViewById(com.meituan.epassport.R.id.title);
        this.contentView  = (TextView) v.findViewById(com.meituan.epassport.R.id.content);
        this.leftButton   = (TextView) v.findViewById(com.meituan.epassport.R.id.left_btn);
        this.rightButton  = (TextView) v.findViewById(com.meituan.epassport.R.id.right_btn);
        int[] attrs = new int[]{android.support.v7.appcompat.R.attr.colorAccent};
        TypedArray ta = getContext().obtainStyledAttributes(attrs);
        // The second argument is the colour used when the theme does not define colorAccent; the
        // TypedArray is recycled once both buttons are coloured.
        int color = ta.getColor(0, -16777216);
        this.leftButton.setTextColor(color);
        this.rightButton.setTextColor(color);
        ta.recycle();
        final SimpleDialogFragment dialog = this;
        this.leftButton.setOnClickListener(view -> dialog.notifyLeftClick(view));
        this.rightButton.setOnClickListener(view -> dialog.notifyRightClick(view));
        // Without a builder the views keep their layout defaults and stay visible.
        SimpleDialogBuilder currentBuilder = this.builder;
        if (currentBuilder != null) {
            this.titleView.setText(currentBuilder.title);
            this.contentView.setText(this.builder.content);
            this.leftButton.setText(this.builder.leftText);
            this.rightButton.setText(this.builder.rightText);
            this.buttonListener = this.builder.listener;
            // 8 is View.GONE and 0 is View.VISIBLE; GONE frees the space, so a dialog without a
            // title or with one button lays out without gaps.
            this.titleView.setVisibility(TextUtils.isEmpty(this.builder.title) ? 8 : 0);
            this.contentView.setVisibility(TextUtils.isEmpty(this.builder.content) ? 8 : 0);
            this.leftButton.setVisibility(TextUtils.isEmpty(this.builder.leftText) ? 8 : 0);
            this.rightButton.setVisibility(TextUtils.isEmpty(this.builder.rightText) ? 8 : 0);
        }
    }

    @Override
    public void show(android.support.v4.app.FragmentManager manager, String tag) {
        markShownByMe();
        // commitAllowingStateLoss lets show run after the host has saved its state; the add can
        // then be lost if that state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public void setBuilder(SimpleDialogBuilder b) {
        this.builder = b;
    }

    /**
     * Returns null until onViewCreated has run.
     */
    public TextView getLeftButton() {
        return this.leftButton;
    }

    public TextView getRightButton() {
        return this.rightButton;
    }
}
