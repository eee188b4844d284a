/*
 * A row view for one category item. When it is built from XML, it inflates its own layout into
 * itself and keeps references to its icon, title, description and arrow children. Data binding
 * then fills the icon, title and description through the three adapter methods. Each adapter
 * writes into the children of the view passed in, not those of the receiver.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.view;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LayoutRes4;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.ViewIds8;
import kotlin.jvm.internal.Intrinsics;

public final class NgCategoryItemView extends RelativeLayout {

    @Nullable
    private ImageView instructionImageView;

    @Nullable
    private TextView titleView;

    @Nullable
    private TextView descriptionView;

    @Nullable
    private ImageView arrowView;

    /**
     * This constructor inflates nothing, so the child fields stay null and the adapter methods
     * leave a view built this way unchanged.
     */
    public NgCategoryItemView(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Used when the view comes from a layout file: it chains to the one-argument constructor, then
     * inflates with attachToRoot true, so inflate returns this view and findViewById on it finds
     * the new children.
     */
    public NgCategoryItemView(@NotNull Context context, @NotNull AttributeSet attributeSet) {
        this(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");

        View view = LayoutInflater.from(context)
                .inflate(LayoutRes4.ng_category_item, this, true);

        this.instructionImageView = view.findViewById(ViewIds8.instructionImg);
        this.titleView = view.findViewById(ViewIds8.title);
        this.descriptionView = view.findViewById(ViewIds8.description);
        this.arrowView = view.findViewById(ViewIds8.arrow);
    }

    /**
     * The null check covers a view whose description child was never found, in which case the text
     * is silently dropped.
     */
    @BindingAdapter(value = {"description"})
    public final void setDescription(@NotNull NgCategoryItemView view, @NotNull String description) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(description, "description");

        TextView textView = view.descriptionView;
        if (textView != null) {
            textView.setText(description);
        }
    }

    /**
     * res is a drawable resource id, resolved through ResourceUtils before it is set on the icon.
     */
    @BindingAdapter(value = {"instructionImg"})
    public final void setInstructionImgI(@NotNull NgCategoryItemView view, int res) {
        Intrinsics.checkNotNullParameter(view, "view");

        ImageView imageView = view.instructionImageView;
        if (imageView != null) {
            imageView.setImageDrawable(ResourceUtils.getDrawable(res));
        }
    }

    @BindingAdapter(value = {"title"})
    public final void setTitle(@NotNull NgCategoryItemView view, @NotNull String title) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(title, "title");

        TextView textView = view.titleView;
        if (textView != null) {
            textView.setText(title);
        }
    }
}
