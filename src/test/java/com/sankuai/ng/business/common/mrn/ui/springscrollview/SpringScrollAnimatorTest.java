package com.sankuai.ng.business.common.mrn.ui.springscrollview;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A fling that is not snapped plays the decay that fling() computed: it starts where it was flung from, and each
 * millisecond moves to the offset fling() reached at that step, stopping at the bound it met.
 */
@RunWith(RobolectricTestRunner.class)
public class SpringScrollAnimatorTest {

    private final List<Float> positions = new ArrayList<>();

    private final SpringScrollAnimator animator = new SpringScrollAnimator(new ScrollCallback() {
        @Override
        public void onPositionChanged(SpringScrollAnimator scrollAnimator, float position) {
            positions.add(position);
        }

        @Override
        public void onFlingEnd(SpringScrollAnimator scrollAnimator, float velocity) {
        }

        @Override
        public void onDecelerateEnd(SpringScrollAnimator scrollAnimator) {
        }

        @Override
        public void onSpringBackEnd(SpringScrollAnimator scrollAnimator) {
        }
    });

    @Test
    public void flingPlaysTheDecayItComputedAndStopsAtTheBound() {
        // Velocity 10 with friction 0.5 moves 5, 7.5, 8.75 ... from 100; the bound 108 is met at the third step.
        animator.fling(100, 10, 0.5f, 0, 108, false, 0);
        assertEquals(3, animator.flingAnimator.getDuration());
        assertEquals(100f, positions.get(0), 0f);

        animator.flingAnimator.setCurrentPlayTime(1);
        assertEquals(105f, positions.get(positions.size() - 1), 0f);
        animator.flingAnimator.setCurrentPlayTime(2);
        assertEquals(107.5f, positions.get(positions.size() - 1), 0f);
        animator.flingAnimator.setCurrentPlayTime(3);
        assertEquals(108f, positions.get(positions.size() - 1), 0f);
        animator.cancelAll();
    }
}
