/*
 * Immutable mask description: a combine mode (add, subtract or intersect), a ji value and an
 * AnimatableOpacity. All three are set once in the constructor and exposed read-only.
 */
package unnamed;

// 用于保存Mask参数的类
public class MaskSettings {
    private final MaskMode mode;
    private final ji primary;
    private final AnimatableOpacity secondary;

    public MaskSettings(MaskMode mode, ji primary, AnimatableOpacity secondary) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
    }

    public MaskMode getMode() {
        return mode;
    }

    public ji getPrimary() {
        return primary;
    }

    public AnimatableOpacity getSecondary() {
        return secondary;
    }

    public static enum MaskMode {
        MaskModeAdd,
        MaskModeSubtract,
        MaskModeIntersect
    }
}
