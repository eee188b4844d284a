// Stand-in for Yoga's YogaAlign (the layout engine is not in this build): how children or lines are aligned across the main axis.
package com.facebook.yoga;

public enum YogaAlign {
    AUTO, FLEX_START, CENTER, FLEX_END, STRETCH, BASELINE, SPACE_BETWEEN, SPACE_AROUND
}
