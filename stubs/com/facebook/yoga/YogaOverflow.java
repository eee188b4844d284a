// Stand-in for Yoga's YogaOverflow (the layout engine is not in this build): how a node treats children that overflow it.
package com.facebook.yoga;

public enum YogaOverflow {
    VISIBLE, HIDDEN, SCROLL
}
