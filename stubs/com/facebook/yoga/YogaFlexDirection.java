// Stand-in for Yoga's YogaFlexDirection (the layout engine is not in this build): the main axis of a node.
package com.facebook.yoga;

public enum YogaFlexDirection {
    COLUMN, COLUMN_REVERSE, ROW, ROW_REVERSE
}
