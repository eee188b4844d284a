// Stand-in for Yoga's YogaBaselineFunction (the layout engine is not in this build): gives a
// node's text baseline for its measured size.
package com.facebook.yoga;

import unnamed.YogaNodeBase;

public interface YogaBaselineFunction {
    float baseline(YogaNodeBase node, float width, float height);
}
