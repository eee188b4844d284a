// Stand-in for Yoga's YogaDirection (the layout engine is not in this build): the layout direction of a node.
package com.facebook.yoga;

public enum YogaDirection {
    INHERIT, LTR, RTL
}
