/*
 * A multi-part settings row with a title, a description, a value text, a "toSet" label and a
 * version tag. The data-binding adapters below let layouts set each part through an XML attribute.
 * Each string adapter hides its TextView when given null or an empty string and shows it
 * otherwise. Hiding uses GONE, so the empty parts take no space. getLayoutId can be overridden,
 * but the returned layout must contain the same view ids the constructor looks up.
 */
package com.sankuai.ngboss.ui.line;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;

import unnamed.ColorRes4;
import unnamed.IdRes3;
import unnamed.LayoutRes7;

public class NGMultiLineView extends RelativeLayout {
    private TextView versionTag;
    private TextView title;
    private TextView desc;
    private TextView text;
    private TextView toSet;

    public NGMultiLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // getLayoutId is called from the constructor, so an override runs before the subclass's
        // own fields are initialised.
        View v = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        // Views are looked up once here and cached; a layout missing one of these ids leaves that
        // field null.
        versionTag = (TextView) v.findViewById(IdRes3.ng_version_tag);
        title = (TextView) v.findViewById(IdRes3.ng_line_title);
        desc = (TextView) v.findViewById(IdRes3.ng_line_desc);
        text = (TextView) v.findViewById(IdRes3.ng_line_text);
        toSet = (TextView) v.findViewById(IdRes3.ng_line_toSet);
    }

    public int getLayoutId() {
        return LayoutRes7.ng_multi_line_view;
    }

    @BindingAdapter("description")
    public static void setDescription(NGMultiLineView view, String description) {
        if (TextUtils.isEmpty(description))
            view.desc.setVisibility(View.GONE);
        else {
            view.desc.setVisibility(View.VISIBLE);
            view.desc.setText(description);
        }
    }

    @BindingAdapter("editable")
    public static void setEditable(NGMultiLineView view, boolean isEditable) {
        // Editable rows use the title colour and accept taps; others use the assist colour and are
        // made not clickable.
        view.text.setTextColor(view.getContext().getResources().getColor(isEditable ? ColorRes4.NGTitleColor : ColorRes4.NGAssistTextColor));
        view.setClickable(isEditable);
    }

    @BindingAdapter("text")
    public static void setText(NGMultiLineView view, String text) {
        if (TextUtils.isEmpty(text))
            view.text.setVisibility(View.GONE);
        else {
            view.text.setVisibility(View.VISIBLE);
            view.text.setText(text);
        }
    }

    @BindingAdapter("title")
    public static void setTitle(NGMultiLineView view, String title) {
        if (TextUtils.isEmpty(title))
            view.title.setVisibility(View.GONE);
        else {
            view.title.setVisibility(View.VISIBLE);
            view.title.setText(title);
        }
    }

    @BindingAdapter("toSet")
    public static void setToSet(NGMultiLineView view, String toSet) {
        if (TextUtils.isEmpty(toSet))
            view.toSet.setVisibility(View.GONE);
        else {
            view.toSet.setVisibility(View.VISIBLE);
            view.toSet.setText(toSet);
        }
    }

    /**
     * Only the version tag gets this listener; the rest of the row keeps its own click handling.
     */
    @BindingAdapter("versionTagClick")
    public static void setLowVersionTagClick(NGMultiLineView view, View.OnClickListener listener) {
        view.versionTag.setOnClickListener(listener);
    }
}
