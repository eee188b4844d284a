/*
 * Defers a scroll of the fragment's content list until that list has laid itself out. On its first
 * layout change the listener posts the scroll to the list's queue and then removes itself, so it
 * fires at most once per registration. The posted task reads the binding again when it runs and
 * scrolls only for a nonzero position.
 */
package com.sankuai.ngboss.mainfeature.main.home.view;

import android.view.View;

import unnamed.HomeFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

// Scrolls to the given position after the next layout pass, then unregisters itself
public final class HomeFragment$ScrollOnLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Enclosing fragment and target position, captured at construction and read both in the
     * callback and by the posted scroll.
     */
    final HomeFragment this$0;
    final int val$position;

    @Override
    public void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        HomeFragmentBinding binding = HomeFragment.bindingOf(this.this$0);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }
        // Posting instead of scrolling here lets the current layout pass finish first, because the
        // task runs only after this callback returns.
        binding.contentList.post(() -> scrollToPositionOnLayout(this.val$position, this.this$0));
        HomeFragmentBinding binding2 = HomeFragment.bindingOf(this.this$0);
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding2 = null;
        }
        // Removing the listener inside its own callback keeps later layout changes from queueing
        // repeated scrolls.
        binding2.contentList.removeOnLayoutChangeListener(this);
    }

    HomeFragment$ScrollOnLayoutListener(HomeFragment homeFragment, int i) {
        this.this$0 = homeFragment;
        this.val$position = i;
    }

    private static final void scrollToPositionOnLayout(int i, HomeFragment homeFragment) {
        // Position 0 skips the scroll, leaving the list where it is.
        if (i != 0) {
            HomeFragmentBinding binding = HomeFragment.bindingOf(homeFragment);
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                binding = null;
            }
            binding.contentList.scrollToPosition(i);
        }
    }
}
