package unnamed;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The category header row of the store-parameter list: the category's name.
 */
public final class MenuCategoryItemBinder extends ItemViewBinder<MenuCategoryTO, MenuCategoryItemBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        SingleTextBindingBase binding = DataBindingUtil.inflate(inflater, R.layout.ng_store_params_category, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MenuCategoryTO category) {
        holder.binding.textView.setText(category.categoryName == null ? "" : category.categoryName);
    }

    /** Holds the header row's binding. */
    static final class ViewHolder extends RecyclerView.ViewHolder {
        final SingleTextBindingBase binding;

        ViewHolder(SingleTextBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
