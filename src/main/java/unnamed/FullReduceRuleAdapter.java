/*
 * A multitype ItemViewBinder for one kind of row. Each row inflates an AddRuleItemBinding and
 * binds a RuleItem as its model. Clicks on the row's ruleText view go to a single listener stored
 * on the binder. Each holder reads that field at click time, so a listener set after rows exist
 * still receives their clicks. RuleItem carries only a display text, which defaults to the "+
 * 添加下一个规则" label.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 下一规则适配器
 *
 */
public final class FullReduceRuleAdapter extends ItemViewBinder<FullReduceRuleAdapter.RuleItem, FullReduceRuleAdapter.RuleViewHolder> {

    /**
     * Null until setOnClickListener is called; clicks are ignored while it is null.
     */
    @Nullable
    private View.OnClickListener onClickListener;

    @Override
    protected void onBindViewHolder(@NotNull FullReduceRuleAdapter.RuleViewHolder holder, @NotNull FullReduceRuleAdapter.RuleItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        holder.bind(item);
    }

    @NotNull
    @Override
    protected FullReduceRuleAdapter.RuleViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The view is not attached here because RecyclerView adds the holder's view itself.
        AddRuleItemBinding binding = AddRuleItemBinding.inflate(inflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new FullReduceRuleAdapter.RuleViewHolder(binding);
    }

    public final class RuleViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final AddRuleItemBinding binding;

        public RuleViewHolder(@NotNull AddRuleItemBinding binder) {
            super(binder.getRoot());
            this.binding = binder;

            // The listener is registered once per holder and looks up onClickListener on each
            // click rather than capturing it.
            this.binding.ruleText.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            });
        }

        public final void bind(@NotNull FullReduceRuleAdapter.RuleItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            this.binding.setModel(item);
        }
    }

    @NotNull
    public final FullReduceRuleAdapter setOnClickListener(@NotNull View.OnClickListener callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onClickListener = callback;
        return this;
    }

    /**
     * 规则 item
     */
    public static final class RuleItem {

        @NotNull
        private String text;

        public RuleItem(@NotNull String text) {
            Intrinsics.checkNotNullParameter(text, "text");
            this.text = text;
        }

        // Uses the default text when bit 0 of the mask is set.
        public RuleItem(String text, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // For example, mask 1 yields the default label whatever text is passed, while mask 0
            // forwards text to the checked constructor, so a null text then fails the not-null
            // check.
            this((mask & 1) != 0 ? "+ 添加下一个规则" : text);
        }

        public RuleItem() {
            this("+ 添加下一个规则");
        }

        @NotNull
        public final String getText() {
            return text;
        }
    }
}
