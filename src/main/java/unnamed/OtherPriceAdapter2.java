/*
 * RecyclerView adapter that shows one OtherPriceItemBaseBinding row for each OtherPriceItemVO in a
 * list held by reference. Each holder puts a length-12 filter on inputView once. bind resets the
 * price input filter every time, because holders are reused across rows of different dish types.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OtherPriceAdapter2 extends RecyclerView.Adapter<OtherPriceAdapter2.ViewHolder> {
    @NotNull
    private ArrayList<OtherPriceItemVO> prices;

    public final class ViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final OtherPriceItemBaseBinding binding;

        public ViewHolder(@NotNull OtherPriceItemBaseBinding otherPriceItemBaseBinding) {
            super(otherPriceItemBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(otherPriceItemBaseBinding, "mBinding");
            this.binding = otherPriceItemBaseBinding;
            // Set once per holder, because this filter does not depend on the row.
            this.binding.inputView.setFilters(new InputFilter[]{EditTextInputUtils.createLengthFilter(12)});
        }

        public final void bind(@NotNull OtherPriceItemVO otherPriceItemVO) {
            Intrinsics.checkNotNullParameter(otherPriceItemVO, "item");
            this.binding.setItem(otherPriceItemVO);
            Integer type = otherPriceItemVO.getType();
            int boxType = DishType.DISH_BOX.getType();
            // The limit depends on the type: a box dish gets 999.99, a side dish 99999.99, and any
            // other type, including null, 999999.99. All three calls pass 2 as the last argument.
            if (type == null || type.intValue() != boxType) {
                int sideType = DishType.DISH_SIDE.getType();
                if (type == null || type.intValue() != sideType) {
                    NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 999999.99d, 2);
                    return;
                } else {
                    NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 99999.99d, 2);
                    return;
                }
            }
            NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 999.99d, 2);
        }
    }

    public OtherPriceAdapter2(@NotNull ArrayList<OtherPriceItemVO> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "prices");
        this.prices = arrayList;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    @NotNull
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "vg");
        OtherPriceItemBaseBinding binding = OtherPriceItemBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new ViewHolder(binding);
    }

    /**
     * Only swaps the list reference; nothing here notifies the adapter of the change.
     */
    public final void setPrices(@NotNull ArrayList<OtherPriceItemVO> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.prices = arrayList;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NotNull ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        OtherPriceItemVO otherPriceItemVO = this.prices.get(i);
        // A null entry at this position fails here with NullPointerException before bind runs.
        Intrinsics.checkNotNull(otherPriceItemVO);
        viewHolder.bind(otherPriceItemVO);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Counts the current list, so the count follows setPrices immediately.
        return this.prices.size();
    }
}
