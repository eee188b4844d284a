// Stand-in for Yoga's YogaPositionType (the layout engine is not in this build): whether a node is placed in the flow or by its position.
package com.facebook.yoga;

public enum YogaPositionType {
    RELATIVE, ABSOLUTE
}
