/*
 * Shows a list of other-price items, each with an editable price field. A static input-enabled
 * flag, shared by every adapter instance and also reached through Companion, decides on each bind
 * whether the field is editable and which hint it shows. Each bind also sets a two-decimal input
 * limit chosen by the item's type.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sankuai.ngboss.baselibrary.utils.NgPriceUtils;
import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class OtherPriceListAdapter extends RecyclerView.Adapter<OtherPriceListAdapter.OtherPriceViewHolder> {
    @NotNull
    public static final Companion companion = new Companion();
    /**
     * Static, so a change applies to rows bound afterwards in every instance. Rows already on
     * screen keep their state until they are bound again.
     */
    private static boolean inputEnabled = true;
    @NotNull
    private final String tag;
    @NotNull
    private ArrayList<OtherPriceItemVO> prices;

    public OtherPriceListAdapter(@NotNull ArrayList<OtherPriceItemVO> prices) {
        super();
        tag = "OtherPriceListAdapter";
        // The list is stored as given, not copied, so getItemCount and onBindViewHolder read the
        // caller's list.
        this.prices = prices;
    }

    @Override
    public void onBindViewHolder(@NotNull OtherPriceViewHolder holder, int position) {
        OtherPriceItemVO item = prices.get(position);
        holder.bind(item);
    }

    public static final boolean isInputEnabled() {
        return inputEnabled;
    }

    public static final void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
    }

    @NotNull
    @Override
    public OtherPriceViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        OtherPriceListItemBinding binding = OtherPriceListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OtherPriceViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * Instance-style accessors that forward to the static flag.
     */
    public static final class Companion {

        private Companion() {
        }

        public final boolean isInputEnabled() {
            return OtherPriceListAdapter.isInputEnabled();
        }

        public final void setInputEnabled(boolean enabled) {
            OtherPriceListAdapter.setInputEnabled(enabled);
        }
    }

    public final class OtherPriceViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final OtherPriceListItemBinding binding;

        public OtherPriceViewHolder(@NotNull OtherPriceListItemBinding mBinding) {
            super(mBinding.getRoot());
            binding = mBinding;
            // The price input is limited to 12 characters.
            mBinding.priceInput.setFilters(new InputFilter[]{InputFilterUtils.lengthFilter(12)});
        }

        public final void bind(@NotNull OtherPriceItemVO item) {
            binding.setItem(item);
            EditText priceInput = binding.priceInput;
            Companion companion = OtherPriceListAdapter.companion;
            // The enabled state and the hint are read from the flag at bind time, for example
            // "无权限输入" when input is off.
            priceInput.setEnabled(companion.isInputEnabled());
            binding.priceInput.setHint(companion.isInputEnabled() ? "请输入" : "无权限输入");
            binding.A();
            // The price limit depends on the price type
            Integer type = item.getType();
            int boxType = OtherPriceType.DISH_BOX.getValue();
            // A DISH_BOX item gets a maximum of 999.99, DISH_SIDE gets 99999.99, and any other
            // type gets 999999.99. A null type fails both checks and so also gets 999999.99. All
            // three limits allow two decimals.
            if (type == null || type.intValue() != boxType) {
                int sideType = OtherPriceType.DISH_SIDE.getValue();
                if (type == null || type.intValue() != sideType) {
                    NgPriceUtils.setDecimalInputFilter(binding.priceInput, 999999.99, 2);
                } else {
                    NgPriceUtils.setDecimalInputFilter(binding.priceInput, 99999.99, 2);
                }
            } else {
                NgPriceUtils.setDecimalInputFilter(binding.priceInput, 999.99, 2);
            }
        }
    }
}
