/*
 * Maps flash settings to the numeric codes 0 to 3 and parses them from text, falling back to AUTO
 * when the text does not match.
 */
package unnamed;

import android.text.TextUtils;

public enum FlashMode {
    OFF(0),
    ON(1),
    TORCH(2),
    AUTO(3);

    public static final FlashMode DEFAULT = AUTO;

    private int code;

    FlashMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Accepts either the digit code or the lowercase name, so "2" and "torch" both give TORCH;
     * matching is case-sensitive, so "Torch", null, empty or unknown text all yield DEFAULT, which
     * is AUTO.
     */
    public static FlashMode fromString(String flashMode) {
        FlashMode defaultMode = FlashMode.DEFAULT;
        if (!TextUtils.isEmpty(flashMode)) {
            switch (flashMode) {
                case "0":
                case "off": {
                    defaultMode = OFF;
                    break;
                }
                case "1":
                case "on": {
                    defaultMode = ON;
                    break;
                }
                case "2":
                case "torch": {
                    defaultMode = TORCH;
                    break;
                }
                case "3":
                case "auto": {
                    defaultMode = AUTO;
                    break;
                }
            }
        }
        return defaultMode;
    }
}
