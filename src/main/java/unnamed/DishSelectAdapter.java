/*
 * Binds table-selection items into rows that show a name, an area name, a hint view and an
 * editable number field. selectedIds holds the table ids whose hint is shown. Typing in a row's
 * input removes that table id from the set, hides the hint and stores the text in the item through
 * setNo. bindItemText detaches the watcher before setting the text and reattaches it afterwards,
 * so rebinding a recycled row does not fire the watcher or clear a selection.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;

import com.sankuai.ngboss.mainfeature.table.view.TableSelectedVO;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.collections.CollectionsKt;

public final class DishSelectAdapter extends ItemViewBinder<TableSelectedVO, DishSelectAdapter.ItemViewHolder> {
    /**
     * A LinkedHashSet keeps ids in insertion order. getSelectedIds returns this same set, not a
     * copy.
     */
    @NotNull
    private final Set<Integer> selectedIds = new LinkedHashSet<Integer>();

    /**
     * getOrNull returns null for an index out of range. This covers -1, which getAdapterPosition
     * returns when the holder has no position.
     */
    @Nullable
    public final TableSelectedVO getItem(int index) {
        List list = this.getAdapter().getItems();
        Intrinsics.checkNotNullExpressionValue(list, "getItems(...)");
        return (TableSelectedVO) CollectionsKt.getOrNull(list, index);
    }

    @Override
    protected void onBindViewHolder(@NotNull final ItemViewHolder holder, @NotNull TableSelectedVO item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.getBinding().label.setText(item.getName());
        holder.getBinding().valueView.setText(item.getAreaName());
        // The hint is visible only while the item's table id is in selectedIds.
        holder.getBinding().hintView.setVisibility(CollectionsKt.contains(this.selectedIds, item.getTableId()) ? View.VISIBLE : View.GONE);
        // The input text is set last, through the method that keeps the watcher detached during
        // the update.
        holder.bindItemText(item);
    }

    @NotNull
    public final Set<Integer> getSelectedIds() {
        return this.selectedIds;
    }

    @Override
    @NotNull
    protected ItemViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        BaseBinding3 binding = BaseBinding3.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ItemViewHolder(binding);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BaseBinding3 binding;
        @NotNull
        private final TextWatcherAdapter textWatcher;

        public ItemViewHolder(@NotNull BaseBinding3 mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
            // One watcher per holder, created once and reused on every bind.
            this.textWatcher = new TextWatcherAdapter(){

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // The item is looked up by the holder's current position at edit time, because
                    // a recycled holder shows different items over its life.
                    TableSelectedVO dishItem = DishSelectAdapter.this.getItem(ItemViewHolder.this.getAdapterPosition());
                    if (dishItem != null) {
                        Set<Integer> set = DishSelectAdapter.this.getSelectedIds();
                        Integer n = dishItem.getTableId();
                        // remove returns true only if the id was present, so the hint is hidden on
                        // the first edit after the row was marked.
                        if (TypeIntrinsics.asMutableCollection(set).remove(n)) {
                            ItemViewHolder.this.getBinding().hintView.setVisibility(View.GONE);
                        }
                        // Writes the typed text into the item so that a later bindItemText shows
                        // it again through getNo.
                        dishItem.setNo(String.valueOf(s));
                    }
                }
            };
        }

        public final void bindItemText(@NotNull TableSelectedVO item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Without detaching first, setText would trigger onTextChanged and wrongly unmark the
            // row and rewrite the item.
            this.binding.input.removeTextChangedListener(this.textWatcher);
            this.binding.input.setText(item.getNo());
            this.binding.input.addTextChangedListener(this.textWatcher);
        }

        @NotNull
        public final BaseBinding3 getBinding() {
            return this.binding;
        }
    }
}
