package unnamed;

import android.support.annotation.AnimRes;
import android.support.annotation.AnimatorRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;

/**
 * Options to be used when navigating between destinations.
 */
public class NavOptions {
    /**
     * Fields are set only in the constructor, so an instance does not change after build.
     */
    private boolean mPopUpToInclusive;
    @AnimRes
    @AnimatorRes
    private int mEnterAnim;
    @AnimRes
    @AnimatorRes
    private int mExitAnim;
    @AnimRes
    @AnimatorRes
    private int mPopEnterAnim;
    @AnimRes
    @AnimatorRes
    private int mPopExitAnim;
    @IdRes
    private int mPopUpToId;
    private int mFlags;

    /**
     * Package-private, so code outside the package gets instances only from Builder. Values are
     * stored as given, with no checks.
     */
    NavOptions(int flags, @IdRes int popUpToId, boolean popUpToInclusive,
               @AnimRes @AnimatorRes int enterAnim, @AnimRes @AnimatorRes int exitAnim,
               @AnimRes @AnimatorRes int popEnterAnim, @AnimRes @AnimatorRes int popExitAnim) {
        mFlags = flags;
        mPopUpToId = popUpToId;
        mPopUpToInclusive = popUpToInclusive;
        mEnterAnim = enterAnim;
        mExitAnim = exitAnim;
        mPopEnterAnim = popEnterAnim;
        mPopExitAnim = popExitAnim;
    }

    /**
     * Whether the single top flag (bit 0x1) is set.
     */
    public boolean shouldLaunchSingleTop() {
        // Reads bit 0x1. For example, flags 5 (0x1|0x4) means both single top and clear task.
        return (mFlags & 1) != 0;
    }

    /**
     * Whether the clear task flag (bit 0x4) is set.
     */
    @Deprecated
    public boolean shouldClearTask() {
        // Reads bit 0x4; no method of this class reads bit 0x2.
        return (mFlags & 4) != 0;
    }

    /**
     * Which destination should be popped before navigating to the desired one, as set with
     * {@link Builder#setPopUpTo}.
     */
    @IdRes
    public int getPopUpToId() {
        return mPopUpToId;
    }

    /**
     * Checks whether the destination should be popped up to and including the
     * {@link #getPopUpToId previously popped up to destination}.
     */
    public boolean isPopUpToInclusive() {
        return mPopUpToInclusive;
    }

    /**
     * Get the custom Animator or animation resource id set using
     * {@link Builder#setEnterAnim(int)}.
     * @return custom Animator or animation resource id.
     */
    @AnimatorRes
    @AnimRes
    public int getEnterAnim() {
        return mEnterAnim;
    }

    /**
     * Get the custom Animator or animation resource id set using
     * {@link Builder#setExitAnim(int)}.
     * @return custom Animator or animation resource id.
     */
    @AnimatorRes
    @AnimRes
    public int getExitAnim() {
        return mExitAnim;
    }

    /**
     * Get the custom Animator or animation resource id played when popping to the destination.
     * @return custom Animator or animation resource id.
     */
    @AnimatorRes
    @AnimRes
    public int getPopEnterAnim() {
        return mPopEnterAnim;
    }

    /**
     * Get the custom Animator or animation resource id played when popping from the destination.
     * @return custom Animator or animation resource id.
     */
    @AnimatorRes
    @AnimRes
    public int getPopExitAnim() {
        return mPopExitAnim;
    }

    /**
     * A Builder for {@link NavOptions}.
     */
    public static class Builder {
        /**
         * This builder has no setter for flags, so unless the field is assigned directly, built
         * options report neither single top nor clear task.
         */
        int mFlags;
        /**
         * Defaults to 0. Without a setPopUpTo call, the options carry popUpToId 0 with inclusive
         * false.
         */
        @IdRes
        int mPopUpToId;
        boolean mPopUpToInclusive;
        /**
         * Animations start at -1, not 0, and build passes an unset -1 through unchanged.
         */
        @AnimatorRes
        @AnimRes
        int mEnterAnim = -1;
        @AnimatorRes
        @AnimRes
        int mExitAnim = -1;
        /**
         * This builder has no setters for the pop animations, so they stay -1 unless the fields
         * are assigned directly.
         */
        @AnimatorRes
        @AnimRes
        int mPopEnterAnim = -1;
        @AnimatorRes
        @AnimRes
        int mPopExitAnim = -1;

        /**
         * Pop a destination before navigating.
         * @param destinationId The destination to pop up to.
         * @param inclusive true to also pop the given destination from the back stack.
         * @return this {@link Builder}.
         */
        @NonNull
        public Builder setPopUpTo(@IdRes int destinationId, boolean inclusive) {
            // A later call overwrites both the destination id and the inclusive flag.
            mPopUpToId = destinationId;
            mPopUpToInclusive = inclusive;
            return this;
        }

        /**
         * Builds the NavOptions without verifying the given options.
         * @return NavOptions that have been built.
         */
        @NonNull
        public NavOptions build() {
            // Nothing is checked; for example, popUpToId 0 with inclusive true is passed on as is.
            return new NavOptions(mFlags, mPopUpToId, mPopUpToInclusive,
                    mEnterAnim, mExitAnim, mPopEnterAnim, mPopExitAnim);
        }

        /**
         * Set a custom Animator or animation resource ID to play when entering the destination.
         * @param enterAnim Custom Animator or animation resource to play
         * @return this {@link Builder}
         */
        @NonNull
        public Builder setEnterAnim(@AnimatorRes @AnimRes int enterAnim) {
            mEnterAnim = enterAnim;
            return this;
        }

        /**
         * Set a custom Animator or animation resource ID to play when exiting the destination.
         * @param exitAnim Custom Animator or animation resource to play
         * @return this {@link Builder}
         */
        @NonNull
        public Builder setExitAnim(@AnimatorRes @AnimRes int exitAnim) {
            mExitAnim = exitAnim;
            return this;
        }
    }

}
