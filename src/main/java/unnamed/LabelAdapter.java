/*
 * Binds DishUnitWrapper items into list rows that show unit-type labels, a name input and a price
 * input. Each view holder fills the labels from UnitType and attaches its watchers and input
 * filter once at creation, while bind only pushes the item into the binding and wires label
 * selection, so recycled rows do not pile up watchers. Text typed into the name input reaches the
 * adapter's text-changed listener through TextChangedWatcher; the retry listener runs only when
 * fireRetryListener is called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class LabelAdapter extends ItemViewBinder<DishUnitWrapper, LabelAdapter.LabelViewHolder> {
    /**
     * Both listeners are optional and invoked only when set through the setters below.
     */
    @Nullable
    private ResultSupplier<Unit> onRetryListener;
    @Nullable
    private Function1<? super String, Unit> onTextChangedListener;

    /**
     * Static accessor the view holder uses to pass the adapter itself as the binding's content
     * variable.
     */
    public static final LabelAdapter selfOf(LabelAdapter adapter) {
        return adapter.self();
    }

    private final LabelAdapter self() {
        return this;
    }

    public final void fireRetryListener() {
        ResultSupplier<Unit> listener = this.onRetryListener;
        if (listener != null) {
            listener.invoke();
        }

    }
    @Nullable
    public final Function1<String, Unit> getTextChangedListener() {
        // The wildcard is narrowed to Function1<String, Unit>; callers only pass String values,
        // which the stored listener accepts.
        return (Function1<String, Unit>)this.onTextChangedListener;
    }

    public final void setTextChangedListener(@Nullable Function1<? super String, Unit> listener) {
        this.onTextChangedListener = listener;
    }

    /**
     * Unlike the text listener, the retry listener cannot be set to null, since the parameter is
     * checked.
     */
    public final void setRetryListener(@NotNull ResultSupplier<Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.onRetryListener = listener;
    }

    @Override
    @NotNull
    protected LabelAdapter.LabelViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because the RecyclerView adds the row view itself.
        DishUnitContentBinding binding = DishUnitContentBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new LabelAdapter.LabelViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NotNull LabelAdapter.LabelViewHolder holder, @NotNull DishUnitWrapper item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    public final class LabelViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final DishUnitContentBinding binding;

        public LabelViewHolder(@NotNull DishUnitContentBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            LabelsView labelsView = this.binding.labels;
            // One label per UnitType constant in declaration order, so label position p
            // corresponds to unit type p + 1 in bind.
            UnitType[] unitTypes = UnitType.values();
            ArrayList<String> unitNames = new ArrayList<>(unitTypes.length);
            int count = unitTypes.length;

            for(int index = 0; index < count; ++index) {
                UnitType unitType = unitTypes[index];
                unitNames.add(unitType.getUnit());
            }

            labelsView.setLabels(unitNames);
            TextWatcher watcher = new TextWatcher() {
                @Override
                @SuppressLint({"SetTextI18n"})
                public void afterTextChanged(@NotNull Editable s) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    // Typing in the price input rewrites the name input's description: the
                    // resource text when empty, otherwise a prompt that embeds the typed text.
                    boolean empty = TextUtils.isEmpty(s);
                    if (empty) {
                        LabelViewHolder.this.getBinding().nameInput.descriptionText.setText(ResourceUtils.getString(StringRes3.ng_dish_unit_description));
                    } else {
                        LabelViewHolder.this.getBinding().nameInput.descriptionText.setText("请输入【" + s + "】对应的公斤数");
                    }
                }
                @Override
                public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }
                @Override
                public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(s, "s");
                }
            };
            this.binding.priceInput.addTextWatcher(watcher);
            NgPriceUtils.DecimalInputFilter filter = new NgPriceUtils.DecimalInputFilter();
            // The name input accepts at most 5 decimal places and values up to 999.99999.
            filter.setDecimalDigits(5);
            filter.setMaxValue(999.99999);
            this.binding.nameInput.setFilters(filter);
            // Forwards name edits to whichever listener the adapter holds at the moment of each
            // edit.
            this.binding.nameInput.addTextWatcher(new TextChangedWatcher(LabelAdapter.this));
        }

        public final void bind(@NotNull DishUnitWrapper item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setUnit(item);
            this.binding.setContent(LabelAdapter.selfOf(LabelAdapter.this));
            // Label selection is wired only when the item requires a name.
            if (item.isNameRequired()) {
                LabelViewHolder holder = this;
                this.binding.labels.setOnLabelSelectChangeListener((view, data, isSelect, position) -> {
                    // Positions are 0-based and unit types 1-based: selecting label 1 sets unit
                    // type 2. The divider and name input become VISIBLE (0) for a weight unit and
                    // GONE (8) otherwise.
                    item.setUnitType(position + 1);
                    holder.binding.divider.setVisibility(item.isWeightUnit() ? 0 : 8);
                    holder.binding.nameInput.setVisibility(item.isWeightUnit() ? 0 : 8);
                });
                // Preselects the label for the stored type with fallback 1, so a type of 3 selects
                // label index 2 and the fallback selects the first label.
                this.binding.labels.setSelects(new int[]{NgBoxUtils.intOrDefault(Integer.valueOf(item.getUnitTypeValue()), 1) - 1});
            }

            // Cleared explicitly when the count is zero or less so a recycled row does not keep
            // the previous item's prompt.
            if (item.getItemCount() > 0) {
                this.binding.value.setText(ResourceUtils.formatString(StringRes3.ng_dish_link_count_prompt_text, Integer.valueOf(item.getItemCount())));
            } else {
                this.binding.value.setText("");
            }

            // Applies the bound variables now rather than on the next frame, so the row is correct
            // before it is measured.
            this.binding.executePendingBindings();
        }

        @NotNull
        public final DishUnitContentBinding getBinding() {
            return this.binding;
        }
    }
}
