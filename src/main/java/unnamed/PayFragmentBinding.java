package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binding for ng_code_pay_fragment: the views and variables that BindCountBinding fills.
 */
public abstract class PayFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button payButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView tvBindCount;

    @Bindable
    protected CodePayFragment mViewModel;

    protected PayFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button payButton, Button cancelButton, Button confirmButton, ImageView logoImage, TextView tvBindCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.logoImage = logoImage;
        this.tvBindCount = tvBindCount;
    }

    /**
     * Sets the layout variable viewModel.
     */
    public abstract void setViewModel(@Nullable CodePayFragment ViewModel);
}
