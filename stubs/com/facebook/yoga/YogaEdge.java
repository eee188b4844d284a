// Stand-in for Yoga's YogaEdge (the layout engine is not in this build): an edge of a node for margin, padding, border and position.
package com.facebook.yoga;

public enum YogaEdge {
    LEFT, TOP, RIGHT, BOTTOM, START, END, HORIZONTAL, VERTICAL, ALL
}
