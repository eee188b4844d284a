/*
 * MultiType item binder that shows a PromotionTip as one text line. onCreateViewHolder inflates
 * the tip row without attaching it to the parent, and each bind copies the tip's text into the
 * TextView the holder cached.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;

public final class PromotionAddTipAdapter extends ItemViewBinder<PromotionTip, PromotionAddTipAdapter.TipViewHolder> {
    @NotNull
    @Override
    protected TipViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        View view = inflater.inflate(LayoutRes4.ng_promotion_add_tip_item, parent, false);
        return new TipViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NotNull TipViewHolder holder, @NotNull PromotionTip item) {
        holder.bind(item);
    }

    public static final class TipViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final TextView tipText;

        public TipViewHolder(@NotNull View itemView) {
            super(itemView);
            // Looked up once per holder and cast, so the layout must use a TextView for this id or
            // construction throws ClassCastException.
            View view = itemView.findViewById(ViewIds8.ng_tv_promotion_add_tip);
            this.tipText = (TextView) view;
        }

        public final void bind(@NotNull PromotionTip item) {
            // Rebinding a recycled holder overwrites the text, so no old tip is left behind.
            this.tipText.setText(item.getTip());
        }
    }
}
