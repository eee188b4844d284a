/*
 * Data binding for a fragment layout with two buttons, a select view and a root LinearLayout, kept
 * in the fields the constructor is given. Both inflate overloads load
 * R.layout.ng_lib_statistic_tag_fragment through ViewDataBinding.inflateInternal and cast the
 * result to this type. The shorter overload passes DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.select.NGSelectView;

public abstract class StatisticTagFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final NGSelectView selectView;
    @NonNull
    public final LinearLayout rootLayout;

    protected StatisticTagFragmentBinding(Object obj, View view, int i, Button button, Button button2, NGSelectView nGSelectView, LinearLayout linearLayout) {
        super(obj, view, i);
        this.firstButton = button;
        this.secondButton = button2;
        this.selectView = nGSelectView;
        this.rootLayout = linearLayout;
    }

    @NonNull
    public static StatisticTagFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StatisticTagFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only if the binding created for this layout is a subclass of this
        // abstract type.
        return (StatisticTagFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ng_lib_statistic_tag_fragment, viewGroup, z, obj);
    }
}
