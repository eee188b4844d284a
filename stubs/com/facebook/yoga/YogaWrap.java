// Stand-in for Yoga's YogaWrap (the layout engine is not in this build): whether children wrap onto more lines.
package com.facebook.yoga;

public enum YogaWrap {
    NO_WRAP, WRAP, WRAP_REVERSE
}
