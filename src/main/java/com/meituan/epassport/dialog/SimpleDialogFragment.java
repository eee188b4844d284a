/*
 * A dialog fragment with an optional title, body text and two text buttons, set up through a
 * fluent Builder whose values are copied onto the views once the view exists. build() creates the
 * fragment and stores the Builder in it. onViewCreated then finds the views, tints both buttons
 * with the theme's accent colour, wires taps to the ButtonClickListener and hides any view whose
 * text is empty. show() is overridden to mark the dialog as shown through reflection and to add it
 * with a commit that tolerates state loss.
 */
package com.meituan.epassport.dialog;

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

import com.meituan.epassport.R;

import java.lang.reflect.Field;

@Deprecated
public class SimpleDialogFragment extends DialogFragment {
    private TextView titleView;
    private TextView contentView;

    private TextView leftButton;
    private TextView rightButton;
    private ButtonClickListener listener;

    private Builder builder;

    /**
     * Each call gets the tapped view and this fragment, so the listener can dismiss the dialog
     * itself; neither click handler here dismisses it.
     */
    public interface ButtonClickListener {
        /**
         * 左边按钮被点击
         *
         * @param view     view
         * @param fragment fragment
         */
        void onLeftClick(View view, DialogFragment fragment);

        /**
         * 右边按钮被点击
         *
         * @param view     view
         * @param fragment fragment
         */
        void onRightClick(View view, DialogFragment fragment);
    }

    /**
     * Any text left null hides the matching view in onViewCreated.
     */
    public static class Builder {
        public String title;
        public String content;
        public String leftText;
        public String rightText;
        private ButtonClickListener listener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The builder is kept by reference and read only in onViewCreated, so setter calls made
         * after build() but before the view exists still take effect. It lives only in memory and
         * is not put in the fragment's arguments.
         */
        public SimpleDialogFragment build() {
            SimpleDialogFragment simpleDialogFragment = new SimpleDialogFragment();
            simpleDialogFragment.setBuilder(this);
            return simpleDialogFragment;
        }
    }

    public void setBuilder(Builder builder) {
        this.builder = builder;
    }

    public TextView getLeftButton() {
        return leftButton;
    }

    public TextView getRightButton() {
        return rightButton;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog window's title bar; a window feature has to be requested before the
        // dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.epassport_dialog_simple, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
        leftButton = (TextView) view.findViewById(R.id.left_btn);
        rightButton = (TextView) view.findViewById(R.id.right_btn);

        // set button color
        TypedArray a = getContext().obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorAccent});
        // Reads colorAccent from the current theme and falls back to black when the theme does not
        // define it. The TypedArray is recycled once the colour has been read.
        int buttonColor = a.getColor(0, Color.BLACK);
        leftButton.setTextColor(buttonColor);
        rightButton.setTextColor(buttonColor);
        a.recycle();

        // The handlers read the listener field at tap time, so the listener copied from the
        // builder further down is used even though it is assigned after these handlers are set.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftClick(view, SimpleDialogFragment.this);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightClick(view, SimpleDialogFragment.this);
                }
            }
        });
        // With no builder, the layout's own texts and visibility stay as they are.
        if (builder != null) {
            titleView.setText(builder.title);
            contentView.setText(builder.content);
            leftButton.setText(builder.leftText);
            rightButton.setText(builder.rightText);
            listener = builder.listener;

            // TextUtils.isEmpty treats null and "" alike. For example, a Builder with only title
            // and rightText set shows a title, no body and a single right button.
            titleView.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);
            contentView.setVisibility(TextUtils.isEmpty(builder.content) ? View.GONE : View.VISIBLE);
            leftButton.setVisibility(TextUtils.isEmpty(builder.leftText) ? View.GONE : View.VISIBLE);
            rightButton.setVisibility(TextUtils.isEmpty(builder.rightText) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Marks the show state first, then adds the fragment with commitAllowingStateLoss. Showing
     * after the host has saved its state therefore does not throw, but the dialog may not come
     * back after a restore.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        forceShow();
        manager.beginTransaction()
                .add(this, tag)
                .commitAllowingStateLoss();
    }

    private void forceShow() {
        try {
            // Sets DialogFragment's private show state by reflection, as show() would
            Field mDismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissedField.setAccessible(true);
            mDismissedField.set(this, false);

            Field mShownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMeField.setAccessible(true);
            mShownByMeField.set(this, true);
        } catch (NoSuchFieldException e) {
            // A missing or inaccessible field is only logged, and show() still adds the fragment.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
