/*
 * Lists discount rules as rows, and each row has its own nested dish list backed by a per-holder
 * GoodsDiscountDishAdapter. Each RuleViewHolder binds one rule, wires the delete icon, the title
 * and the rate field, and rebuilds the inner list from that rule's dishes. Tapping the rate field
 * opens a CategoryDiscountDialog. Confirming it writes the rate into the field and then onto every
 * dish shown in the inner list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.mainfeature.promotion.view.categorydiscount.CategoryDiscountDialog;
import com.sankuai.ngboss.mainfeature.promotion.view.goodsdiscount.GoodsDiscountDishAdapter;

/**
 * 商品折扣规则适配器
 */
public final class DiscountRuleAdapter3 extends RecyclerView.Adapter<DiscountRuleAdapter3.RuleViewHolder> {

    /** 规则列表 */
    @NotNull
    private List<GoodsDiscountRuleItem> rules = new ArrayList<>();

    /**
     * Stays null until setListener is called; until then confirmRate skips the callback.
     */
    @Nullable
    private OnRuleEditListener listener;

    /** 规则编辑监听接口 */
    public interface OnRuleEditListener {
        void onRuleEdited(int position, @NotNull GoodsDiscountRuleItem item);
    }

    // 添加规则
    public final void addRule() {
        GoodsDiscountRuleItem newItem = new GoodsDiscountRuleItem(null, new ArrayList<GoodsDiscountDishItem>());
        rules.add(newItem);
        notifyItemInserted(rules.size() - 1);
        // Row 0 was bound while it was the only rule, with its delete icon INVISIBLE. Going from
        // one rule to two must rebind it so that bind shows the icon.
        if (rules.size() == 2) {
            notifyItemChanged(0);
        }
    }

    @NotNull
    @Override
    public RuleViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes4.ng_goods_discount_rule_item, parent, false);

        return new RuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RuleViewHolder holder, int position) {
        // Positions outside the list are ignored, and the holder keeps whatever it showed before.
        if (position < 0 || position >= rules.size()) return;
        holder.bind(position, "规则 " + (position + 1));
    }

    public final void setRules(@NotNull List<GoodsDiscountRuleItem> data) {
        // Contents are copied into the adapter's own list, so adding to or removing from data
        // later does not reach the adapter.
        rules.clear();
        rules.addAll(data);
        notifyDataSetChanged();
    }

    @NotNull
    public final List<GoodsDiscountRuleItem> getRules() {
        // Returns the live list, not a copy. deleteRule removes from it directly, and any caller
        // that edits it must notify the adapter.
        return rules;
    }

    @Override
    public int getItemCount() {
        return rules.size();
    }

    public final void setListener(@NotNull OnRuleEditListener l) {
        this.listener = l;
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private GoodsDiscountRuleItemBinding binding;

        @NotNull
        private GoodsDiscountDishAdapter itemAdapter;

        public RuleViewHolder(@NotNull View itemView) {
            super(itemView);
            // Each holder gets one binding and one inner dish adapter, reused on every bind.
            // setupInput runs only here because the field's setup never depends on the bound rule.
            GoodsDiscountRuleItemBinding bind = GoodsDiscountRuleItemBinding.bind(itemView);
            this.binding = bind;
            this.itemAdapter = new GoodsDiscountDishAdapter();

            setupInput();
        }

        private static final void deleteRule(int position, DiscountRuleAdapter3 adapter, View it) {
            if (ClickGuard.isFastClick()) {
                return;
            }
            // The position is the one captured at bind time. A -1 is rejected because remove would
            // throw on it, and a fast repeat click is dropped before that check.
            if (position == -1) {
                return;
            }
            adapter.getRules().remove(position);
            // A full refresh rebinds every remaining row, so titles are renumbered. For example,
            // deleting rule 2 of 3 makes the old 规则 3 read 规则 2, and icon and footer visibility
            // follow the new size.
            adapter.notifyDataSetChanged();
        }

        private static final void confirmRate(RuleViewHolder holder, DiscountRuleAdapter3 adapter, int position, View it) {
            // An empty rate field shows a toast and stops, so the listener is not told about this
            // rule.
            if (Objects.equals(holder.binding.lineEditView.getText(), "")) {
                View root = holder.binding.getRoot();
                ToastUtils.showToast(root.getContext(), "请输入折扣率");
                return;
            }
            OnRuleEditListener onRuleEditListener = adapter.listener;
            if (onRuleEditListener != null) {
                onRuleEditListener.onRuleEdited(position, adapter.getRules().get(position));
            }
        }
        
        @NotNull
        private CategoryDiscountDialog createDialog() {
            CategoryDiscountDialog.Builder builder = new CategoryDiscountDialog.Builder()
                    .setTitle("设置折扣率")
                    .setMessage("")
                    .withConfirmListener(new CategoryDiscountDialog.ConfirmClickListener() {
                        @Override
                        public void onConfirm(@NotNull String discountRate, @NotNull Dialog dialog) {
                            // Empty input keeps the dialog open only when the inner list has
                            // dishes. With no dishes, an empty rate clears the field and closes
                            // the dialog, and applyDiscount then returns at once.
                            if (TextUtils.isEmpty(discountRate) && CollectionUtils.isCollectionNotEmpty(itemAdapter.getDishes())) {
                                return;
                            }
                            EditText editText = dialog.findViewById(R.id.ng_category_discount_dialog_edit);
                            NgKeyboardUtils.hideSoftInputFromView(editText);
                            // The field must be written before applyDiscount, because
                            // applyDiscount reads the rate back from it.
                            binding.lineEditView.setText(discountRate);
                            dialog.dismiss();
                            applyDiscount();
                        }
                    })
                    .withCancelListener(dialog -> hideDialog(dialog));

            Context context = itemView.getContext();
            return builder.create(context);
        }

        private static final void hideDialog(Dialog it) {
            EditText editText = it.findViewById(R.id.ng_category_discount_dialog_edit);
            NgKeyboardUtils.hideSoftInputFromView(editText);
            it.dismiss();
        }

        /** 绑定内部商品列表 */
        private final void bindItems(int position) {
            RecyclerView recyclerView = binding.recyclerView;
            // The adapter and layout manager are reset on every bind, and nested scrolling is off
            // so the inner list does not scroll on its own inside the outer list.
            recyclerView.setAdapter(itemAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            recyclerView.setItemAnimator(null);
            recyclerView.setNestedScrollingEnabled(false);

            // The inner adapter receives only dishes that pass filterNotUnIssuedDishes, while the
            // rule's own dish list keeps all of them.
            List<GoodsDiscountDishItem> items = CollectionUtils5.toList(DishStatusUtils.INSTANCE.filterNotUnIssuedDishes(getRules().get(position).getDishList()));

            // The empty view appears only when the rule has dishes and all of them were filtered
            // out. A rule with no dishes shows the list instead.
            if (items.isEmpty() && !getRules().get(position).getDishList().isEmpty()) {
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                itemAdapter.setDishes(items);
            } else {
                binding.emptyView.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                itemAdapter.setDishes(items);
            }

            itemAdapter.setDishRemovedListener(new GoodsDiscountDishAdapter.DishRemovedListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onDishRemoved(long id) {
                    // Removal uses the rule held by the binding, so the dish is found by id in the
                    // full dish list. An id that is not found leaves the list unchanged.
                    GoodsDiscountRuleItem item = binding.getItem();
                    Objects.requireNonNull(item);
                    int delIndex = ListIndexFinder.indexOfId(item.getDishList(), id);
                    if (delIndex != -1) {
                        item.getDishList().remove(delIndex);
                    }
                    // The count is the full list size, filtered-out dishes included, so a rule
                    // with 3 dishes reads 折扣菜品(2) after one removal.
                    binding.valueView.setText("折扣菜品(" + item.getDishList().size() + ")");
                }
            });
        }

        /** 应用折扣率 */
        private final void applyDiscount() {
            if (TextUtils.isEmpty(binding.lineEditView.getText())) {
                return;
            }
            // The text is parsed with 0 given as the default. The rate goes only to dishes the
            // inner adapter holds, so dishes filtered out in bindItems keep their old rate.
            int discountRate = NgBoxUtils.parseIntOrDefault(binding.lineEditView.getText(), 0);
            for (GoodsDiscountDishItem dishItem : itemAdapter.getDishes()) {
                dishItem.getItem().setDiscountRate(discountRate);
            }
            itemAdapter.notifyDataSetChanged();
        }

        /** 绑定数据 */
        public final void bind(int position, @NotNull String title) {
            // executePendingBindings applies the new rule and label at once, so a recycled row
            // never shows the previous rule's values.
            binding.setItem(getRules().get(position));
            binding.setLabel(title);
            binding.executePendingBindings();

            if (getRules().size() > 1) binding.imageView.setVisibility(View.VISIBLE);
            else binding.imageView.setVisibility(View.INVISIBLE);

            // For any bound position this shows the footer on every row but the first once there
            // are two or more rules; with 3 rules, that is rows 1 and 2.
            if (getRules().size() > 1 && position >= 1 && position <= getRules().size() - 1) binding.footerView.setVisibility(View.VISIBLE);
            else binding.footerView.setVisibility(View.GONE);

            bindItems(position);

            DiscountRuleAdapter3 adapter = DiscountRuleAdapter3.this;
            // Both listeners capture this bind's position and are replaced on each rebind. The
            // title click is what hands the rule to the listener.
            binding.imageView.setOnClickListener(it -> deleteRule(position, adapter, it));
            binding.titleView.setOnClickListener(it -> confirmRate(this, adapter, position, it));

            setupTouch();
        }

        @SuppressLint("ClickableViewAccessibility")
        private final void setupTouch() {
            binding.lineEditView.editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(@NotNull View v, @NotNull MotionEvent event) {
                    // Action 1 is MotionEvent.ACTION_UP. The dialog opens on release and returning
                    // true consumes it, while every other action returns false and still reaches
                    // the field.
                    if (event.getAction() == 1) {
                        CategoryDiscountDialog dialog = createDialog();
                        dialog.show();
                        EditText editText = dialog.findViewById(R.id.ng_category_discount_dialog_edit);
                        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(@NotNull View view, boolean hasFocus) {
                                if (hasFocus) {
                                    NgKeyboardUtils.showSoftInputForView(view, 1);
                                }
                                else {
                                    NgKeyboardUtils.hideSoftInputFromView(view);
                                }
                            }
                        });
                        return true;
                    }
                    return false;
                }
            });
        }

        private final void setupInput() {
            // Restricts the field to digits, so the rate is entered as a plain integer percentage.
            binding.lineEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The rate field is worded as the page's checks word it ("请输入折扣率", "折扣率90%是9折").
            NGSingleLineEditView.setTitle(binding.lineEditView, "折扣率");
            binding.lineEditView.setUnit("%");
        }
    }
}
