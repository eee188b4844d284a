// Stand-in for Yoga's YogaDisplay (the layout engine is not in this build): whether a node takes part in layout.
package com.facebook.yoga;

public enum YogaDisplay {
    FLEX, NONE
}
