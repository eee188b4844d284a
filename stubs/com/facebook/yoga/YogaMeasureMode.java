// Stand-in for Yoga's YogaMeasureMode (the layout engine is not in this build): how a size constraint handed to a measure function applies.
package com.facebook.yoga;

public enum YogaMeasureMode {
    UNDEFINED, EXACTLY, AT_MOST
}
