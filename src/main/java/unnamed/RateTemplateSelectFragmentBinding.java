/*
 * Abstract binding exposing three child views: a search box, a title and a select view. The static
 * inflate methods inflate LayoutRes4.ng_rate_template_select_fragment through
 * ViewDataBinding.inflateInternal and cast the result. The three-argument form delegates to the
 * four-argument one with DataBindingUtil's default component, so callers without a component use
 * that one.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;
import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class RateTemplateSelectFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DishSearchEditBox searchEditBox;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final NGSelectView selectView;

    protected RateTemplateSelectFragmentBinding(Object obj, View view, int i, DishSearchEditBox searchEditBox, TextView titleView, NGSelectView selectView) {
        // The int is passed unchanged to ViewDataBinding's constructor.
        super(obj, view, i);
        this.searchEditBox = searchEditBox;
        this.titleView = titleView;
        this.selectView = selectView;
    }

    @NonNull
    public static RateTemplateSelectFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(layoutInflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RateTemplateSelectFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object obj) {
        // The cast holds only if the binding generated for this layout extends this class; with
        // attachToRoot true the view is also added to root.
        return (RateTemplateSelectFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_rate_template_select_fragment, root, attachToRoot, obj);
    }
}
