/*
 * Binds the single header row of a break-even settings list, where the user picks either a
 * suggested gross-profit margin or types a margin of their own. onCreateViewHolder inflates the
 * layout binding into a holder. Each bind first fills text and visibility from the header item,
 * then wires the click handlers. The item is the state that lasts across rebinds:
 * updateRecommendState writes the chosen mode into it, and RateTextWatcher writes typed input into
 * it as the input rate. Add/edit and sync taps go to the one optional click listener set on the
 * adapter.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenHeaderVO;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.BreakEvenIncomeExpenseCategory;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestBreakEvenConfig;
import com.sankuai.ngboss.mainfeature.setting.breakeven.model.SuggestType;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public final class BreakEvenHeaderAdapter extends ItemViewBinder<BreakEvenHeaderVO, BreakEvenHeaderAdapter.BreakEvenHeaderViewHolder> {

    /**
     * Shared by every holder this adapter creates; while it is null, taps on the add/edit and sync
     * views do nothing.
     */
    @Nullable
    private Function1<? super View, Unit> clickListener;

    public final void setClickListener(@Nullable Function1<? super View, Unit> clickListener) {
        this.clickListener = clickListener;
    }

    @Nullable
    public final Function1<View, Unit> getClickListener() {
        // Unchecked cast that narrows the stored `? super View` function type to View; a function
        // that accepts a supertype of View also accepts a View.
        return (Function1<View, Unit>) this.clickListener;
    }

    @Override
    protected void onBindViewHolder(@NotNull BreakEvenHeaderViewHolder holder, @NotNull BreakEvenHeaderVO item) {
        // Stores the bound item as the row view's tag, so the item can be read back from the view
        // alone.
        holder.itemView.setTag(item);
        holder.bind(item);
    }

    @Override
    @NotNull
    protected BreakEvenHeaderViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        BreakEvenSettingsHeadItemBinding binding = BreakEvenSettingsHeadItemBinding.inflate(inflater, parent, false);
        return new BreakEvenHeaderViewHolder(binding);
    }

    public final class BreakEvenHeaderViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final BreakEvenSettingsHeadItemBinding binding;

        @Nullable
        private RateTextWatcher rateTextWatcher;

        public BreakEvenHeaderViewHolder(@NotNull BreakEvenSettingsHeadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Both steps run again on every bind because holders are recycled and the click lambdas
         * must capture the item currently shown.
         */
        public final void bind(@NotNull BreakEvenHeaderVO item) {
            bindContent(this.binding, item);
            bindClickListeners(this.binding, item);
        }

        /**
         * Fills all texts and visibilities from the item. A missing config or toast position
         * becomes -1, which matches neither suggest type, so no toast text is shown.
         */
        public final void bindContent(@NotNull BreakEvenSettingsHeadItemBinding binding, @NotNull BreakEvenHeaderVO item) {
            binding.actionView.setTextColor(ResourceUtils.getColor(item.getRecommendEnabled() ? ColorRes2.NGTitleColor : ColorRes2.NGDisableTextColor));
            SuggestBreakEvenConfig suggestBreakEvenConfig = item.getSuggestBreakEvenConfig();
            Integer position;
            int toastPosition;
            if (suggestBreakEvenConfig != null && (position = suggestBreakEvenConfig.getToastPosition()) != null) {
                toastPosition = position;
            } else {
                toastPosition = -1;
            }
            // The label is hidden first on every bind so a recycled row never keeps the previous
            // item's recommend toast.
            binding.labelView.setVisibility(View.GONE);
            // The note is also the manual option's label, so it keeps its layout text rather than
            // being hidden.
            binding.noteView.setText(ResourceUtils.getString(R.string.ng_break_even_manual_gross_profit));
            if (toastPosition == SuggestType.RECOMMEND.getValue()) {
                binding.labelView.setVisibility(View.VISIBLE);
                TextView textView = binding.labelView;
                SuggestBreakEvenConfig suggestBreakEvenConfig2 = item.getSuggestBreakEvenConfig();
                textView.setText(suggestBreakEvenConfig2 != null ? suggestBreakEvenConfig2.getToastMsg() : null);
            } else if (toastPosition == SuggestType.MANUAL.getValue()) {
                // Only the MANUAL case replaces the note's default text with the toast message.
                binding.noteView.setVisibility(View.VISIBLE);
                TextView textView2 = binding.noteView;
                SuggestBreakEvenConfig suggestBreakEvenConfig3 = item.getSuggestBreakEvenConfig();
                textView2.setText(suggestBreakEvenConfig3 != null ? suggestBreakEvenConfig3.getToastMsg() : null);
            }
            SuggestBreakEvenConfig suggestBreakEvenConfig4 = item.getSuggestBreakEvenConfig();
            Integer suggestMarginRate;
            int marginRate;
            // A missing config or rate shows as 0; otherwise the rate is scaled through
            // NgPriceUtils with factor 100 and has trailing zeros trimmed before " %" is added.
            if (suggestBreakEvenConfig4 != null && (suggestMarginRate = suggestBreakEvenConfig4.getSuggestMarginRate()) != null) {
                marginRate = suggestMarginRate;
            } else {
                marginRate = 0;
            }
            String trimTrailingZeros = NgPriceUtils.trimTrailingZeros(String.valueOf(NgPriceUtils.convertFenToUnit(marginRate, 100)));
            TextView textView3 = binding.extraView;
            textView3.setText(trimTrailingZeros + " %");
            // Limits typed input to at most 99.99 with two decimal places.
            NgPriceUtils.setDecimalInputFilter(binding.searchInput, 99.99d, 2);
            String str = item.getInputRate();
            // The previous watcher is removed before setText, because it still holds the previous
            // item and would otherwise overwrite that item's input rate with this item's text.
            if (this.rateTextWatcher != null) {
                binding.searchInput.removeTextChangedListener(this.rateTextWatcher);
            }
            // A null stored rate clears the field; otherwise the stored value is parsed with
            // factor 100 for display.
            if (str != null) {
                binding.searchInput.setText(NgPriceUtils.trimTrailingZeros(String.valueOf(NgPriceUtils.parseToFloat(str, 100))));
            } else {
                binding.searchInput.setText((CharSequence) null);
            }
            // The new watcher is attached only after the text is set, so only later edits by the
            // user reach this item.
            this.rateTextWatcher = new RateTextWatcher(item);
            binding.searchInput.addTextChangedListener(this.rateTextWatcher);
            binding.contentLayout.setVisibility(item.getRecommendEnabled() ? View.VISIBLE : View.GONE);
            TextView textView4 = binding.hintView;
            List<BreakEvenIncomeExpenseCategory> bookExpenses = item.getBookExpenseList();
            // Joins expense names with "/", for example names A and B become "A/B"; a null list
            // shows empty text.
            textView4.setText(bookExpenses == null ? "" : bookExpenses.stream().map(this::formatExpenseName).collect(Collectors.joining("/")));
            // A null or empty list shows the add wording and hides the hint; otherwise the edit
            // wording shows with the count, for example 3 entries give "从记账本同步(3项)".
            if (CollectionUtils.isEmpty(item.getBookExpenseList())) {
                binding.detailView.setText("添加");
                binding.amountView.setText("从记账本同步");
                binding.hintView.setVisibility(View.GONE);
            } else {
                binding.detailView.setText("编辑");
                TextView textView5 = binding.amountView;
                textView5.setText("从记账本同步(" + item.getBookExpenseList().size() + "项)");
                binding.hintView.setVisibility(View.VISIBLE);
            }
            Integer manualSize = item.getManualSize();
            // A null or non-positive manual size shows the label with no count.
            int intValue = manualSize != null ? manualSize.intValue() : 0;
            if (intValue > 0) {
                TextView textView6 = binding.statusView;
                textView6.setText("自定义费用(" + intValue + "项)");
            } else {
                binding.statusView.setText("自定义费用");
            }
            // Runs last, so the visibilities set for the selected mode override earlier ones such
            // as contentLayout.
            updateRecommendState(item.getRecommendSelected(), item);
        }

        /**
         * Each lambda captures the current item and holder, which is why these listeners are set
         * again on every bind.
         */
        private final void bindClickListeners(BreakEvenSettingsHeadItemBinding binding, BreakEvenHeaderVO item) {
            binding.headerLayout.setOnClickListener(view -> onRecommendClicked(item, this, view));
            binding.footerLayout.setOnClickListener(view -> onManualClicked(this, item, view));
            binding.detailView.setOnClickListener(view -> onAddOrEditClicked(BreakEvenHeaderAdapter.this, view));
            binding.unitView.setOnClickListener(view -> onSyncFromBookClicked(BreakEvenHeaderAdapter.this, view));
        }

        private final void onRecommendClicked(BreakEvenHeaderVO item, BreakEvenHeaderViewHolder holder, View it) {
            // When recommendation is disabled, the tap is ignored completely and not reported. The
            // manual tap below always reports and switches.
            if (item.getRecommendEnabled()) {
                Analytics3.reportClick("b_eco_gbohvtki_mc", "c_eco_rok9j4wg");
                holder.updateRecommendState(true, item);
            }
        }

        private final void onManualClicked(BreakEvenHeaderViewHolder holder, BreakEvenHeaderVO item, View it) {
            Analytics3.reportClick("b_eco_a1ad75z7_mc", "c_eco_rok9j4wg");
            holder.updateRecommendState(false, item);
        }

        private void onAddOrEditClicked(BreakEvenHeaderAdapter adapter, View it) {
            Function1<View, Unit> clickListener;
            // Both forwarding handlers pass their tapped view to the same adapter listener, so
            // that listener must tell add/edit and sync apart by the view.
            if (it != null && (clickListener = adapter.getClickListener()) != null) {
                clickListener.invoke(it);
            }
        }

        private void onSyncFromBookClicked(BreakEvenHeaderAdapter adapter, View it) {
            Function1<View, Unit> clickListener;
            if (it != null && (clickListener = adapter.getClickListener()) != null) {
                clickListener.invoke(it);
            }
        }

        private final CharSequence formatExpenseName(BreakEvenIncomeExpenseCategory bep) {
            // String.valueOf turns a null name into the text "null".
            return String.valueOf(bep.getItemName());
        }

        /**
         * Stores the mode in the item so it survives rebinding, and gives the header and footer
         * opposite selected states. When selected, the holder shows the suggested rate and hides
         * manual input. A rate from 4000 to 7000 inclusive gets the normal text in the assist
         * colour; any other rate gets the tip text in the link colour. For example, 7000 shows the
         * normal text, while 3999 and 7001 show the tip. When not selected, the input shows and
         * the recommend-only views are hidden.
         */
        private void updateRecommendState(boolean selected, BreakEvenHeaderVO item) {
            item.setRecommendSelected(selected);
            this.binding.headerLayout.setSelected(selected);
            this.binding.footerLayout.setSelected(!selected);
            SuggestBreakEvenConfig suggestBreakEvenConfig = item.getSuggestBreakEvenConfig();
            Integer suggestMarginRate;
            int recommendRate;
            if (suggestBreakEvenConfig != null && (suggestMarginRate = suggestBreakEvenConfig.getSuggestMarginRate()) != null) {
                recommendRate = suggestMarginRate;
            } else {
                recommendRate = 0;
            }
            if (selected) {
                this.binding.extraView.setVisibility(View.VISIBLE);
                this.binding.searchInput.setVisibility(View.GONE);
                this.binding.subtitleView.setVisibility(View.GONE);
                this.binding.valueView.setVisibility(View.VISIBLE);
                boolean z = false;
                if (4000 <= recommendRate && recommendRate < 7001) {
                    z = true;
                }
                if (z) {
                    this.binding.valueView.setText(ResourceUtils.getString(StringRes3.ng_break_even_recommend_gross_profit));
                    this.binding.valueView.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
                } else {
                    this.binding.valueView.setTextColor(ResourceUtils.getColor(ColorRes2.NGLinkColor));
                    this.binding.valueView.setText(ResourceUtils.getString(StringRes3.ng_break_even_recommend_gross_profit_tip));
                }
                this.binding.contentLayout.setVisibility(View.VISIBLE);
                this.binding.rootView.setVisibility(View.VISIBLE);
                return;
            }
            this.binding.extraView.setVisibility(View.GONE);
            this.binding.searchInput.setVisibility(View.VISIBLE);
            this.binding.subtitleView.setVisibility(View.VISIBLE);
            this.binding.contentLayout.setVisibility(View.GONE);
            this.binding.rootView.setVisibility(View.GONE);
            this.binding.valueView.setVisibility(View.GONE);
        }

        public final class RateTextWatcher implements TextWatcher {
            /**
             * Fixed to one item; bindContent replaces the watcher whenever the holder shows
             * another item.
             */
            final BreakEvenHeaderVO item;

            RateTextWatcher(BreakEvenHeaderVO breakEvenHeaderVO) {
                super();
                this.item = breakEvenHeaderVO;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    // Runs after every change and stores the text parsed with factor 1 as a
                    // string; a null editable clears the stored rate.
                    this.item.setInputRate(String.valueOf(NgPriceUtils.parseToFen(editable.toString(), 1)));
                } else {
                    this.item.setInputRate((String) null);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        }
    }
}
