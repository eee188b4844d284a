package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.view.widget.FlipperViewpager;

/**
 * Binding for ng_home_todo_card, the home to-do card: the flipping pager of its components.
 * TodoCardBinding implements it.
 */
public abstract class TodoComponentBinding extends ViewDataBinding {

    @NonNull
    public final FlipperViewpager viewpager;

    protected TodoComponentBinding(Object bindingComponent, View root, int localFieldCount, FlipperViewpager viewpager) {
        super(bindingComponent, root, localFieldCount);
        this.viewpager = viewpager;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static TodoComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout through the given binding component.
     */
    @NonNull
    public static TodoComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TodoComponentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_todo_card, root, attachToRoot, component);
    }
}
