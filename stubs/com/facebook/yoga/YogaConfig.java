// Stand-in for Yoga's YogaConfig (the layout engine is not in this build): settings shared by the
// nodes made with it.
package com.facebook.yoga;

public class YogaConfig {
    /** Whether new nodes batch their native calls (YogaNodeJNIBatching) or not (YogaNodeJNI). */
    public static boolean useBatchingForLayoutOutputs = false;

    private float mPointScaleFactor = 1f;
    private boolean mUseLegacyStretchBehaviour;

    /** Sets the point scale factor that layout values are rounded to; 0 turns rounding off. */
    public void setPointScaleFactor(float pointScaleFactor) {
        mPointScaleFactor = pointScaleFactor;
    }

    /** Sets whether the legacy stretch behaviour is used. */
    public void setUseLegacyStretchBehaviour(boolean useLegacyStretchBehaviour) {
        mUseLegacyStretchBehaviour = useLegacyStretchBehaviour;
    }

    @Override
    public String toString() {
        return "YogaConfig{pointScaleFactor=" + mPointScaleFactor + ", useLegacyStretchBehaviour="
                + mUseLegacyStretchBehaviour + "}";
    }
}
