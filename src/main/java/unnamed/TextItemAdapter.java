/*
 * A multitype binder for String items that inflates a fixed footer layout and binds no data, so
 * every item of this type renders the same footer view.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public final class TextItemAdapter extends ItemViewBinder<String, TextItemAdapter.ItemViewHolder> {


    @Override
    protected void onBindViewHolder(@NotNull ItemViewHolder holder, @NotNull String item) {
        // 占位，footer不做数据绑定
    }

    @Override
    @NotNull
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        // Inflated with the parent but not attached, so the RecyclerView adds the view itself.
        AccountBookHqHomeFooterBinding itemBinding = AccountBookHqHomeFooterBinding.inflate(inflater, parent, false);
        return new ItemViewHolder(itemBinding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(@NotNull AccountBookHqHomeFooterBinding itemBinding) {
            super(itemBinding.getRoot());

        }
    }
}
