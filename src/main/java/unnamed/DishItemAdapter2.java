/*
 * Binds dish view objects into list rows for a multi-type RecyclerView adapter and reports row
 * clicks to one optional listener. Each holder wraps its row through a generated binding, and on
 * click pulls the dish from the adapter's item list by position, along with the image view's
 * current URL and whether the original image is shown.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.dish.view.vo.DishItemVO;

public class DishItemAdapter2 extends ItemViewBinder<DishItemVO, DishItemAdapter2.DishViewHolder> {

    class DishViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        NgDishMenuBatchUploadImageItemLayoutBinding binding;

        DishViewHolder(View itemView) {
            super(itemView);
            binding = NgDishMenuBatchUploadImageItemLayoutBinding.bind(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Rows whose image is under audit ignore clicks.
            if (binding.uploadImageView.isAuditing()) {
                return;
            }
            if (listener != null) {
                // NO_POSITION means the holder is no longer tied to an item, e.g. during removal,
                // so the list lookup would fail.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onDishClick((DishItemVO) DishItemAdapter2.this.getAdapter().getItems().get(getAdapterPosition()),
                        getAdapterPosition(), binding.uploadImageView.getCurrentImageUrl(),
                        binding.uploadImageView.isOriginalImageShown());
            }
        }

        public void bind(@NonNull DishItemVO vo) {
            binding.setItem(vo);
        }
    }

    /**
     * Shared by all holders and read at click time, so it may be set after rows are bound; while
     * null, clicks are dropped.
     */
    private OnDishClickListener listener;

    @NonNull
    @Override
    protected DishViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.ng_dish_menu_batch_upload_image_item_layout, parent, false);
        DishViewHolder viewHolder = new DishViewHolder(view);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull DishViewHolder holder, @NonNull DishItemVO item) {
        holder.bind(item);
    }

    public void setOnDishClickListener(OnDishClickListener listener) {
        this.listener = listener;
    }

    public interface OnDishClickListener {

        void onDishClick(DishItemVO model, int position, String imageUrl, boolean isPreview);
    }
}
