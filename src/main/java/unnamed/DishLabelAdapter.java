/*
 * Binds FieldLabelInfo items into RecyclerView rows for the multitype library. Each row inflates a
 * DishRelatedItemBinding and fills its infoContainer with one styled TextView per label string.
 * Clicking a row passes that row's item to an optional listener function held by the adapter.
 */
package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.sankuai.ngboss.baselibrary.utils.DensityUtils;

public final class DishLabelAdapter extends ItemViewBinder<FieldLabelInfo, DishLabelAdapter.DishLabelViewHolder> {

    /**
     * Inner rather than static so it can read the adapter's listener when a click happens.
     */
    public final class DishLabelViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final DishRelatedItemBinding binding;

        public final void bind(@NotNull final FieldLabelInfo item) {
            Intrinsics.checkNotNullParameter(item, "item");
            binding.setItem(item);
            // Holders are recycled, so the labels of the previous item must be cleared first;
            // without this, tags from earlier rows would pile up.
            binding.infoContainer.removeAllViews();
            for (String str : item.getLabelContent()) {
                TextView textView = new TextView(binding.getRoot().getContext());
                textView.setBackground(ResourceUtils.getDrawable(DrawableRes3.ng_dish_label_bg));
                // Each tag gets a fixed width and height taken from dimension resources, plus a
                // 5dp left margin that spaces the tags apart.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResourceUtils.getDimen(DimenRes2.ng_px60), ResourceUtils.getDimen(DimenRes2.ng_px28));
                params.setMargins(DensityUtils.dp2px(5.0f), 0, 0, 0);
                textView.setLayoutParams(params);
                textView.setTextColor(ResourceUtils.getColor(ColorRes2.NGAssistTextColor));
                // Unit 0 means raw pixels, and dp2px converts the size first, so the text is 10dp.
                // Gravity 17 is Gravity.CENTER.
                textView.setTextSize(0, DensityUtils.dp2px(10.0f));
                textView.setGravity(17);
                textView.setText(str);
                binding.infoContainer.addView(textView);
            }
            // Applies the new item to the views at once, so a recycled row does not briefly show
            // the old item.
            binding.executePendingBindings();
            // The lambda reads the listener at click time, so setListener still takes effect on
            // rows that were bound before it was called.
            binding.setClickListener(view -> onItemClick(item, view));
        }

        private void onItemClick(FieldLabelInfo item, View view) {
            Function1<FieldLabelInfo, Unit> listener = getListener();
            // With no listener set, a click does nothing.
            if (listener != null){
                listener.invoke(item);
            }
        }

        public DishLabelViewHolder(@NotNull final DishRelatedItemBinding mBinding) {
            super(mBinding.getRoot());
            Intrinsics.checkNotNullParameter(mBinding, "mBinding");
            binding = mBinding;
        }
    }

    @Nullable
    private Function1<? super FieldLabelInfo, Unit> listener;

    @Nullable
    public final Function1<FieldLabelInfo, Unit> getListener() {
        return (Function1<FieldLabelInfo, Unit>) this.listener;
    }

    @Override
    protected void onBindViewHolder(@NotNull DishLabelViewHolder viewHolder, @NotNull FieldLabelInfo fieldLabelInfo) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(fieldLabelInfo, "item");
        viewHolder.bind(fieldLabelInfo);
    }

    @Override
    @NotNull
    protected DishLabelViewHolder onCreateViewHolder(@NotNull LayoutInflater inflater, @NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Passing false to attachToRoot is required, because RecyclerView attaches the row view
        // itself.
        DishRelatedItemBinding ca = DishRelatedItemBinding.inflate(inflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(ca, "inflate(...)");
        return new DishLabelViewHolder(ca);
    }

    public final void setListener(@Nullable Function1<? super FieldLabelInfo, Unit> function1) {
        this.listener = function1;
    }
}
