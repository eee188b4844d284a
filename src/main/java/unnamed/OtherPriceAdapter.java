/*
 * Shows a list of other-price items, each as a row with a price input. On every bind, the input's
 * hint, enabled state, unit label, extra view and decimal limit are set from the item. The
 * adapter-wide editable flag only affects the row with code 150, and the item type picks the
 * largest price the input accepts.
 */
package unnamed;

import com.sankuai.ngboss.mainfeature.dish.model.enums.DishType;

import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class OtherPriceAdapter extends RecyclerView.Adapter<OtherPriceAdapter.OtherPriceViewHolder> {

    /**
     * Read on each bind; setEditable does not notify the adapter, so rows show a change only after
     * they are bound again.
     */
    private boolean editable;

    @NotNull
    private ArrayList<OtherPriceItemVO> prices;

    /**
     * The caller's list is held as given, so changes made to it appear once rows are rebound.
     */
    public OtherPriceAdapter(@NotNull ArrayList<OtherPriceItemVO> prices) {
        this.prices = prices;
    }

    @Override
    public void onBindViewHolder(@NotNull OtherPriceViewHolder holder, int position) {
        OtherPriceItemVO item = this.prices.get(position);
        holder.bind(item);
    }

    @Override
    @NotNull
    public OtherPriceViewHolder onCreateViewHolder(@NotNull ViewGroup vg, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(vg.getContext());
        OtherPriceItemBaseBinding binding = OtherPriceItemBaseBinding.inflate(layoutInflater, vg, false);
        return new OtherPriceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.prices.size();
    }

    public final void setEditable(boolean z) {
        this.editable = z;
    }

    public final void setPrices(@NotNull ArrayList<OtherPriceItemVO> arrayList) {
        this.prices = arrayList;
    }

    public final class OtherPriceViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        private final OtherPriceItemBaseBinding binding;

        public OtherPriceViewHolder(@NotNull OtherPriceItemBaseBinding mBinding) {
            super(mBinding.getRoot());
            this.binding = mBinding;
            // The 12-character length filter is set once per holder, on inputView rather than the
            // priceInput used in bind.
            mBinding.inputView.setFilters(new InputFilter[]{EditTextInputUtils.createLengthFilter(12)});
        }

        public final void bind(@NotNull OtherPriceItemVO item) {
            this.binding.setItem(item);
            if (item.getEditAble()) {
                this.binding.priceInput.setHint("请输入");
                this.binding.priceInput.setEnabled(true);
                this.binding.unitView.setVisibility(View.VISIBLE);
            } else {
                this.binding.priceInput.setHint("无权限输入");
                this.binding.priceInput.setEnabled(false);
                // Without edit rights the unit label appears only when the item already has price
                // text.
                this.binding.unitView.setVisibility(TextChecks.isNotEmpty(item.getPriceText()) ? View.VISIBLE : View.GONE);
            }
            Integer type = item.getType();
            // The item with code 150 shows its extra view only while the adapter is editable.
            if (item.getCode() == 150) {
                if (OtherPriceAdapter.this.editable) {
                    this.binding.extraView.setVisibility(View.VISIBLE);
                } else {
                    this.binding.extraView.setVisibility(View.GONE);
                }
            } else {
                this.binding.extraView.setVisibility(View.VISIBLE);
            }
            int code = DishType.DISH_BOX.getType();
            // The null check comes before comparing, since unboxing a null type would throw; a
            // null type falls through to the widest limit.
            if (type != null && type == code) {
                // For example, a box-type item accepts up to 999.99 with two decimals, a side-type
                // item up to 99999.99, and any other item up to 999999.99.
                NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 999.99, 2);
            } else {
                int code2 = DishType.DISH_SIDE.getType();
                if (type != null && type == code2) {
                    NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 99999.99, 2);
                } else {
                    NgPriceUtils.setDecimalInputFilter(this.binding.priceInput, 999999.99, 2);
                }
            }
        }
    }
}
