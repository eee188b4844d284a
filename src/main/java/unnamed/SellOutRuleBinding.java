/*
 * Data-binding class for the ng_dish_sell_out_rule layout that exposes its seventeen TextViews as
 * final fields. The constructor takes them in numeric order 1 to 17 and stores each in the field
 * of the same number. Instances come from inflate, which uses the default binding component, or
 * from inflateWithBinding with an explicit one. Both go through ViewDataBinding.inflateInternal
 * and cast its result to this class.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class SellOutRuleBinding extends ViewDataBinding {
    /**
     * The fields are declared in string order (1, 10, 11 and so on) but assigned by number, so
     * sellOutRuleTextN always holds the Nth TextView argument.
     */
    @NonNull
    public final TextView sellOutRuleText1;
    @NonNull
    public final TextView sellOutRuleText10;
    @NonNull
    public final TextView sellOutRuleText11;
    @NonNull
    public final TextView sellOutRuleText12;
    @NonNull
    public final TextView sellOutRuleText13;
    @NonNull
    public final TextView sellOutRuleText14;
    @NonNull
    public final TextView sellOutRuleText15;
    @NonNull
    public final TextView sellOutRuleText16;
    @NonNull
    public final TextView sellOutRuleText17;
    @NonNull
    public final TextView sellOutRuleText2;
    @NonNull
    public final TextView sellOutRuleText3;
    @NonNull
    public final TextView sellOutRuleText4;
    @NonNull
    public final TextView sellOutRuleText5;
    @NonNull
    public final TextView sellOutRuleText6;
    @NonNull
    public final TextView sellOutRuleText7;
    @NonNull
    public final TextView sellOutRuleText8;
    @NonNull
    public final TextView sellOutRuleText9;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding, and each
     * TextView argument is kept in the field of its number.
     */
    protected SellOutRuleBinding(final Object _bindingComponent, final View _root,
            final int _localFieldCount, final TextView sellOutRuleText1, final TextView sellOutRuleText2,
            final TextView sellOutRuleText3, final TextView sellOutRuleText4, final TextView sellOutRuleText5,
            final TextView sellOutRuleText6, final TextView sellOutRuleText7, final TextView sellOutRuleText8,
            final TextView sellOutRuleText9, final TextView sellOutRuleText10, final TextView sellOutRuleText11,
            final TextView sellOutRuleText12, final TextView sellOutRuleText13, final TextView sellOutRuleText14,
            final TextView sellOutRuleText15, final TextView sellOutRuleText16, final TextView sellOutRuleText17) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sellOutRuleText1 = sellOutRuleText1;
        this.sellOutRuleText2 = sellOutRuleText2;
        this.sellOutRuleText3 = sellOutRuleText3;
        this.sellOutRuleText4 = sellOutRuleText4;
        this.sellOutRuleText5 = sellOutRuleText5;
        this.sellOutRuleText6 = sellOutRuleText6;
        this.sellOutRuleText7 = sellOutRuleText7;
        this.sellOutRuleText8 = sellOutRuleText8;
        this.sellOutRuleText9 = sellOutRuleText9;
        this.sellOutRuleText10 = sellOutRuleText10;
        this.sellOutRuleText11 = sellOutRuleText11;
        this.sellOutRuleText12 = sellOutRuleText12;
        this.sellOutRuleText13 = sellOutRuleText13;
        this.sellOutRuleText14 = sellOutRuleText14;
        this.sellOutRuleText15 = sellOutRuleText15;
        this.sellOutRuleText16 = sellOutRuleText16;
        this.sellOutRuleText17 = sellOutRuleText17;
    }

    @NonNull
    public static SellOutRuleBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; root and attachToRoot keep their
        // LayoutInflater meaning of parent and whether to add the view to it.
        return inflateWithBinding(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SellOutRuleBinding inflateWithBinding(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root, final boolean attachToRoot,
            @Nullable final Object component) {
        // The cast relies on the binding built for ng_dish_sell_out_rule being a subclass of this
        // class; any other binding type ends in a ClassCastException.
        return (SellOutRuleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_dish_sell_out_rule, root, attachToRoot, component);
    }
}
