/*
 * Starts a group of animators at once and adds a blank animator as long as the latest-ending
 * child, so the set spans that total time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(value={RestrictTo.Scope.LIBRARY_GROUP})
public class AnimatorSetHelper {
    /**
     * Plays the animators together, preceded by an empty animator lasting as long as the longest one.
     */
    public static void playTogetherWithTotalDuration(AnimatorSet animatorSet, List<Animator> list) {
        int listSize = list.size();
        long totalDuration = 0;
        int listIndex = 0;
        Animator animator;
        while (listIndex < listSize) {
            animator = list.get(listIndex);
            // The total is the largest start delay plus duration. For example, (delay 100,
            // duration 200) and (0, 250) give max(300, 250) = 300, and an empty list gives 0.
            totalDuration = Math.max(totalDuration, animator.getStartDelay() + animator.getDuration());
            ++listIndex;
        }
        animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        // The caller's list is changed in place, so it must allow insertion at index 0.
        list.add(0, (Animator)animator);
        animatorSet.playTogether(list);
    }
}
