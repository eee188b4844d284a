package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

/**
 * Data binding class for the ng_home_data_card layout. The four view fields are set once in the
 * constructor and never change.
 */
public abstract class HomeDataCardBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final LinearLayout linearContainer;

    @NonNull
    public final NGTabLayout tabLayout;

    @NonNull
    public final AppCompatTextView titleView;

    protected HomeDataCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer, LinearLayout linearContainer, NGTabLayout tabLayout, AppCompatTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.linearContainer = linearContainer;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
    }

    @NonNull
    public static HomeDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the data binding default component. It behaves the same as the deprecated overload
        // given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomeDataCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: when true, the inflated views are added to
        // root.
        return (HomeDataCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds2.ng_home_data_card, root, attachToRoot, component);
    }
}
