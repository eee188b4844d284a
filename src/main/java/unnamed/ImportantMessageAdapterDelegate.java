/*
 * Binds an important-messages card that holds a horizontal, page-snapping banner carousel with dot
 * indicators and timed auto-scroll. Real pages sit at positions 1..sourceCount, between a
 * wrap-around page at each end. onBindViewHolder loads the list, jumps to page 1 and resets the
 * dots, and each holder's scroll listener maps the settled position back to a real page and dot.
 * Each holder's currentPosition is shared between that listener and its RecyclerAutoScroller.
 * Attached holders are kept in boundHolders, so resumeAutoScroll and pauseAutoScroll can start or
 * stop every attached carousel together.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;
import com.sankuai.ngboss.mainfeature.main.home.viewmodel.ImportantMessageVO;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ImportantMessageAdapterDelegate extends BaseItemViewBinder<ImportantMessageVO, ImportantMessageAdapterDelegate.ImportantMessageViewHolder> {

    @NotNull
    private final BaseView hostView;

    /**
     * Holders currently attached to the window, in insertion order; added on attach and removed on
     * detach.
     */
    @NotNull
    private final Set<ImportantMessageViewHolder> boundHolders = new LinkedHashSet<>();

    public ImportantMessageAdapterDelegate(@NotNull BaseView hostView) {
        super(hostView);
        this.hostView = hostView;
    }

    @NotNull
    @Override
    protected ImportantMessageViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        ImportantMessageBinding binding = ImportantMessageBinding.inflate(inflater, parent, false);
        return new ImportantMessageViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull ImportantMessageViewHolder holder, @NotNull ImportantMessageVO item) {
        // The banner adapter is created once per holder and reused on rebinds; only its list is
        // replaced.
        if (holder.getBannerAdapter() == null) {
            HomeElementAdapter bannerAdapter = new HomeElementAdapter(this.hostView);
            holder.getBinding().recyclerView.setAdapter(bannerAdapter);
            holder.setBannerAdapter(bannerAdapter);
        }
        HomeElementAdapter bannerAdapter = holder.getBannerAdapter();
        if (bannerAdapter != null) {
            bannerAdapter.updateList(item.getElements());
        }
        // Position 1 is the first real page, since position 0 is a wrap-around page that the
        // scroll listener maps to the last real page.
        holder.getBinding().recyclerView.scrollToPosition(1);
        holder.setCurrentPosition(1);
        RecyclerView.Adapter adapter = holder.getBinding().recyclerView.getAdapter();
        HomeElementAdapter homeElementAdapter = adapter instanceof HomeElementAdapter ? (HomeElementAdapter) adapter : null;
        // The dot count uses the real page count from getSourceCount, not the adapter's item
        // count; with no HomeElementAdapter it is 0 and the dot row empties.
        int bannerItemCount = homeElementAdapter != null ? homeElementAdapter.getSourceCount() : 0;
        LinearLayout linearLayout = holder.getBinding().llCircleIndicator;
        Context context = holder.getBinding().getRoot().getContext();
        updateIndicators(linearLayout, bannerItemCount, 0, context);
        // 0 and 8 are View.VISIBLE and View.GONE, so the dots show only with two or more real
        // pages.
        holder.getBinding().llCircleIndicator.setVisibility(bannerItemCount > 1 ? 0 : 8);
        RecyclerAutoScroller autoScroller = holder.getAutoScroller();
        // A single page never auto-scrolls; stopping also covers a rebound holder whose scroller
        // was running.
        if (bannerItemCount > 1) {
            autoScroller.start();
        } else {
            autoScroller.stop();
        }
    }

    @Override
    protected void onViewAttachedToWindow(@NotNull ImportantMessageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts auto-scroll on reattach, judged here by the adapter's total item count rather
        // than the real page count.
        this.boundHolders.add(holder);
        RecyclerView.Adapter adapter = holder.getBinding().recyclerView.getAdapter();
        HomeElementAdapter homeElementAdapter = adapter instanceof HomeElementAdapter ? (HomeElementAdapter) adapter : null;
        if ((homeElementAdapter != null ? homeElementAdapter.getItemCount() : 0) > 1) {
            holder.getAutoScroller().start();
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NotNull ImportantMessageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        this.boundHolders.remove(holder);
        // Stops the scroller while off screen; resume and pause no longer reach this holder.
        holder.getAutoScroller().stop();
    }

    /**
     * Starts auto-scroll on every attached holder whose adapter has more than one item; holders
     * without a HomeElementAdapter are skipped.
     */
    public final void resumeAutoScroll() {
        for (ImportantMessageViewHolder importantMessageViewHolder : this.boundHolders) {
            RecyclerView.Adapter adapter = importantMessageViewHolder.getBinding().recyclerView.getAdapter();
            HomeElementAdapter homeElementAdapter = adapter instanceof HomeElementAdapter ? (HomeElementAdapter) adapter : null;
            if ((homeElementAdapter != null ? homeElementAdapter.getItemCount() : 0) > 1) {
                importantMessageViewHolder.getAutoScroller().start();
            }
        }
    }

    /**
     * Stops auto-scroll on every attached holder, whatever its page count.
     */
    public final void pauseAutoScroll() {
        Iterator<ImportantMessageViewHolder> it = this.boundHolders.iterator();
        while (it.hasNext()) {
            it.next().getAutoScroller().stop();
        }
    }

    /**
     * dotCount is the dot count and selectedIndex the selected index. A selectedIndex outside
     * 0..dotCount-1 leaves every dot unselected, and a dotCount of 0 empties the row.
     */
    private final void updateIndicators(LinearLayout linearLayout, int dotCount, int selectedIndex, Context context) {
        // Both values read the same dimension: each dot is a square of that size with an equal
        // start margin before it.
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(DimenRes.ng_px6);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(DimenRes.ng_px6);
        // Dot views are rebuilt only when the count changes, so reselecting a dot after each
        // scroll reuses the existing views.
        if (linearLayout.getChildCount() != dotCount) {
            linearLayout.removeAllViews();
            for (int dotIndex = 0; dotIndex < dotCount; dotIndex++) {
                View view = new View(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize);
                layoutParams.setMarginStart(dimensionPixelSize2);
                view.setLayoutParams(layoutParams);
                linearLayout.addView(view);
            }
        }
        // Example: dotCount 3 and selectedIndex 1 give the second dot the selected drawable and
        // the other two the normal one.
        for (int dotIndex = 0; dotIndex < dotCount; dotIndex++) {
            View childAt = linearLayout.getChildAt(dotIndex);
            if (childAt != null) {
                childAt.setBackground(ContextCompat.getDrawable(context, dotIndex == selectedIndex ? DrawableRes.ng_home_todo_indicator_selected : DrawableRes.ng_home_todo_indicator_normal));
            }
        }
    }

    /**
     * Holds the card's binding, its lazily created banner adapter, the auto-scroller and the
     * current carousel position.
     */
    public final class ImportantMessageViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final ImportantMessageBinding binding;

        @Nullable
        private HomeElementAdapter bannerAdapter;

        /**
         * Kotlin Lazy, so the scroller is built on the first getAutoScroller call, after the
         * holder's fields are set.
         */
        @NotNull
        private final Lazy autoScroller;

        private int currentPosition;

        public ImportantMessageViewHolder(@NotNull ImportantMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Starts on page 1, the first real page, matching the posted initial scroll in
            // setupRecyclerView.
            this.currentPosition = 1;
            this.autoScroller = LazyKt.lazy(() -> createAutoScroller(this));
            this.binding.titleView.setText("重要消息");
            setupRecyclerView();
        }

        @NotNull
        public final ImportantMessageBinding getBinding() {
            return this.binding;
        }

        @Nullable
        public final HomeElementAdapter getBannerAdapter() {
            return this.bannerAdapter;
        }

        public final void setBannerAdapter(@Nullable HomeElementAdapter homeElementAdapter) {
            this.bannerAdapter = homeElementAdapter;
        }

        @NotNull
        public final RecyclerAutoScroller getAutoScroller() {
            return (RecyclerAutoScroller) this.autoScroller.getValue();
        }

        public final void setCurrentPosition(int i) {
            this.currentPosition = i;
        }

        /**
         * The suppliers read holder fields at each call, so the scroller sees a banner adapter set
         * later and the position the scroll listener stores. The count supplier returns 0 while no
         * adapter is set, and the setter writes the scroller's own moves back into
         * currentPosition.
         */
        private static final RecyclerAutoScroller createAutoScroller(ImportantMessageViewHolder holder) {
            RecyclerView recyclerView = holder.binding.recyclerView;
            return new RecyclerAutoScroller(recyclerView,
                    5000L,
                    () -> holder.bannerAdapter != null ? holder.bannerAdapter.getItemCount() : 0,
                    () -> holder.currentPosition,
                    (Function1<Integer, Unit>) i -> {
                        holder.currentPosition = i;
                        return Unit.INSTANCE;
                    });
        }

        private final void setupRecyclerView() {
            RecyclerView recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL,
                    false));
            // PagerSnapHelper settles each fling or drag on a single page, so the idle position is
            // one whole page.
            new android.support.v7.widget.PagerSnapHelper().attachToRecyclerView(recyclerView);
            // Posted, so the jump to page 1 runs after the current work in the view's message
            // queue.
            recyclerView.post(() -> scrollToFirstPage(recyclerView));
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // State 1 is SCROLL_STATE_DRAGGING and 0 is SCROLL_STATE_IDLE: a user drag
                    // stops auto-scroll, and settling (state 2) is ignored.
                    if (newState != 0) {
                        if (newState == 1) {
                            getAutoScroller().stop();
                        }
                    } else {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        if (linearLayoutManager == null) {
                            return;
                        }
                        // Read only once scrolling is idle, so the snap has finished and this is
                        // the page on screen.
                        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        RecyclerView.Adapter adapter = recyclerView.getAdapter();
                        HomeElementAdapter homeElementAdapter = adapter instanceof HomeElementAdapter ? (HomeElementAdapter) adapter : null;
                        if (homeElementAdapter == null) {
                            return;
                        }
                        int sourceCount = homeElementAdapter.getSourceCount();
                        // Positions 0 and sourceCount + 1 are wrap-around pages; jump back to the matching real page
                        if (sourceCount > 1) {
                            if (firstVisibleItemPosition == 0) {
                                recyclerView.scrollToPosition(sourceCount);
                                setCurrentPosition(sourceCount);
                            } else if (firstVisibleItemPosition == sourceCount + 1) {
                                recyclerView.scrollToPosition(1);
                                setCurrentPosition(1);
                            } else {
                                setCurrentPosition(firstVisibleItemPosition);
                            }
                        } else {
                            // With one page or none there are no wrap-around pages, so the
                            // position is reset to 0.
                            setCurrentPosition(0);
                        }
                        // Maps the adapter position to a dot index. With sourceCount 3, positions
                        // 0..4 give dots 2, 0, 1, 2, 0, so the two wrap-around pages show the dot
                        // of the real page they jump to.
                        int i = sourceCount > 1 ? (firstVisibleItemPosition == 0 ? sourceCount - 1 : firstVisibleItemPosition == sourceCount + 1 ? 0 : firstVisibleItemPosition - 1) : 0;
                        ImportantMessageAdapterDelegate importantMessageAdapterDelegate = ImportantMessageAdapterDelegate.this;
                        LinearLayout linearLayout = getBinding().llCircleIndicator;
                        Context context = recyclerView.getContext();
                        updateIndicatorsOf(importantMessageAdapterDelegate, linearLayout, sourceCount, i, context);
                        // Restarts after every idle state while more than one real page exists,
                        // including the end of a user drag.
                        if (sourceCount > 1) {
                            getAutoScroller().start();
                        }
                    }
                }
            });
        }

        private static final void scrollToFirstPage(RecyclerView recyclerView) {
            recyclerView.scrollToPosition(1);
        }
    }

    /**
     * Static bridge so the holder's scroll listener can update the dots through an explicit
     * delegate reference.
     */
    public static final void updateIndicatorsOf(ImportantMessageAdapterDelegate delegate, LinearLayout linearLayout, int dotCount, int selectedIndex, Context context) {
        delegate.updateIndicators(linearLayout, dotCount, selectedIndex, context);
    }
}
