/*
 * Shows a list of DishLinkItem rows in a RecyclerView, inflating one row layout per holder and
 * letting data binding fill the row while a strip of label chips is built in code. setItems swaps
 * the list and redraws every row. A tap on a row is passed to the OnDishClickListener set through
 * setListener, if there is one.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.databinding.NgDishRelatedItemBinding;

import java.util.List;

/**
 * Description : 关联商品RV适配器
 */
public class LinkedDishAdapter extends RecyclerView.Adapter {
    /**
     * Used both to inflate row layouts and to create the label TextViews.
     */
    private Context context;
    /**
     * Null until setItems is called; getItemCount then reports zero, so no row is bound.
     */
    private List<? extends DishLinkItem> items;
    private OnDishClickListener listener;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, which is why this cast holds.
        bindItem((LinkedDishViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LinkedDishAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<? extends DishLinkItem> items) {
        this.items = items;
        // Redraws all rows, since no comparison of the old and new lists is made.
        notifyDataSetChanged();
    }

    public LinkedDishViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passes false for attachToRoot because the RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.ng_dish_related_item, parent, false);
        LinkedDishViewHolder holder = new LinkedDishViewHolder(view);
        return holder;
    }

    public void bindItem(LinkedDishViewHolder holder, int position) {
        DishLinkItem item = items.get(position);
        // A null entry is not bound, and its holder is left as it was.
        if (item != null) {
            holder.bind(item);
        }
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(OnDishClickListener listener) {
        this.listener = listener;
    }

    class LinkedDishViewHolder extends RecyclerView.ViewHolder {
        NgDishRelatedItemBinding binding;

        LinkedDishViewHolder(View view) {
            super(view);
            binding = NgDishRelatedItemBinding.bind(view);
        }

        public void bind(DishLinkItem item) {
            binding.setItem(item);
            // Holders are recycled, so chips left from the previously shown item are cleared
            // before the new ones are added.
            binding.labelContainer.removeAllViews();
            // getLabelContent must return a list, not null, or this loop throws; an empty list
            // gives a row with no chips.
            for (String text : item.getLabelContent()) {
                TextView textView = new TextView(context);
                textView.setBackground(ResourceUtils.getDrawable(R.drawable.ng_dish_label_bg));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(R.dimen.ng_px60),
                        ResourceUtils.getDimensionPixelSize(R.dimen.ng_px28));
                // A 5 dp left margin separates each chip from the one before it.
                lp.setMargins(DensityUtils.dp2px(5.0F), 0, 0, 0);
                textView.setLayoutParams(lp);
                textView.setTextColor(ResourceUtils.getColor(R.color.NGAssistTextColor));
                // dp2px yields pixels, so the unit is set to pixels to keep the text at 10 dp.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(10.0F));
                textView.setGravity(Gravity.CENTER);
                textView.setText(text);
                binding.labelContainer.addView(textView);
            }
            // Applies the pending binding of the item now instead of on the next frame.
            binding.executePendingBindings();

            // The click handler is set again on each bind so it captures the item now shown, not
            // the one the holder showed before it was recycled.
            binding.setOnItemClick(view -> onItemClick(item, view));
        }


        private void onItemClick(DishLinkItem item, View view) {
            // Taps made before a listener is set are ignored.
            if (listener != null) {
                listener.onDishClick(item);
            }
        }
    }


    public interface OnDishClickListener {
        void onDishClick(DishLinkItem item);
    }
}
