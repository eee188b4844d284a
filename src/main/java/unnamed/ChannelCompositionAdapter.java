/*
 * Binds channel composition metrics to legend rows. onCreateViewHolder inflates one
 * LegendItemBinding per row, and onBindViewHolder passes each ChannelCompositionMetrics to its
 * holder's bind. Each row shows the channel name and the proportion separated by two spaces, with
 * a colored oval drawn at the start of the text.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.home.model.to.ChannelCompositionMetrics;
import com.sankuai.ngboss.mainfeature.main.home.util.ChartColors;
import com.sankuai.ngboss.mainfeature.main.home.view.adapter.BaseItemViewBinder;

import org.jetbrains.annotations.NotNull;

public final class ChannelCompositionAdapter extends BaseItemViewBinder<ChannelCompositionMetrics, ChannelCompositionAdapter.ChannelViewHolder> {
    public ChannelCompositionAdapter(@NotNull BaseView hostView) {
        super(hostView);
    }

    @Override
    protected void onBindViewHolder(@NotNull ChannelViewHolder holder, @NotNull ChannelCompositionMetrics item) {
        holder.bind(item);
    }

    @Override
    @NotNull
    protected ChannelViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        LegendItemBinding binding = LegendItemBinding.inflate(inflater, parent, false);
        return new ChannelViewHolder(binding);
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final LegendItemBinding binding;

        public ChannelViewHolder(@NotNull LegendItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }

        public final void bind(@NotNull ChannelCompositionMetrics item) {
            this.binding.legendText.setText(item.getOrderChannelName() + "  " + item.getProportion());
            AppCompatTextView text = this.binding.legendText;
            ShapeDrawables shapeDrawables = ShapeDrawables.INSTANCE;
            ChartColors chartColors = ChartColors.INSTANCE;
            // Legend dot color cycles through the chart palette by position
            TextViewDrawableKt.setStartDrawable(text, shapeDrawables.createOvalDrawable(((Number) chartColors.getColors().get(getAdapterPosition() % chartColors.getColors().size())).intValue()), DimenRes2.ng_px18);
        }
    }
}
