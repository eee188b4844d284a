/*
 * Binds each TimeMultiPriceVO row of a MultiTypeAdapter list through a MultiPriceViewBinding2
 * layout, whose priceList RecyclerView shows that row's MultiPriceVO items. Each view holder
 * builds its own inner MultiTypeAdapter once, registers DataItemAdapter for MultiPriceVO, adds a
 * divider and turns nested scrolling off. bind then sets the view model and replaces the inner
 * items. A click on the row's iconView calls the optional listener with the row's adapter
 * position.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.MultiPriceVO;

import me.drakeet.multitype.ItemViewBinder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.timeinterval.view.NoScrollLineLayoutManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Each row shows one TimeMultiPriceVO with its own nested list of MultiPriceVO items.
 */
public final class TimeMultiDishAdapter extends ItemViewBinder<TimeMultiPriceVO, TimeMultiDishAdapter.MultiDishViewHolder> {
    @Nullable
    private Function1<? super Integer, Unit> listener;

    @Nullable
    public final Function1<Integer, Unit> getListener() {
        return (Function1<Integer, Unit>) this.listener;
    }

    public final void setListener(@Nullable Function1<? super Integer, Unit> unaryFunction0) {
        this.listener = unaryFunction0;
    }

    @NotNull
    @Override
    protected MultiDishViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        MultiPriceViewBinding2 binding = MultiPriceViewBinding2.inflate(inflater, parent, false);
        return new MultiDishViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull MultiDishViewHolder holder, @NotNull TimeMultiPriceVO item) {
        holder.bind(item);
    }

    // Reports the clicked holder's adapter position to the listener, if one is set.
    private static final void dispatchClick(
        final TimeMultiDishAdapter adapter, TimeMultiDishAdapter.MultiDishViewHolder holder, View it
    ) {
        // The listener is read at click time, so one set or cleared after binding takes effect at
        // once; with none set, the click does nothing.
        Function1<Integer, Unit> listener1 = adapter.getListener();
        if (listener1 != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before a pending layout; that value is passed on unchanged.
            Integer index = holder.getAdapterPosition();
            listener1.invoke(index);

        }
    }

    public final class MultiDishViewHolder
        extends RecyclerView.ViewHolder {
        @NotNull
        private final MultiPriceViewBinding2 binding;
        @NotNull
        private MultiTypeAdapter adapter;

        public MultiDishViewHolder(@NotNull MultiPriceViewBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.adapter = new MultiTypeAdapter();
            this.adapter.register(MultiPriceVO.class, new DataItemAdapter());
            RecyclerView recyclerView = binding.priceList;
            // Nested scrolling is off so the inner list does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
            Context context0 = this.itemView.getContext();
            recyclerView.setLayoutManager(new NoScrollLineLayoutManager(context0, false));
            Context context1 = this.itemView.getContext();
            // 1 is the vertical orientation, so the custom drawable set below is drawn between
            // stacked items.
            DividerItemDecoration decoration = new DividerItemDecoration(context1, 1);
            Drawable drawable = this.itemView.getContext().getResources().getDrawable(DrawableRes3.ng_time_multi_ver_divider);
            decoration.setDrawable(drawable);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setAdapter(this.adapter);

            // Registered once per holder, not once per bind, so rebinding a recycled holder never
            // stacks listeners.
            binding.iconView.setOnClickListener(view  -> {
                TimeMultiDishAdapter.dispatchClick(TimeMultiDishAdapter.this, this, view);
            });

        }


        public final void bind(@NotNull TimeMultiPriceVO item) {
            this.binding.setViewModel(item);
            // Applies the new view model now rather than on the next frame, so a recycled row
            // never shows the previous item's values.
            this.binding.executePendingBindings();
            this.adapter.setItems(item.getItems());
            // A full refresh, because the inner list is replaced wholesale.
            this.adapter.notifyDataSetChanged();
        }
    }
}
