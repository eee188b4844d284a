// Stand-in for Yoga's YogaJustify (the layout engine is not in this build): how children are placed along the main axis.
package com.facebook.yoga;

public enum YogaJustify {
    FLEX_START, CENTER, FLEX_END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY
}
