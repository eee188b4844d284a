/*
 * Declares the four notifications SpringScrollAnimator sends: each position update, and the end of
 * a fling, deceleration or spring-back.
 */
package com.sankuai.ng.business.common.mrn.ui.springscrollview;

interface ScrollCallback {
    void onPositionChanged(SpringScrollAnimator scrollAnimator, float position);

    void onFlingEnd(SpringScrollAnimator scrollAnimator, float velocity);

    void onDecelerateEnd(SpringScrollAnimator scrollAnimator);

    void onSpringBackEnd(SpringScrollAnimator scrollAnimator);
}
