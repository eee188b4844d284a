package com.sankuai.ehcore.skeleton.view;

/**
 * Helpers for the skeleton screen's shimmer layout.
 */
final class SkeletonView {

    private SkeletonView() {
    }

    /**
     * Stops the shimmer of the given layout; a null layout is ignored.
     */
    static void stopShimmer(EHShimmerLayout layout) {
        if (layout != null) {
            layout.stopShimmer();
        }
    }
}
