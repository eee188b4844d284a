/*
 * A single-line row view built on a RelativeLayout: it inflates the layout named by getLayoutId
 * into itself, keeps references to its child views, and exposes data-binding adapters plus a few
 * instance setters that mostly delegate to them. Most adapters switch a child between VISIBLE and
 * GONE depending on whether the bound value is null or empty, so a row only shows the parts it has
 * data for. The value text and the image share one slot, and setImg and setHint decide which of
 * the two is shown. The editable adapters set the value text's colour, its hint and the row's
 * clickability together.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.Colors;
import unnamed.Ids;
import com.bumptech.glide.Glide;
import unnamed.Layouts;

public class NGSingleLineView extends RelativeLayout {
    private TextView titleView;
    private TextView descriptionView;
    private TextView necessaryView;
    private TextView versionTagView;

    private TextView textView;
    private ImageView imageView;

    private ImageView arrowView;
    private LinearLayout contentLayout;
    private TextView tagView;
    private ImageView questionIcon;

    /**
     * Resource id recorded by setDefaultImg. It stays 0 until a positive id is bound, and setImg
     * falls back to it only when it is above 0.
     */
    private int defaultImgRes;


    public NGSingleLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId is a virtual call made during construction, so an override runs before any
        // subclass field is initialised and must not read one. The layout it names must contain
        // every id looked up below, since each field is later used without a null check.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);

        versionTagView = view.findViewById(Ids.ng_version_tag);
        titleView = view.findViewById(Ids.ng_line_title);
        descriptionView = view.findViewById(Ids.ng_line_desc);
        textView = view.findViewById(Ids.ng_line_text);
        arrowView = view.findViewById(Ids.ng_line_arrow);
        tagView = view.findViewById(Ids.ng_single_line_view_tag);
        necessaryView = view.findViewById(Ids.ng_single_line_view_necessary);
        questionIcon = view.findViewById(Ids.ng_single_line_question);

        imageView = view.findViewById(Ids.ng_iv_img);
        contentLayout = view.findViewById(Ids.ng_ll_line_content);
    }

    public int getLayoutId() {
        return Layouts.ng_single_line_view;
    }


    @BindingAdapter("textColor")
    public static void setTextColor(NGSingleLineView view, int color) {
        view.textView.setTextColor(color);
    }


    @BindingAdapter("textSize")
    public static void setTextSize(NGSingleLineView view, float size) {
        // The size is applied in raw pixels, not sp, so a bound 42 renders as 42 px whatever the
        // user's font scale.
        view.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @BindingAdapter("defaultImg")
    public static void setDefaultImg(NGSingleLineView view, int res) {
        // Ids of 0 or below are ignored and leave both the image and the stored fallback
        // unchanged.
        if (res > 0) {
            view.defaultImgRes = res;
            view.imageView.setVisibility(View.VISIBLE);
            view.imageView.setImageResource(res);
        }
    }

    @BindingAdapter("img")
    public static void setImg(NGSingleLineView view, String url) {
        // A null or empty URL never clears the image. If the value text has a hint, the text slot
        // wins and the image is hidden; otherwise the stored default image is shown if one was
        // set; with neither, nothing changes. For example, url "" with a hint set gives text
        // VISIBLE and image GONE.
        if (TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(view.textView.getHint())) {
                view.textView.setVisibility(VISIBLE);
                view.imageView.setVisibility(GONE);
            } else if (view.defaultImgRes > 0) {
                view.imageView.setVisibility(VISIBLE);
                view.imageView.setImageResource(view.defaultImgRes);
            }
        } else {
            // A non-empty URL hides the value text and hands loading to Glide, which fills
            // imageView asynchronously using this view's context.
            view.textView.setVisibility(GONE);
            view.imageView.setVisibility(VISIBLE);
            Glide.with(view.getContext()).load(url).into(view.imageView);
        }
    }

    public void setImage(String url) {
        setImg(this, url);
    }


    @BindingAdapter("title")
    public static void setTitle(NGSingleLineView view, String text) {
        // Only null hides the title; an empty string keeps it visible with blank text.
        if (text == null) {
            view.titleView.setVisibility(View.GONE);
        } else {
            view.titleView.setVisibility(VISIBLE);
            view.titleView.setText(text);
        }
    }

    @BindingAdapter("bold")
    public static void setTextBold(NGSingleLineView view, Boolean isBold) {
        if (isBold) {
            view.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            view.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @BindingAdapter("text")
    public static void setText(NGSingleLineView view, CharSequence text) {
        // The value text stays visible while a hint exists, so a null value still shows the hint;
        // it is hidden only when both text and hint are null. An empty string counts as present
        // here, unlike setHint, which tests the text with TextUtils.isEmpty.
        if (text == null && view.textView.getHint() == null) {
            view.textView.setVisibility(View.GONE);
        } else {
            view.textView.setVisibility(VISIBLE);
            view.textView.setText(text);
        }
    }

    public void setText(CharSequence text) {
        setText(this, text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    // Centers the content vertically and keeps the description to its left.
    @BindingAdapter("isContentInCenter")
    public static void setContentIncenter(NGSingleLineView view, boolean isInCenter) {
        // Both casts require these children's layout params to be RelativeLayout.LayoutParams, and
        // the rules are changed on the existing param objects in place.
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) view.contentLayout.getLayoutParams();
        RelativeLayout.LayoutParams descParams = (RelativeLayout.LayoutParams) view.descriptionView.getLayoutParams();
        if (isInCenter) {
            contentLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            contentLayoutParams.topMargin = 0;
            descParams.addRule(RelativeLayout.LEFT_OF, Ids.ng_ll_line_content);
        } else {
            contentLayoutParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            descParams.removeRule(RelativeLayout.LEFT_OF);
        }
    }


    @BindingAdapter("hint")
    public static void setHint(NGSingleLineView view, String text) {
        // Mirrors setText: the view is hidden only when the hint is null and the text is empty.
        view.textView.setHint(text);
        if (text == null && TextUtils.isEmpty(view.textView.getText())) {
            view.textView.setVisibility(View.GONE);
        } else {
            view.textView.setVisibility(VISIBLE);
        }
    }

    public void setDescription(String description) {
        setDescription(this, description);
    }

    @BindingAdapter("descriptionColor")
    public static void setDescriptionColorColor(NGSingleLineView view, int color) {
        view.descriptionView.setTextColor(color);
    }

    @BindingAdapter("description")
    public static void setDescription(NGSingleLineView view, String description) {
        // Null and empty both hide the description.
        if (TextUtils.isEmpty(description)) {
            view.descriptionView.setVisibility(View.GONE);
        } else {
            view.descriptionView.setVisibility(VISIBLE);
            view.descriptionView.setText(description);
        }
    }

    /**
     * A null callback hides the version tag with GONE, while the lowVersionTag adapter below hides
     * it with INVISIBLE, which still reserves its space in the row.
     */
    public void setVersionTagClickCallback(@Nullable OnClickListener onClickCallback) {
        if (onClickCallback == null) {
            versionTagView.setVisibility(View.GONE);
        } else {
            versionTagView.setVisibility(VISIBLE);
            versionTagView.setOnClickListener(onClickCallback);
        }
    }

    @BindingAdapter("lowVersionTag")
    public static void setLowVersionTagVisible(NGSingleLineView view, boolean show) {
        view.versionTagView.setVisibility(show ? VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("showQuestion")
    public static void setQuestionVisible(NGSingleLineView view, Boolean show) {
        view.questionIcon.setVisibility(show ? VISIBLE : View.GONE);
    }


    @BindingAdapter("tag")
    public static void setTag(NGSingleLineView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.tagView.setVisibility(View.GONE);
        } else {
            view.tagView.setVisibility(VISIBLE);
            view.tagView.setText(text);
        }
    }


    public void setImgEditable(boolean enable) {
        setEnabled(enable);
        // The fixed hint is written only when the row is disabled and has no image drawable;
        // enabling the row again leaves any earlier hint in place.
        if (!enable && imageView.getDrawable() == null) {
            textView.setHint("无权限上传");
        }
    }

    @BindingAdapter("imgEditable")
    public static void setImgEditable(NGSingleLineView view, boolean editable) {
        view.setEnabled(editable);
        view.setClickable(editable);
        // Unlike the instance method above, this adapter also sets clickability and always
        // rewrites the hint: the disabled-and-no-image case gets one fixed hint, and every other
        // case gets another. Because the hint is always non-empty afterwards, a later setImg with
        // an empty URL shows the text slot.
        if (!editable && view.imageView.getDrawable() == null) {
            view.textView.setHint("无权限上传");
        } else {
            view.textView.setHint("去上传");
        }
    }


    public void setEditAble(boolean enable) {
        // Colour marks editability. The fixed hint is written only for a non-editable row with
        // empty value text; otherwise the existing hint is kept.
        textView.setTextColor(getContext().getResources().getColor(enable ?
                Colors.NGTitleColor : Colors.NGAssistTextColor));
        setClickable(enable);
        if (!enable && TextUtils.isEmpty(textView.getText().toString())) {
            textView.setHint("无权限设置");
        }
    }

    /**
     * Both attributes must be bound for this adapter to apply. Outside the non-editable-and-empty
     * case, the hint is replaced by the bound one or cleared to empty when none is given; for
     * example, editable true with hint null yields an empty hint.
     */
    @BindingAdapter({"edit", "inputHint"})
    public static void setEditAble(NGSingleLineView view, boolean editable, String hint) {
        view.textView.setTextColor(view.getContext().getResources().getColor(editable ?
                Colors.NGTitleColor : Colors.NGAssistTextColor));
        view.setClickable(editable);
        if (!editable && TextUtils.isEmpty(view.textView.getText().toString())) {
            view.textView.setHint("无权限设置");
        } else {
            if (!TextUtils.isEmpty(hint)) {
                view.textView.setHint(hint);
            } else {
                view.textView.setHint("");
            }
        }
    }

    @BindingAdapter("hideArrow")
    public static void setHideArrow(NGSingleLineView view, boolean hide) {
        view.arrowView.setVisibility(hide ? View.GONE : VISIBLE);
    }

    @BindingAdapter("editable")
    public static void setEditable(NGSingleLineView view, boolean isEditable) {
        // Editable rows show the arrow and take clicks, while read-only rows hide the arrow with
        // GONE and use the assist colour. This overlaps hideArrow, so whichever adapter runs last
        // decides the arrow.
        view.textView.setTextColor(view.getContext().getResources().getColor(isEditable ?
                Colors.NGTitleColor : Colors.NGAssistTextColor));
        view.arrowView.setVisibility(isEditable ? VISIBLE : View.GONE);
        view.setClickable(isEditable);
    }

    @BindingAdapter("isNecessary")
    public static void setNecessary(NGSingleLineView view, boolean isNecessary) {
        view.necessaryView.setVisibility(isNecessary ? VISIBLE : View.GONE);
    }


    @BindingAdapter("questionClick")
    public static void setQuestionClick(NGSingleLineView view, final OnClickListener onClickListener) {
        // The lambda routes through dispatchClick, so a null listener from the binding produces a
        // click that does nothing instead of a null dereference.
        view.questionIcon.setOnClickListener(v -> dispatchClick(onClickListener, v));
    }

    private static void dispatchClick(OnClickListener onClickListener, View v) {
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }

    @BindingAdapter("versionTagClick")
    public static void setLowVersionTagClick(NGSingleLineView view, @NonNull OnClickListener onClickListener) {
        view.versionTagView.setOnClickListener(onClickListener);
    }

    @BindingAdapter("hintColor")
    public static void setHintColor(NGSingleLineView view, int hintColor) {
        view.textView.setHintTextColor(hintColor);
    }

    @BindingAdapter("ellipsize")
    public static void setEllipsize(NGSingleLineView view, TextUtils.TruncateAt ellipsize) {
        view.textView.setEllipsize(ellipsize);
    }
}
