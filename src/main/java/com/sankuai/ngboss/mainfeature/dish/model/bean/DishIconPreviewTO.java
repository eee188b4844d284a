/*
 * Defines six int type codes for icon previews, named by aspect ratio or by banner and original
 * variants, together with a required list of MultimediaTO entries. The codes are private static
 * finals set once in the static block and read through the Companion getters or
 * getDefaultIconContentType(). The multimedias list must be set before it is read: its getter
 * throws when the field is null, and its setter rejects null.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class DishIconPreviewTO {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Values assigned in the static block: TYPE_4_3 is 1, TYPE_1_1 is 30, TYPE_16_9 is 40,
     * TYPE_BANNER_ORIGIN is 210, TYPE_BANNER_CLIP is 220 and TYPE_ORIGINAL is 255.
     */
    private static final int TYPE_1_1;
    private static final int TYPE_4_3;
    private static final int TYPE_16_9;
    private static final int TYPE_BANNER_ORIGIN;
    private static final int TYPE_BANNER_CLIP;
    private static final int TYPE_ORIGINAL;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final int getBy16By9Type() {
            return DishIconPreviewTO.TYPE_16_9;
        }

        public final int get1By1Type() {
            return DishIconPreviewTO.TYPE_1_1;
        }

        public final int get4By3Type() {
            return DishIconPreviewTO.TYPE_4_3;
        }

        public final int getBannerClipType() {
            return DishIconPreviewTO.TYPE_BANNER_CLIP;
        }

        public final int getBannerOriginType() {
            return DishIconPreviewTO.TYPE_BANNER_ORIGIN;
        }

        public final int getOriginalType() {
            return DishIconPreviewTO.TYPE_ORIGINAL;
        }
    }

    static {
        TYPE_4_3 = 1;
        TYPE_1_1 = 30;
        TYPE_16_9 = 40;
        TYPE_BANNER_ORIGIN = 210;
        TYPE_BANNER_CLIP = 220;
        TYPE_ORIGINAL = 255;
    }


    /**
     * The content type an icon gets when none is chosen: 4:3, as the icon preview starts with.
     */
    public static int getDefaultIconContentType() {
        // Returns the same value as Companion.get4By3Type(), which is 1.
        return TYPE_4_3;
    }

    /**
     * Public, so a direct assignment can leave it null, which makes getMultimedias throw
     * UninitializedPropertyAccessException naming multimedias.
     */
    public ArrayList<MultimediaTO> multimedias;


    @NotNull
    public final ArrayList<MultimediaTO> getMultimedias() {
        ArrayList<MultimediaTO> multimedias = this.multimedias;
        if (multimedias != null) {
            return multimedias;
        }
        Intrinsics.throwUninitializedPropertyAccessException("multimedias");
        return null;
    }

    public final void setMultimedias(@NotNull ArrayList<MultimediaTO> multimedias) {
        Intrinsics.checkNotNullParameter(multimedias, "<set-?>");
        this.multimedias = multimedias;
    }
}
