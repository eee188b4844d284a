/*
 * Binds Option items to selectable rows backed by a shared MultiSelectHelper keyed by option
 * value. bind marks a row selected when the helper holds its value, and a tap toggles that value
 * in the helper and then calls the optional onItemClick with the option. The selection lives only
 * in the helper, and handleClick itself does not change the row's selected state.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.main.report.model.Option;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OptionAdapter extends ItemViewBinder<Option, OptionAdapter.OptionViewHolder> {
    
    @NotNull
    private final MultiSelectHelper<String> selectionManager;
    
    @Nullable
    private final Function1<Option, Unit> onItemClick;
    
    @Override
    protected void onBindViewHolder(@NotNull OptionViewHolder holder, @NotNull Option item) {
        holder.bind(item);
    }
    
    @NotNull
    @Override
    protected OptionViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup parent) {
        OptionItemBinding binding = OptionItemBinding.inflate(inflater, parent, false);
        return new OptionViewHolder(binding);
    }
    
    public OptionAdapter(@NotNull MultiSelectHelper<String> selectionManager, @Nullable Function1<? super Option, Unit> onItemClick) {
        super();
        this.selectionManager = selectionManager;
        // The cast is sound because the function only ever receives Option values.
        this.onItemClick = (Function1<Option, Unit>) onItemClick;
    }
    
    /**
     * Static accessors through which the inner view holder reads the adapter's private fields.
     */
    public static final Function1 access$getOnItemClick$p(OptionAdapter adapter) {
        return adapter.onItemClick;
    }
    
    public static final MultiSelectHelper access$getSelectionManager$p(OptionAdapter adapter) {
        return adapter.selectionManager;
    }
    
    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        
        @NotNull
        private final OptionItemBinding binding;
        
        /**
         * The Option last bound to this holder; while it is null, taps are ignored.
         */
        @Nullable
        private Option selectedOption;

        /**
         * Toggles the option's value in the shared helper before calling onItemClick, so the
         * callback sees the updated selection.
         */
        private void handleClick(OptionViewHolder holder, OptionAdapter adapter, View view) {
            if (holder.selectedOption == null) {
                return;
            }
            final MultiSelectHelper selectionManager = OptionAdapter.access$getSelectionManager$p(adapter);
            final Option option = holder.selectedOption;
            selectionManager.toggle(option.getValue());
            final Function1 onItemClick = OptionAdapter.access$getOnItemClick$p(adapter);
            if (onItemClick != null) {
                final Option selectedOption = holder.selectedOption;
                onItemClick.invoke(selectedOption);
            }
        }

        public final void bind(@NotNull final Option item) {
            this.selectedOption = item;
            this.binding.optionView.setSelected(OptionAdapter.access$getSelectionManager$p(OptionAdapter.this).isSelected(item.getValue()));
            this.binding.optionView.setText(item.getLabel());
        }
        
        public OptionViewHolder(@NotNull final OptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Set once per holder; it reads selectedOption at tap time, so a recycled holder acts
            // on whatever item it currently shows.
            binding.optionView.setOnClickListener(view -> handleClick(this, OptionAdapter.this, view));
        }
    }
}
