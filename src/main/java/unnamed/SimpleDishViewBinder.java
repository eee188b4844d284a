package unnamed;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to.SimpleDishTo;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Row of a dish without a display category: its name, and a "go set" action when the dish may be
 * edited. A tap hands the dish to the item click listener.
 */
public class SimpleDishViewBinder extends ItemViewBinder<SimpleDishTo, SimpleDishViewBinder.ViewHolder> {
    private Function1<? super SimpleDishTo, Unit> onItemClickListener;

    public void setOnItemClickListener(Function1<? super SimpleDishTo, Unit> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        BaseDishControlBinding binding = DataBindingUtil.inflate(inflater, R.layout.ng_no_related_category_list_fragment_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, SimpleDishTo item) {
        holder.binding.setDish(item);
        holder.binding.executePendingBindings();
        NGSingleLineView.setTitle(holder.binding.singleLineView, item.getName());
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.invoke(item);
            }
        });
    }

    /** Holds the row binding. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseDishControlBinding binding;

        ViewHolder(BaseDishControlBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
