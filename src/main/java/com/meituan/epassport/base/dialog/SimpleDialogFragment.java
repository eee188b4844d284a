/*
 * Two-button dialog configured through a Builder. build keeps a reference to the builder,
 * onViewCreated copies its texts and listener into the inflated views, and clicks go to the
 * listener together with this fragment so the callback can dismiss it. show is overridden to set
 * DialogFragment's private shown flags by reflection and to commit with state loss allowed.
 */
package com.meituan.epassport.base.dialog;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.meituan.epassport.base.R;

import java.lang.reflect.Field;

/**
 * 简单的对话框
 */
@Deprecated
public class SimpleDialogFragment extends DialogFragment {

    private Listener listener;
    private Builder builder;

    private TextView contentView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists when onCreateView runs, and the no-title feature must be
        // requested before the layout becomes its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.epassport_dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        leftButton = (TextView) view.findViewById(R.id.left_btn);
        rightButton = (TextView) view.findViewById(R.id.right_btn);

        // Both buttons take the theme's colorAccent, or black if the theme lacks it; the
        // TypedArray is recycled once the color is read.
        int[] attrs = new int[]{android.support.v7.appcompat.R.attr.colorAccent};
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs);
        int colorAccent = typedArray.getColor(0, Color.BLACK);
        leftButton.setTextColor(colorAccent);
        rightButton.setTextColor(colorAccent);
        typedArray.recycle();

        leftButton.setOnClickListener(this::onLeftClick);
        rightButton.setOnClickListener(this::onRightClick);
        // The builder lives only in this instance and not in the arguments, so a fragment
        // recreated by the framework has none: the views keep their layout text and the listener
        // stays null, so clicks do nothing.
        if (builder != null) {
            titleView.setText(builder.title);
            contentView.setText(builder.content);
            leftButton.setText(builder.leftText);
            rightButton.setText(builder.rightText);
            listener = builder.listener;

            // Any empty or null field hides its view; for example, a builder with only rightText
            // set shows a single button and no title.
            titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
            contentView.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
            leftButton.setVisibility(TextUtils.isEmpty(builder.leftText) ? View.GONE : View.VISIBLE);
            rightButton.setVisibility(TextUtils.isEmpty(builder.rightText) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The reflected flags mirror what DialogFragment.show sets itself; commitAllowingStateLoss
        // lets the dialog be added even after the host's state is saved, where commit would throw.
        forceShownState();
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    private void onLeftClick(View view) {
        if (listener != null) {
            listener.onLeftClick(view, this);
        }
    }

    private void onRightClick(View view) {
        if (listener != null) {
            listener.onRightClick(view, this);
        }
    }

    private void forceShownState() {
        try {
            // If a field is not found, the stack trace is printed, later fields are not set, and
            // show still commits the transaction.
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);

            Field shownField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownField.setAccessible(true);
            shownField.set(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public static class Builder {
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        private Listener listener;

        /**
         * The fragment keeps this builder by reference, so setter calls made after build but
         * before the view is created still take effect.
         */
        public SimpleDialogFragment build() {
            SimpleDialogFragment fragment = new SimpleDialogFragment();
            fragment.setBuilder(this);
            return fragment;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public interface Listener {

        void onLeftClick(View view, DialogFragment fragment);

        void onRightClick(View view, DialogFragment fragment);
    }
}
