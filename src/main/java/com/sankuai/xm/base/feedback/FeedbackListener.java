/*
 * Callback with a single method that receives one boolean flag saying whether the feedback is
 * valid.
 */
package com.sankuai.xm.base.feedback;

public interface FeedbackListener {
    void onFeedback(boolean isValid);
}
