/*
 * Binds plain String items to a title row in a multitype RecyclerView list. The binder inflates
 * the title layout and wraps it in a view holder that creates its data binding once. On each bind
 * it sets the string as the title and flushes the binding at once.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class FullReduceTitleAdapter extends ItemViewBinder<String, FullReduceTitleAdapter.TitleViewHolder> {
    /**
     * 创建ViewHolder
     */
    @NotNull
    @Override
    protected TitleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.ng_full_reduce_show_title_item, parent, false);
        Objects.requireNonNull(view);
        return new TitleViewHolder(view);
    }

    /**
     * 设置数据
     */
    @Override
    protected void onBindViewHolder(@NotNull TitleViewHolder holder, @NotNull String item) {
        holder.bindType(item);
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private ShowTitleItemBinding binding;

        public TitleViewHolder(@NotNull View itemView) {
            super(itemView);
            binding = ShowTitleItemBinding.bind(itemView);
        }

        public final void bindType(@NotNull String type) {
            binding.setTitle(type);
            // Pending bindings are applied now rather than on the next frame, so the new title
            // shows during this bind pass.
            binding.executePendingBindings();
        }
    }
}
