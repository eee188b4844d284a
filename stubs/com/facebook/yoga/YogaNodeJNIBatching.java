// Stand-in for Yoga's YogaNodeJNIBatching (the layout engine is not in this build): the node made
// when the config asks for batched native calls; with no native side it is a YogaNodeJNI.
package com.facebook.yoga;

public class YogaNodeJNIBatching extends YogaNodeJNI {
    public YogaNodeJNIBatching(YogaConfig config) {
        super(config);
    }
}
