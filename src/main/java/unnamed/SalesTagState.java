/*
 * Mutable holder for a sales tag's display state: type, title, description, text color and icon.
 * The constructor sets the type from DishTagType.SALES_TAG, empty texts and the ng_sales_tag_img
 * drawable, so resources must be loadable whenever one is created. Setters for the non-null fields
 * reject null through Intrinsics.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.sankuai.ngboss.mainfeature.dish.parameters.enums.DishTagType;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SalesTagState {
    private int type;
    @NotNull
    private String title;
    @NotNull
    private String description;
    /**
     * Left at 0 by the constructor until setTextColor is called.
     */
    private int textColor;
    @NotNull
    private Drawable icon;

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(@NotNull String title) {
        // Throws NullPointerException on null, so title is never null.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@NotNull String description) {
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @NotNull
    public final Drawable getIcon() {
        return this.icon;
    }

    public final void setIcon(@NotNull Drawable icon) {
        Intrinsics.checkNotNullParameter(icon, "<set-?>");
        this.icon = icon;
    }

    public SalesTagState() {
        this.type = DishTagType.SALES_TAG.getType();
        this.title = "";
        this.description = "";
        Drawable  drawable = ResourceUtils.getDrawable(DrawableRes3.ng_sales_tag_img);
        // Throws NullPointerException if ResourceUtils returns no drawable, so icon is never null.
        Intrinsics.checkNotNullExpressionValue(drawable, "getDrawable(...)");
        this.icon = drawable;

    }
}
