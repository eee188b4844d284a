/*
 * Invalidate listener that passes its EHShimmerLayout to SkeletonView.stopShimmer each time the
 * skeleton view is given new values.
 */
package com.sankuai.ehcore.skeleton.view;

/**
 * <h3>当 Shimmer 骨架屏刷新的时候调用当前对象的方法</h3>
 */
final class ShimmerInvalidateAdapter implements EHShimmerView.OnInvalidateListener {

    private final EHShimmerLayout layout;

    private ShimmerInvalidateAdapter(EHShimmerLayout layout) {
        this.layout = layout;
    }

    public static EHShimmerView.OnInvalidateListener of(EHShimmerLayout layout) {
        return new ShimmerInvalidateAdapter(layout);
    }

    @Override
    public void onInvalidate() {
        SkeletonView.stopShimmer(this.layout);
    }
}
