// Stand-in for Yoga's YogaMeasureFunction (the layout engine is not in this build): measures a
// leaf node's content; the result packs width and height into one long.
package com.facebook.yoga;

import unnamed.YogaNodeBase;

public interface YogaMeasureFunction {
    long measure(YogaNodeBase node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}
