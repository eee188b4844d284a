/*
 * Data binding base for a tax-rate detail screen. It exposes two single-line rows, two dividers, a
 * container and a tip text from the layout. It also holds two bindable values, the tax rate model
 * and a tax-inclusive flag.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.rate.model.TaxRateTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class TaxRateDetailBinding2 extends ViewDataBinding {

    @NonNull
    public final NGSingleLineView nameView;

    @NonNull
    public final NGSingleLineView rateView;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView tipLine;

    /**
     * The bindable fields are written by the concrete binding's setters, and the layout
     * expressions read them from there.
     */
    @Bindable
    protected TaxRateTO taxRate;
    @Bindable
    protected Boolean taxInclusive;

    protected TaxRateDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            NGSingleLineView nameView, NGSingleLineView rateView,
            View topDivider, View bottomDivider, LinearLayout container, TextView tipLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.rateView = rateView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.container = container;
        this.tipLine = tipLine;
    }

    /**
     * Implemented by the concrete binding; a null value is allowed.
     */
    public abstract void setTaxInclusive(@Nullable Boolean taxInclusive);
}
