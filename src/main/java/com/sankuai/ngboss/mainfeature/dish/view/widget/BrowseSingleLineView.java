/*
 * A RelativeLayout that inflates the single-line browse layout into itself and offers data-binding
 * adapters for a title, content text, a content line limit and an image list. Each adapter writes
 * straight to a view held by the generated binding, so the binding must exist before any adapter
 * runs, which the constructor guarantees.
 */
package com.sankuai.ngboss.mainfeature.dish.view.widget;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import java.util.List;

import unnamed.BrowseSingleLineBinding;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.bumptech.glide.Glide;

public class BrowseSingleLineView extends RelativeLayout {

    private BrowseSingleLineBinding binding;

    public BrowseSingleLineView(Context context) {
        this(context, null);
    }

    public BrowseSingleLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseSingleLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, and the
        // binding is ready for every setter below.
        binding = BrowseSingleLineBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @BindingAdapter("title")
    public static void setTitle(BrowseSingleLineView view, String text) {
        view.setTitle(text);
    }

    public void setTitle(String text) {
        binding.subtitleView.setText(text);
    }

    @BindingAdapter("content")
    public static void setContent(BrowseSingleLineView view, CharSequence content) {
        // Empty content hides titleView without calling setText, so any text shown earlier stays
        // in the hidden view.
        if (TextUtils.isEmpty(content)) {
            view.binding.titleView.setVisibility(GONE);
        } else {
            view.binding.titleView.setVisibility(VISIBLE);
            view.setContent(content);
        }
    }

    @BindingAdapter("maxContentLines")
    public static void setMaxLines(BrowseSingleLineView view, int lines) {
        // Values below 1 are ignored and the previous limit stays; for example, 0 leaves whatever
        // maxLines was set before.
        if (lines < 1) {
            return;
        }
        view.binding.titleView.setMaxLines(lines);
    }

    public void setContent(CharSequence content) {
        binding.titleView.setText(content);
    }


    @BindingAdapter({"img", "showImg"})
    public static void setImage(BrowseSingleLineView view, List<String> img, boolean isShow) {
        // Visibility follows showImg alone; when the list is empty the method returns here and
        // iconView keeps any earlier image, otherwise only the first URL is loaded through Glide.
        view.binding.iconView.setVisibility(isShow ? VISIBLE : GONE);
        if (CollectionUtils.isCollectionEmpty(img)) {
            return;
        }
        Glide.with(view.getContext()).load(img.get(0)).into(view.binding.iconView);
    }

}
