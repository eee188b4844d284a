/*
 * List binder that renders each String item as a title row with the ng_promotion_add_title_item
 * layout. The holder looks up the title TextView once at creation, and each bind only sets its
 * text.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class PromotionAddTitleAdapter extends ItemViewBinder<String, PromotionAddTitleAdapter.PromotionAddTitleViewHolder> {
    @Override
    @NotNull
    protected PromotionAddTitleAdapter.PromotionAddTitleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View v = inflater.inflate(R.layout.ng_promotion_add_title_item, parent, false);
        // Fails fast with an exception if inflation gives null, instead of building a holder
        // around nothing.
        Intrinsics.checkNotNull(v);
        return new PromotionAddTitleViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(@NotNull PromotionAddTitleViewHolder holder, @NotNull String item) {
        holder.setTitle(item);
    }

    public static final class PromotionAddTitleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView titleView;

        public PromotionAddTitleViewHolder(@NotNull View itemView) {
            super(itemView);
            // The cast assumes the layout's ng_tv_promotion_add_title view is a TextView;
            // otherwise construction throws.
            View view = itemView.findViewById(R.id.ng_tv_promotion_add_title);
            titleView = (TextView) view;
        }

        public final void setTitle(@NotNull String title) {
            titleView.setText(title);
        }
    }
}
