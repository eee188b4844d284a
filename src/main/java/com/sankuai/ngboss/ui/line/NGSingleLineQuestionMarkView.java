/*
 * A display row showing a title, a description, either a text value or an image, an arrow, a
 * question-mark icon and a version tag. The constructor finds each child once; static binding
 * adapters, and thin instance wrappers around some of them, write straight into those fields. The
 * content slot is shared: setImg hides the text and shows the image, while the "text" and "hint"
 * adapters decide the text's visibility by checking each other. The "edit" adapter changes
 * clickability and colour only; nothing here accepts typed input.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ColorRes4;
import unnamed.IdRes3;
import com.bumptech.glide.Glide;
import unnamed.LayoutRes7;

/**
 * Description: 问号组件
 */

public class NGSingleLineQuestionMarkView extends RelativeLayout {

    private TextView titleText;
    private TextView descriptionText;
    private TextView contentText;
    private ImageView imageView;
    private ImageView arrowIcon;
    private ImageView questionMarkIcon;
    private TextView versionTag;

    public NGSingleLineQuestionMarkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(LayoutRes7.ng_single_line_question_mark_view, this, true);
        titleText = view.findViewById(IdRes3.ng_line_title);
        descriptionText = view.findViewById(IdRes3.ng_line_desc);
        contentText = view.findViewById(IdRes3.ng_line_text);
        imageView = view.findViewById(IdRes3.ng_iv_img);
        arrowIcon = view.findViewById(IdRes3.ng_line_arrow);
        questionMarkIcon = (ImageView) view.findViewById(IdRes3.ng_line_question_mark);
        versionTag = view.findViewById(IdRes3.ng_version_tag);
    }

    /**
     * 基础属性绑定
     */
    @BindingAdapter("title")
    public static void setTitle(NGSingleLineQuestionMarkView lineView, String title) {
        // Only null hides the title; "" keeps it visible and empty.
        if (title == null) {
            lineView.titleText.setVisibility(View.GONE);
        } else {
            lineView.titleText.setVisibility(View.VISIBLE);
            lineView.titleText.setText(title);
        }
    }

    @BindingAdapter("description")
    public static void setDescription(NGSingleLineQuestionMarkView lineView, String description) {
        if (TextUtils.isEmpty(description)) {
            lineView.descriptionText.setVisibility(View.GONE);
        } else {
            lineView.descriptionText.setVisibility(View.VISIBLE);
            lineView.descriptionText.setText(description);
        }
    }

    public void setDescription(String description) {
        setDescription(this, description);
    }

    @BindingAdapter("hint")
    public static void setHint(NGSingleLineQuestionMarkView lineView, String hint) {
        // The hint is stored before the visibility check, so it is kept even while the text is
        // hidden. The text is hidden only when there is no hint and no text.
        lineView.contentText.setHint(hint);
        if (hint == null && TextUtils.isEmpty(lineView.contentText.getText())) {
            lineView.contentText.setVisibility(View.GONE);
        } else {
            lineView.contentText.setVisibility(View.VISIBLE);
        }
    }

    @BindingAdapter("text")
    public static void setText(NGSingleLineQuestionMarkView lineView, String text) {
        // The text is hidden only when the text is null and no hint is set; "" with or without a
        // hint keeps it visible.
        if (text == null && lineView.contentText.getHint() == null) {
            lineView.contentText.setVisibility(View.GONE);
        } else {
            lineView.contentText.setVisibility(View.VISIBLE);
            lineView.contentText.setText(text);
        }
    }

    public void setText(String text) {
        setText(this, text);
    }

    /**
     * 设置图片
     */
    @BindingAdapter("img")
    public static void setImg(NGSingleLineQuestionMarkView lineView, String img) {
        // Null or empty input is ignored: it neither hides an image shown earlier nor brings the
        // text back. A later text binding makes the text visible again, but does not hide the
        // image.
        if (TextUtils.isEmpty(img)) {
            return;
        }
        lineView.contentText.setVisibility(View.GONE);
        lineView.imageView.setVisibility(View.VISIBLE);
        // Glide loads the URL asynchronously, scoped to the view's context, so the image appears
        // after this returns.
        Glide.with(lineView.getContext()).load(img).into(lineView.imageView);
    }

    public void setImage(String img) {
        setImg(this, img);
    }

    @BindingAdapter("edit")
    public static void setEditable(NGSingleLineQuestionMarkView lineView, boolean isEditable) {
        // Only clickability and colour change. A later setOnClickListener on the question mark or
        // the tag makes that view clickable again, so binding order matters.
        lineView.questionMarkIcon.setClickable(isEditable);
        lineView.versionTag.setClickable(isEditable);
        lineView.setClickable(isEditable);
        lineView.contentText.setTextColor(lineView.getContext().getResources().getColor(isEditable ? ColorRes4.NGTitleColor : ColorRes4.NGDisableTextColor));
    }

    /**
     * 是否显示低版本标签
     *
     * @param isShow
     */
    @BindingAdapter("lowVersionTag")
    public static void setLowVersionTag(NGSingleLineQuestionMarkView lineView, boolean isShow) {
        // INVISIBLE keeps the tag's space in the layout, unlike the GONE used by the other hide
        // adapters.
        lineView.versionTag.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("hintColor")
    public static void setHintColor(NGSingleLineQuestionMarkView lineView, int color) {
        lineView.contentText.setHintTextColor(color);
    }

    @BindingAdapter("textColor")
    public static void setTextColor(NGSingleLineQuestionMarkView lineView, int color) {
        lineView.contentText.setTextColor(color);
    }

    @BindingAdapter("versionTagClick")
    public static void setLowVersionTagClick(NGSingleLineQuestionMarkView lineView, @NonNull OnClickListener listener) {
        lineView.versionTag.setOnClickListener(listener);
    }

    @BindingAdapter("markClickListener")
    public static void setMarkClickListener(NGSingleLineQuestionMarkView lineView, View.OnClickListener listener) {
        // Null is ignored, so a bound null cannot clear an earlier listener; the instance setter
        // below passes null through and clears it.
        if (listener == null) {
            return;
        }
        lineView.questionMarkIcon.setOnClickListener(listener);
    }

    @BindingAdapter("hideQuestionMark")
    public static void setHideQuestionMark(NGSingleLineQuestionMarkView lineView, boolean isHide) {
        lineView.questionMarkIcon.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    public void setQuestionMarkListener(View.OnClickListener listener) {
        questionMarkIcon.setOnClickListener(listener);
    }

    public String getDescription() {
        return descriptionText.getText().toString();
    }

    public String getText() {
        // Returns the stored text even while the text view is hidden behind an image.
        return contentText.getText().toString();
    }

}
