/*
 * A read-only row that always inflates one fixed layout and fills in a title, a value text and a
 * description, with an optional listener on the question icon. Its adapters write straight into
 * the child views with no visibility logic, except that setting a description always makes it
 * visible.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.Ids;
import unnamed.Layouts;

public class NgLineText extends FrameLayout {
    private ImageView questionIcon;
    private TextView descriptionView;
    private TextView titleView;
    private TextView textView;

    protected View itemView;

    public NgLineText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        itemView = LayoutInflater.from(context).inflate(Layouts.ng_single_line_read, this, true);
        titleView = itemView.findViewById(Ids.ng_line_title);
        textView = itemView.findViewById(Ids.ng_line_text);
        questionIcon = itemView.findViewById(Ids.ng_line_question_mark);
        descriptionView = itemView.findViewById(Ids.ng_line_description);
    }

    @BindingAdapter("description")
    public static void setDescription(NgLineText view, String des) {
        // Shows the description even for null or empty text, so binding the attribute at all
        // reveals the view.
        view.descriptionView.setVisibility(View.VISIBLE);
        view.descriptionView.setText(des);
    }

    @BindingAdapter("text")
    public static void setText(NgLineText view, String des) {
        view.textView.setText(des);
    }

    public void setText(String text) {
        // Unlike the adapter above, which passes null through, this skips null text and keeps the
        // previous value.
        if (textView != null && text != null) {
            textView.setText(text);
        }
    }

    @BindingAdapter("title")
    public static void setTitle(NgLineText view, String title) {
        view.titleView.setText(title);
    }

    public void setOnQuestionClickListener(final OnClickListener onClickListener) {
        // Null is ignored and any earlier listener is kept.
        if (onClickListener == null) {
            return;
        }
        questionIcon.setOnClickListener(onClickListener);
    }
}
