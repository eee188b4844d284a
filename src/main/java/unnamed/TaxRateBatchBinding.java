package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the batch tax page (ng_dish_batch_inherit_fragment): the tax section (inherit type and
 * the chosen tax rate) and the confirm button.
 */
public final class TaxRateBatchBinding {

    /** The tax section: its inherit type line and its tax rate line, shown for a custom rate only. */
    public static final class TaxRateLayout {
        @NonNull
        public final TextView tvInheritType;

        @NonNull
        public final TextView tvTaxRate;

        TaxRateLayout(@NonNull View root) {
            tvInheritType = root.findViewById(R.id.ng_batch_inherit_type);
            tvTaxRate = root.findViewById(R.id.ng_batch_inherit_value);
        }

        public void setNoInherit(boolean noInherit) {
            tvTaxRate.setVisibility(noInherit ? View.VISIBLE : View.GONE);
        }
    }

    @NonNull
    private final View root;

    @NonNull
    public final TaxRateLayout layoutTaxRate;

    @NonNull
    public final Button btnConfirm;

    private TaxRateBatchBinding(@NonNull View root) {
        this.root = root;
        layoutTaxRate = new TaxRateLayout(root);
        btnConfirm = root.findViewById(R.id.ng_batch_submit);
    }

    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the page into parent (attached only when attachToParent is set and a parent is
     * given).
     */
    @NonNull
    public static TaxRateBatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ng_dish_batch_inherit_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new TaxRateBatchBinding(root);
    }
}
