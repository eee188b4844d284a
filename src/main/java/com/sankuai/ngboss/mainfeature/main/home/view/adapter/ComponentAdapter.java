/*
 * Binds each Component as a titled horizontal carousel of its elements, and keeps each carousel
 * auto-advancing only while its row is on screen. The window attach, detach and recycle callbacks
 * keep a set of attached holders current, so updateAutoScroll and stopAllScrolling can restart or
 * halt every visible carousel at once. Each holder owns an ElementAdapter2, a lazily built
 * RecyclerAutoScroller and a scrollPosition. The scroller reads and writes that position through
 * callbacks, and the scroll listener resets it when a drag settles. Binding reuses or rebuilds the
 * inner adapter, restarts scrolling from position zero and logs a view event.
 */
package com.sankuai.ngboss.mainfeature.main.home.view.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.home.model.to.Component;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.Analytics3;
import unnamed.BaseView;
import unnamed.ComponentBinding;
import unnamed.ElementAdapter2;
import unnamed.RecyclerAutoScroller;
import unnamed.RecyclerSnapHelper;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.collections.MapsKt;
import kotlin.LazyKt;

public final class ComponentAdapter extends BaseItemViewBinder<Component, ComponentAdapter.ComponentHolder> {
    /**
     * Holders whose views are currently attached; insertion order decides the order in which
     * updateAutoScroll and stopAllScrolling visit them.
     */
    @NotNull
    private final Set<ComponentHolder> holders;

    public ComponentAdapter(@NotNull BaseView hostView) {
        super(hostView);
        Intrinsics.checkNotNullParameter(hostView, "hostView");
        this.holders = new LinkedHashSet();
    }

    @Override
    protected void onViewAttachedToWindow(@NotNull ComponentHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        // Removing before adding moves a holder that is already present to the end of the
        // insertion order, instead of leaving it where it was.
        this.holders.remove(holder);
        this.holders.add(holder);
        ElementAdapter2 adapter = holder.getAdapter();
        // Scrolling starts unless the inner adapter exists and has exactly one item, so a holder
        // with no adapter yet still calls start.
        if (!(adapter != null && adapter.getItemCount() == 1)) {
            holder.getAutoScroller().start();
        }
    }

    @Override
    protected void onViewDetachedFromWindow(@NotNull ComponentHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        // Detached holders leave the set and stop, so a later updateAutoScroll cannot restart a
        // carousel that is off screen.
        this.holders.remove(holder);
        holder.getAutoScroller().stop();
    }

    @Override
    protected void onViewRecycled(@NotNull ComponentHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewRecycled(holder);
        this.holders.remove(holder);
        holder.getAutoScroller().stop();
    }

    /**
     * Restarts each attached carousel that has more than one item or no adapter, by the same rule
     * as onViewAttachedToWindow; the caller decides when, for example after stopAllScrolling.
     */
    public final void updateAutoScroll() {
        for (ComponentHolder componentHolder : this.holders) {
            ElementAdapter2 adapter = componentHolder.getAdapter();
            if (!(adapter != null && adapter.getItemCount() == 1)) {
                componentHolder.getAutoScroller().start();
            }
        }
    }

    /**
     * Stops every attached carousel but keeps the holders in the set, so a later updateAutoScroll
     * can resume them.
     */
    public final void stopAllScrolling() {
        for (ComponentHolder componentHolder : this.holders) {
            componentHolder.getAutoScroller().stop();
        }
    }

    @Override
    protected void onBindViewHolder(@NotNull ComponentHolder holder, @NotNull Component item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ComponentHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        ComponentBinding binding = ComponentBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ComponentHolder(binding);
    }

    /**
     * Holds one row: the title, the horizontal element list, its adapter and the position the
     * auto-scroller advances from.
     */
    public final class ComponentHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final ComponentBinding binding;
        @Nullable
        private ElementAdapter2 adapter;
        @NotNull
        private final Lazy autoScroller;
        /**
         * Current carousel position. bind sets it to 0, the scroll listener sets it to the settled
         * first visible item, and the scroller reads and updates it through its callbacks.
         */
        private int scrollPosition;

        public ComponentHolder(@NotNull ComponentBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            ComponentHolder holder = this;
            // The scroller is built on the first getAutoScroller call, after binding has been
            // assigned, since createAutoScroller reads holder.binding.recyclerView.
            this.autoScroller = LazyKt.lazy(() -> createAutoScroller(holder));
            // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so
            // elements run left to right.
            this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
            this.binding.recyclerView.q(new ComponentItemDecoration());
            new RecyclerSnapHelper().attachToRecyclerView(this.binding.recyclerView);
            // Pauses auto-scroll while dragging and resumes from the settled position once idle
            this.binding.recyclerView.u(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                    ElementAdapter2 adapter = ComponentHolder.this.getAdapter();
                    // Carousels whose adapter is flagged single-item ignore scroll states
                    // entirely; with no adapter the listener still acts.
                    if ((adapter != null && adapter.isSingleItem()) ? false : true) {
                        // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING; the
                        // settling state changes nothing here.
                        if (newState == 0) {
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                            if (linearLayoutManager == null) {
                                return;
                            }
                            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // When no first item is reported visible, the last visible position is
                            // tried; if that is also -1, the position falls back to 0.
                            if (firstPosition == -1) {
                                Integer lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                                Integer num = lastPosition;
                                if (!(num.intValue() != -1)) {
                                    lastPosition = null;
                                }
                                firstPosition = lastPosition != null ? lastPosition : 0;
                            }
                            setScrollPosition(ComponentHolder.this, firstPosition);
                            ComponentHolder.this.getAutoScroller().start();
                        } else if (newState == 1) {
                            ComponentHolder.this.getAutoScroller().stop();
                        }
                    }
                }
            });
        }

        private static final RecyclerAutoScroller createAutoScroller(ComponentHolder holder) {
            RecyclerView recyclerView = holder.binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
            // The interval is 3000 ms. The scroller reads the item count (0 without an adapter)
            // and the current position through the suppliers, and reports each new position
            // through the Function1, which stores it in scrollPosition.
            return new RecyclerAutoScroller(recyclerView, 3000L, () -> getAdapterItemCount(holder), () -> getScrollPosition(holder), (Function1<Integer, Unit>) (obj) -> updateScrollPosition(holder, ((Number) obj).intValue()));
        }

        public final void bind(@NotNull Component item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextView textView = this.binding.titleView;
            String name = item.getName();
            // A null name shows as an empty title.
            if (name == null) {
                name = "";
            }
            textView.setText(name);
            List elements = item.getElements();
            if (elements == null) {
                elements = CollectionsKt.emptyList();
            }
            // A null or empty element list clears the inner adapter and stops scrolling, returning
            // before the view event is logged.
            if (elements.isEmpty()) {
                this.binding.recyclerView.setAdapter(null);
                getAutoScroller().stop();
                return;
            }
            boolean isSingle = elements.size() == 1;
            ElementAdapter2 elementAdapter2 = this.adapter;
            // The existing adapter is reused only when its single-item flag matches the new list;
            // e.g. a holder that showed 3 elements and now binds 1 gets a fresh ElementAdapter2.
            if (elementAdapter2 != null && elementAdapter2.isSingleItem() == isSingle) {
                ElementAdapter2 elementAdapter22 = this.adapter;
                if (elementAdapter22 != null) {
                    elementAdapter22.updateElements(elements);
                    // Setting the reused adapter again covers the case where an earlier empty bind
                    // had set the RecyclerView's adapter to null.
                    if (this.binding.recyclerView.getAdapter() != elementAdapter22) {
                        this.binding.recyclerView.setAdapter(elementAdapter22);
                    }
                }
            } else {
                ElementAdapter2 elementAdapter23 = new ElementAdapter2(elements, ComponentAdapter.this.getHostView());
                this.adapter = elementAdapter23;
                this.binding.recyclerView.setAdapter(elementAdapter23);
            }
            ElementAdapter2 elementAdapter24 = this.adapter;
            if (elementAdapter24 != null) {
                elementAdapter24.setSingleItem(isSingle);
            }
            // Stopping and zeroing the position before restarting makes each bind begin its
            // carousel from the first element; single-element lists stay stopped.
            getAutoScroller().stop();
            this.scrollPosition = 0;
            this.binding.recyclerView.y1(0);
            if (!isSingle) {
                getAutoScroller().start();
            }
            // The category joins the char 'c' with the string, giving "c_eco_guanjiaAppV3_home"; a
            // null url is sent as an empty string.
            Analytics3.viewEvent("b_eco_appv32wwush48_mv", 'c' + "_eco_guanjiaAppV3_home", MapsKt.mutableMapOf(TuplesKt.to("url", item.getUrl() != null ? item.getUrl() : ""), TuplesKt.to("ad_id", item.getComponentId())));
        }

        private static final int getAdapterItemCount(ComponentHolder holder) {
            ElementAdapter2 elementAdapter2 = holder.adapter;
            // Returns 0 when no adapter exists yet, so the scroller sees an empty list.
            return elementAdapter2 != null ? elementAdapter2.getItemCount() : 0;
        }

        private static final int getScrollPosition(ComponentHolder holder) {
            return holder.scrollPosition;
        }

        /**
         * Called from the scroll listener when a drag settles, so the next automatic step starts
         * from where the user left the carousel.
         */
        public static final void setScrollPosition(ComponentHolder componentHolder, int i) {
            componentHolder.scrollPosition = i;
        }

        /**
         * Returns Unit so it fits the Function1 callback given to RecyclerAutoScroller.
         */
        private static final Unit updateScrollPosition(ComponentHolder holder, int it) {
            holder.scrollPosition = it;
            return Unit.INSTANCE;
        }

        @Nullable
        public final ElementAdapter2 getAdapter() {
            return this.adapter;
        }

        @NotNull
        public final RecyclerAutoScroller getAutoScroller() {
            return (RecyclerAutoScroller) this.autoScroller.getValue();
        }
    }
}
