/*
 * Base data binding for one other-price row. It holds the label, input, hint and divider views
 * plus the bound OtherPriceItemVO; subclasses pass the views in and supply the binding logic.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.otherprice.model.bean.OtherPriceItemVO;

public abstract class OtherPriceItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView labelView;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final View dividerView;

    @Bindable
    protected OtherPriceItemVO otherPriceItem;

    protected OtherPriceItemBindingBase(final Object bindingComponent, final View view, final int localFieldCount, final TextView textView, final EditText editText, final TextView hintView, final View dividerView) {
        super(bindingComponent, view, localFieldCount);
        this.labelView = textView;
        this.inputView = editText;
        this.hintView = hintView;
        this.dividerView = dividerView;
    }
}
