/*
 * Abstract binding base that keeps the MultiPriceView passed in by a subclass constructor and
 * forwards the component, root view and local field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.mainfeature.dish.otherprice.multidish.MultiPriceView;

public abstract class MultiPriceViewBinding extends ViewDataBinding {
    @NonNull
    public final MultiPriceView multiPriceView;
    protected MultiPriceViewBinding(Object bindingComponent, View root, int localFieldCount
        , MultiPriceView multiPriceView) {
        super(bindingComponent, root, localFieldCount);
        this.multiPriceView = multiPriceView;
    }

}
