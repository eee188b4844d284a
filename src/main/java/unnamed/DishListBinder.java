package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

/**
 * Dish rows of the dish library: a tap on the row or on its dish image goes to the listeners.
 */
public class DishListBinder extends DishItemBinder {

    /** Receives the tapped dish. */
    public interface OnDishClickListener {
        void onDishClick(DishItemVO dish);
    }

    /** Receives the dish whose image was tapped, with the image view. */
    public interface OnDishImageClickListener {
        void onDishImageClick(DishItemVO dish, ImageView image);
    }

    private final boolean selectable;
    private OnDishClickListener dishClickListener;
    private OnDishImageClickListener dishImageClickListener;

    public DishListBinder(boolean selectable) {
        this.selectable = selectable;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder holder = super.onCreateViewHolder(inflater, parent);
        // The dish image sits in the row's extra slot.
        ImageView image = new ImageView(parent.getContext());
        image.setImageResource(R.drawable.ng_dish_default_radius);
        holder.binding.extraView.addView(image);
        holder.binding.extraView.setVisibility(View.VISIBLE);
        return holder;
    }

    @Override
    protected void bindItem(@NonNull ViewHolder holder, @NonNull DishItemVO dishItem) {
        super.bindItem(holder, dishItem);
        holder.itemView.setOnClickListener(v -> {
            if (dishClickListener != null) {
                dishClickListener.onDishClick(dishItem);
            }
        });
        ImageView image = (ImageView) holder.binding.extraView.getChildAt(0);
        // The dish's own picture (or the one under review), the default one until it has loaded or when it has none.
        Glide.with(image.getContext()).load(dishItem.getImgUrlOrAuditUrl()).placeholder(R.drawable.ng_dish_default_radius).into(image);
        image.setOnClickListener(v -> {
            if (dishImageClickListener != null) {
                dishImageClickListener.onDishImageClick(dishItem, image);
            }
        });
    }

    @Override
    public boolean isSelectable(int position) {
        return selectable;
    }

    public void setOnDishClickListener(OnDishClickListener listener) {
        this.dishClickListener = listener;
    }

    public void setOnDishImageClickListener(OnDishImageClickListener listener) {
        this.dishImageClickListener = listener;
    }
}
