/*
 * Abstract data-binding class for the calculator layout. It holds the close icon and the money
 * input view found in that layout, plus a bindable calculator view variable that a concrete
 * subclass assigns through its setter. Both inflate methods end in one call that inflates the
 * layout and returns its binding.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.ui.calculator.CalculatorView;

public abstract class CalculatorViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;
    @Bindable
    protected CalculatorView mCalculatorView;
    @NonNull
    public final TextView viewInputMoney;

    protected CalculatorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIcon2, TextView viewInputMoney2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon2;
        this.viewInputMoney = viewInputMoney2;
    }

    @NonNull
    public static CalculatorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component registered on DataBindingUtil, so callers need not
        // supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CalculatorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The generic binding made for ng_calculator_view is cast here, so that layout must map to
        // this class or the cast fails.
        return (CalculatorViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes7.ng_calculator_view, root, attachToRoot, component);
    }

    public abstract void setCalculatorView(@Nullable CalculatorView calculatorView);
}
