package unnamed;

import com.sankuai.ngboss.baselibrary.utils.DensityUtils;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.Generated;

import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

@Generated
public class DishRelatedAdapter extends RecyclerView.Adapter<DishRelatedAdapter.DishViewHolder> {


    private List<? extends FieldLabelInfo> items;

    private Context context;

    /**
     * item 点击事件监听器
     */
    private OnDishClickListener listener;

    /**
     * 点击事件回调
     */
    public interface OnDishClickListener {
        /**
         * 点击
         *
         * @param item 被点击的条目
         */
        void onDishClick(FieldLabelInfo item);
    }

    class DishViewHolder extends RecyclerView.ViewHolder {

        DishRelatedItemBinding binding;

        DishViewHolder(View itemView) {
            super(itemView);
            binding = DishRelatedItemBinding.bind(itemView);
        }

        private void onItemClicked(FieldLabelInfo info, View view) {
            if (listener != null) {
                listener.onDishClick(info);
            }
        }

        public void bind(final FieldLabelInfo item) {
            binding.setItem(item);
            binding.infoContainer.removeAllViews();
            List<String> contentType = item.getLabelContent();
            for (String content : contentType) {
                TextView label = new TextView(context);
                label.setBackground(ResourceUtils.getDrawable(DrawableRes3.ng_dish_label_bg));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ResourceUtils.getDimensionPixelSize(DimenRes2.ng_px60), ResourceUtils.getDimensionPixelSize(DimenRes2.ng_px28));
                layoutParams.setMargins(DensityUtils.dp2px(5.0F), 0, 0, 0);
                label.setLayoutParams(layoutParams);
                label.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(10.0F));
                label.setGravity(Gravity.CENTER);
                label.setText(content);
                binding.infoContainer.addView(label);
            }
            binding.executePendingBindings();
            binding.setClickListener(v -> onItemClicked(item, v));
        }
    }

    /**
     * Instantiates a new Dish adapter.
     *
     * @param context the context
     */
    public DishRelatedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull DishViewHolder holder, int position) {
        FieldLabelInfo item = items.get(position);
        if (item != null) {
            holder.bind(item);
        }

    }

    @NonNull
    @Override
    public DishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(LayoutRes4.ng_dish_related_item, parent, false);
        DishViewHolder holder = new DishViewHolder(view);
        return holder;
    }

    /**
     * 设置数据
     *
     * @param items 数据列表
     */
    public void setItems(List<? extends FieldLabelInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 对 item 设置点击事件监听器
     *
     * @param listener 监听器
     */
    public void setOnDishClickListener(OnDishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : items.size();
    }
}
