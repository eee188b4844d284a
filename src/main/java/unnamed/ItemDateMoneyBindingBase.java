package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_account_book_home_stick_header: the views and variables that ItemDateMoneyBinding fills.
 */
public abstract class ItemDateMoneyBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView ngArrowIndicator;

    @NonNull
    public final TextView ngDate;

    @NonNull
    public final TextView ngInMoney;

    @NonNull
    public final TextView ngOutMoney;

    @NonNull
    public final TextView ngTypeIn;

    @NonNull
    public final TextView ngTypeOut;

    protected ItemDateMoneyBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView ngArrowIndicator, TextView ngDate, TextView ngInMoney, TextView ngOutMoney, TextView ngTypeIn, TextView ngTypeOut) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngArrowIndicator = ngArrowIndicator;
        this.ngDate = ngDate;
        this.ngInMoney = ngInMoney;
        this.ngOutMoney = ngOutMoney;
        this.ngTypeIn = ngTypeIn;
        this.ngTypeOut = ngTypeOut;
    }

    @NonNull
    public static ItemDateMoneyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDateMoneyBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemDateMoneyBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.ng_account_book_home_stick_header, root, attachToRoot, component);
    }
}
