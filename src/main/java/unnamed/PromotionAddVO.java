/*
 * Value object for an entry in a promotion-add list: an int type, a Drawable image, a name and a
 * description, all set at construction and read-only. equals compares all four fields, hashCode
 * combines them in the same order with a factor of 31, and toString prints them in a data-class
 * style.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAddVO {
    private int type;
    @NotNull
    private Drawable img;
    @NotNull
    private String name;
    @NotNull
    private String description;

    public PromotionAddVO(int type, @NotNull Drawable img, @NotNull String name, @NotNull String description) {
        // A null argument throws here, so hashCode can call hashCode on each field without a null
        // check.
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        this.type = type;
        this.img = img;
        this.name = name;
        this.description = description;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final Drawable getImg() {
        return this.img;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PromotionAddVO)) {
            return false;
        }

        PromotionAddVO otherVo = (PromotionAddVO)other;
        if (this.type != otherVo.type) {
            return false;
        }

        if (!Intrinsics.areEqual(this.img, otherVo.img)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.name, otherVo.name)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.description, otherVo.description)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Example with type 2: result starts at 2, becomes 2*31 plus the img hash, then that times
        // 31 plus the name hash, then that times 31 plus the description hash. Int overflow wraps
        // silently.
        int result = this.type;
        result = result * 31 + this.img.hashCode();
        result = result * 31 + this.name.hashCode();
        result = result * 31 + this.description.hashCode();
        return result;
    }

    @Override
    @NotNull
    public String toString() {
        return "PromotionAddVO(type=" + this.type + ", img=" + this.img + ", name=" + this.name + ", description=" + this.description + ")";
    }
}
