package unnamed;

import android.text.TextUtils;

public enum SpeedLevel {
    LOW(0.8f), NORMAL(0.95f), HIGH(1.0f), ORIGINAL(1.0f);
    private float speed;

    SpeedLevel(float speed) {
        this.speed = speed;
    }

    /**
     * Null, empty or unknown strings give NORMAL. Matching is case-sensitive, so "LOW" is not low.
     */
    public static SpeedLevel parse(String speedVal) {
        SpeedLevel result = SpeedLevel.NORMAL;
        if (!TextUtils.isEmpty(speedVal)) {
            switch (speedVal) {
                case "low":
                    result = SpeedLevel.LOW;
                    break;
                case "high":
                    result = SpeedLevel.HIGH;
                    break;
                case "original":
                    result = SpeedLevel.HIGH;
                    break;
            }
        }
        return result;

    }

    public float getSpeed() {
        return speed;
    }
}
