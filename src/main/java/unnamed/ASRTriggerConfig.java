/*
 * Holds the settings for a speech-input trigger panel: the direction it pops up from, the panel's
 * event listener, the cancel distance, the animation duration, the height and margin, an optional
 * permission-denied callback and optional tip text. Callers build instances with the full
 * constructor or with the mask-based constructor, which swaps in a default for each argument whose
 * bit is set. Companion.create uses the mask-based form, so callers only supply the listener. Only
 * the permission-denied callback can change after construction, and equals, hashCode and toString
 * all cover all eight fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ASR 触发面板的配置类。
 *
 * @property mode                   弹起方向
 * @property permissionDeniedCallback 录音权限拒绝回调，可手动设置
 * @property cancelDistance         取消操作的触发距离
 * @property animationDuration      面板的动画过渡时长
 */
public final class ASRTriggerConfig {

    /**
     * Factory holder whose create method is its only entry point.
     */
    @NotNull
    public static final Companion Companion = new Companion(null);

    @NotNull
    private AnchorDirection mode;
    /**
     * Never defaulted: the mask constructor passes it through whatever the mask holds.
     */
    @NotNull
    private final NativeEventListener panelView;
    private int cancelDistance;
    private float animationDuration;
    private int panelHeight;
    private int panelMargin;
    @Nullable
    private Function0<Unit> permissionDeniedCallback;
    @Nullable
    private String tipText;

    public ASRTriggerConfig(@NotNull AnchorDirection mode,
                            @NotNull NativeEventListener panelView,
                            int cancelDistance,
                            float animationDuration,
                            int panelHeight,
                            int panelMargin,
                            @Nullable Function0<Unit> permissionDeniedCallback,
                            @Nullable String tipText) {
        this.mode = mode;
        this.panelView = panelView;
        this.cancelDistance = cancelDistance;
        this.animationDuration = animationDuration;
        this.panelHeight = panelHeight;
        this.panelMargin = panelMargin;
        this.permissionDeniedCallback = permissionDeniedCallback;
        this.tipText = tipText;
    }

    // Applies the default values for every argument whose bit is set in mask
    public ASRTriggerConfig(AnchorDirection mode,
                            NativeEventListener panelView,
                            int cancelDistance,
                            float animationDuration,
                            int panelHeight,
                            int panelMargin,
                            Function0 permissionDeniedCallback,
                            String tipText,
                            int mask,
                            DefaultConstructorMarker marker) {
        // Bits map to parameter positions: 1 mode, 4 cancelDistance, 8 animationDuration, 0x10
        // panelHeight, 0x20 panelMargin, 0x40 callback and 0x80 tipText. Bit 2 would be panelView,
        // which is always taken as given. Example: mask 0x0C (8|4) keeps the given mode, height
        // and margin but uses a cancel distance of 30 and a duration of 0.25.
        this((mask & 1) != 0 ? AnchorDirection.FromBottom : mode,
                panelView,
                (mask & 4) != 0 ? 30 : cancelDistance,
                (mask & 8) != 0 ? 0.25F : animationDuration,
                (mask & 0x10) != 0 ? 289 : panelHeight,
                (mask & 0x20) != 0 ? 10 : panelMargin,
                (mask & 0x40) != 0 ? null : permissionDeniedCallback,
                (mask & 0x80) != 0 ? null : tipText);
    }

    public final int getCancelDistance() {
        return cancelDistance;
    }


    @NotNull
    public final NativeEventListener getPanelView() {
        return panelView;
    }

    @Nullable
    public final Function0<Unit> getPermissionDeniedCallback() {
        return permissionDeniedCallback;
    }

    @Nullable
    public final String getTipText() {
        return tipText;
    }

    public final void setPermissionDeniedCallback(@Nullable Function0<Unit> permissionDeniedCallback) {
        this.permissionDeniedCallback = permissionDeniedCallback;
    }

    /**
     * Compares field by field in declaration order and returns false at the first mismatch. Mode
     * is compared by reference, which holds for enum constants. The float uses Float.compare, so
     * NaN equals NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ASRTriggerConfig)) {
            return false;
        } else {
            ASRTriggerConfig that = (ASRTriggerConfig) other;
            if (this.mode != that.mode) {
                return false;
            } else if (!Intrinsics.areEqual(this.panelView, that.panelView)) {
                return false;
            } else if (this.cancelDistance != that.cancelDistance) {
                return false;
            } else if (Float.compare(this.animationDuration, that.animationDuration) != 0) {
                return false;
            } else if (this.panelHeight != that.panelHeight) {
                return false;
            } else if (this.panelMargin != that.panelMargin) {
                return false;
            } else if (!Intrinsics.areEqual(this.permissionDeniedCallback, that.permissionDeniedCallback)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.tipText, that.tipText);
            }
        }
    }

    /**
     * Builds a 31-multiplier chain over the same eight fields as equals, in the same order, using
     * 0 for a null callback or tip. Float.floatToIntBits follows the same rule as Float.compare in
     * equals, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = this.mode.hashCode();
        result = (result * 31 + this.panelView.hashCode()) * 31 + this.cancelDistance;
        result = (result * 31 + Float.floatToIntBits(this.animationDuration)) * 31 + this.panelHeight;
        result = result * 31 + this.panelMargin;
        Function0 callback = this.permissionDeniedCallback;
        result = (result * 31 + (callback != null ? callback.hashCode() : 0)) * 31;
        String text = this.tipText;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ASRTriggerConfig(mode=" + this.mode + ", panelView=" + this.panelView + ", cancelDistance=" + this.cancelDistance + ", animationDuration=" + this.animationDuration + ", panelHeight=" + this.panelHeight + ", panelMargin=" + this.panelMargin + ", permissionDeniedCallback=" + this.permissionDeniedCallback + ", tipText=" + this.tipText + ")";
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Mask 252 is 0x04|0x08|0x10|0x20|0x40|0x80, so everything except mode and panelView takes
         * its default. FromBottom is passed explicitly, and the rest become a cancel distance of
         * 30, a duration of 0.25, a height of 289, a margin of 10, no callback and no tip text;
         * the zeros and nulls passed for those arguments are ignored.
         */
        @NotNull
        public final ASRTriggerConfig create(@NotNull NativeEventListener panelView) {
            return new ASRTriggerConfig(AnchorDirection.FromBottom, panelView, 0, 0.0F, 0, 0, null, null, 252, null);
        }
    }
}
