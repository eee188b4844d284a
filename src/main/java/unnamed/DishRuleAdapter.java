/*
 * Binds each DishRuleType item to a single-line row showing a fixed title, the current
 * same-or-different text and a matching description. onCreateViewHolder inflates the row binding,
 * and onBindViewHolder hands the item to the holder. The holder's click listener opens a
 * two-choice wheel dialog. Picking a choice rewrites the row text and description, stores the
 * choice on the item through setSame, and passes true for the same-dish choice or false otherwise
 * to the adapter's optional selection callback. The holder is an inner class, so it reads the
 * adapter's context and callback when a choice is made.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class DishRuleAdapter extends ItemViewBinder<DishRuleType, DishRuleAdapter.DishRuleViewHolder> {

    @NotNull
    private Context context;
    /**
     * Optional listener; when null, a selection only updates the row and the item. It is read at
     * selection time, so setting it after rows are bound still takes effect.
     */
    @Nullable
    private Function1<? super Boolean, Unit> selectionCallback;

    public DishRuleAdapter(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final Function1<Boolean, Unit> getSelectionCallback() {
        return (Function1<Boolean, Unit>) this.selectionCallback;
    }

    public final class DishRuleViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private DishRuleItemBinding binding;

        /**
         * Refreshes only the description line; the caller sets the row text separately.
         */
        public static final void updateSelection(DishRuleViewHolder $this, DishPurchaseType type, final DishRuleType item) {
            $this.bindDescription(type, item);
        }

        private static final void onItemClick(DishRuleViewHolder this$0, DishRuleType item, View it) {
            this$0.showRuleDialog(item);
        }

        public DishRuleViewHolder(@NotNull DishRuleItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            this.binding = mBinding;
        }

        /**
         * Index 0 stands for the same-dish choice and 1 for the other, both for the data-source
         * start position and the highlighted row; e.g. an item whose isSame() is false opens with
         * index 1 selected.
         */
        private final void showRuleDialog(final DishRuleType item) {
            WheelBottomDialog dialog = new WheelBottomDialog(DishRuleAdapter.this.getContext());
            DishRuleDialogContent dataSource = new DishRuleDialogContent();
            dialog.setTitle("菜品规则");
            dialog.setDataSource(dataSource, false, item.isSame() ? 0 : 1);
            dialog.setSelectedIndex(item.isSame() ? 0 : 1);
            final DishRuleAdapter dishRuleAdapter = DishRuleAdapter.this;
            dialog.setListener(new ItemSelectListener<DishPurchaseType>() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onSelected(ArrayList<DishPurchaseType> datas, Dialog dialog) {
                    Intrinsics.checkNotNullParameter(datas, "datas");
                    Intrinsics.checkNotNullParameter(dialog, "dialog");
                    Intrinsics.checkNotNullExpressionValue(datas.get(0), "get(...)");
                    // Only the first selected entry is used. The row text and description are
                    // refreshed before the item's flag changes, which works because
                    // bindDescription reads the picked type, not item.isSame().
                    DishPurchaseType type = (DishPurchaseType) datas.get(0);
                    DishRuleViewHolder.this.getBinding().ruleLine.setText(type.getText());
                    DishRuleViewHolder.updateSelection(DishRuleViewHolder.this, type, item);
                    item.setSame(datas.get(0) == DishPurchaseType.SAME_DISH);
                    Function1<Boolean, Unit> selectionCallback = dishRuleAdapter.getSelectionCallback();
                    if (selectionCallback != null) {
                        // The callback receives the same boolean just stored on the item, so a
                        // listener sees the item and the flag agree.
                        selectionCallback.invoke(Boolean.valueOf(datas.get(0) == DishPurchaseType.SAME_DISH));
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
        }

        /**
         * Picks the item's same or different description by the type's isSameDishOnly flag.
         */
        private final void bindDescription(DishPurchaseType type, DishRuleType item) {
            NGSingleLineView.setDescription(this.binding.ruleLine, type.isSameDishOnly() ? item.getSameDescription() : item.getDifferentDescription());
        }

        public final void bind(@NotNull final DishRuleType item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // A new listener replaces the previous one on each bind, so a recycled row opens the
            // dialog for the item it currently shows.
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    DishRuleAdapter.DishRuleViewHolder.onItemClick(DishRuleAdapter.DishRuleViewHolder.this, item, it);
                }
            });
            NGSingleLineView.setTitle(this.binding.ruleLine, "菜品规则");
            // Row state is derived from the item's flag on every bind rather than kept in the
            // holder, so recycling cannot carry over a previous item's choice.
            DishPurchaseType type = item.isSame() ? DishPurchaseType.SAME_DISH : DishPurchaseType.DIFFERENT_DISH;
            this.binding.ruleLine.setText(type.getText());
            bindDescription(type, item);
        }

        @NotNull
        public final DishRuleItemBinding getBinding() {
            return this.binding;
        }
    }

    public final void setSelectionCallback(@Nullable Function1<? super Boolean, Unit> unaryFunction) {
        this.selectionCallback = unaryFunction;
    }

    @Override
    @NotNull
    protected DishRuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent, because RecyclerView attaches the row itself.
        DishRuleItemBinding binding = DishRuleItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new DishRuleViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull DishRuleViewHolder holder, @NotNull DishRuleType item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }
}
