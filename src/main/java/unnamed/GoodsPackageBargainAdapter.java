/*
 * Binds each GoodsPackageBargainRule into a row whose nested list shows the rule's goods through
 * NgPriceItemAdapter. Tapping the row image passes the rule's position to the count callback,
 * which does nothing until setCountCallback replaces it. The image is hidden when the view model's
 * current campaign has exactly one element rule. The row's edit field accepts digits only and is
 * cleared whenever its text becomes "0".
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.promotion.view.goodspackagebargain.GoodsPackageBargainViewModel;

import org.jetbrains.annotations.NotNull;

public final class GoodsPackageBargainAdapter
        extends ItemViewBinder<GoodsPackageBargainRule, GoodsPackageBargainAdapter.GoodsPackageBargainViewHolder> {

    @NotNull
    private final GoodsPackageBargainViewModel viewModel;

    /**
     * Looked up through getCountCallback at click time, so a replacement also reaches rows that
     * were bound earlier.
     */
    @NotNull
    private Function1<? super Integer, Unit> countCallback;

    public GoodsPackageBargainAdapter(@NotNull GoodsPackageBargainViewModel viewModel) {
        super();
        this.viewModel = viewModel;

        countCallback = i -> ignore((int) i);
    }

    @Override
    protected void onBindViewHolder(
            @NotNull final GoodsPackageBargainViewHolder holder,
            @NotNull final GoodsPackageBargainRule item) {
        // -1 is RecyclerView's NO_POSITION, so a holder that is no longer tied to an adapter item
        // is left unbound.
        if (holder.getAdapterPosition() == -1) {
            return;
        }

        holder.bind(item);
    }

    private static final Unit ignore(int i) {
        return Unit.INSTANCE;
    }

    @Override
    @NotNull
    protected GoodsPackageBargainViewHolder onCreateViewHolder(
            @NotNull final LayoutInflater inflater, @NotNull final ViewGroup parent) {
        BargainRuleItemBinding binding =
                BargainRuleItemBinding.inflate(inflater, parent, false);
        return new GoodsPackageBargainViewHolder(
                binding);
    }

    @NotNull
    public final Function1<Integer, Unit> getCountCallback() {
        // The stored function accepts Integer or a supertype, so exposing it as taking Integer
        // only narrows what callers may pass.
        return (Function1<Integer, Unit>) this.countCallback;
    }

    public final void setCountCallback(
            @NotNull Function1<? super Integer, Unit> countCallback) {
        this.countCallback = countCallback;
    }

    @NotNull
    public final GoodsPackageBargainViewModel getViewModel() {
        return this.viewModel;
    }

    public final class GoodsPackageBargainViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final BargainRuleItemBinding binding;

        /**
         * Each holder has one nested adapter, attached to the row's RecyclerView once in the
         * constructor and refilled on every bind.
         */
        @NotNull
        private final MultiTypeAdapter ruleAdapter = new MultiTypeAdapter();

        public final void bind(@NotNull final GoodsPackageBargainRule item) {
            this.binding.setModel(item);
            this.binding.textView.setText(item.getLadderLabel());
            this.ruleAdapter.setItems(item.buildGoodsItems());
            this.ruleAdapter.notifyDataSetChanged();
            // The listener is reset on each bind so it captures the rule that this recycled holder
            // now shows.
            this.binding.imageView.setOnClickListener(view ->
            invokeCountCallback(GoodsPackageBargainAdapter.this,item,(View) view));
            // Counts the element rules of the whole current campaign, not of this item: exactly
            // one hides the image, and any other count, including zero, shows it.
            int size = GoodsPackageBargainAdapter.this.getViewModel()
                    .getCurrentCampaign().getGoodsFullSpecialRuleTO().getElementRuleList().size();
            this.binding.imageView.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
            // Runs pending binding updates now instead of at the next frame, so the recycled row
            // shows this item immediately.
            this.binding.executePendingBindings();
        }

        private static final void invokeCountCallback(GoodsPackageBargainAdapter adapter,
                                               GoodsPackageBargainRule  rule, View view) {
            adapter.getCountCallback().invoke(rule.getPosition());
        }


        public GoodsPackageBargainViewHolder(@NotNull BargainRuleItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            BargainRuleItemBinding itemBinding = this.binding;

            itemBinding.recyclerView.setAdapter(this.ruleAdapter);
            itemBinding.recyclerView.setLayoutManager(new LinearLayoutManager(
                    itemBinding.getRoot().getContext()));
            // False lets the nested list's size change as its item count changes between binds.
            itemBinding.recyclerView.setHasFixedSize(false);
            this.ruleAdapter.register(BargainGoods.class, new NgPriceItemAdapter());
            // The digits-only key listener and input type 2, TYPE_CLASS_NUMBER, limit the field to
            // unsigned whole numbers.
            this.binding.editView.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

            binding.editView.setInputType(2);

            // 输入为 "0" 时清空
            binding.editView.addTextWatcher(
            new TextWatcher() {
                public void afterTextChanged(Editable editable) {

                }

                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Only the exact text "0" is cleared, so "10" stays. The empty text this sets
                    // does not match again, so the watcher does not loop.
                    if("0".equals(String.valueOf(charSequence))){
                        getBinding().editView.setText("");
                    }
                }
            });
        }

        @NotNull
        public final BargainRuleItemBinding getBinding() {
            return this.binding;
        }
    }

}
