package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Binding for the ng_choose_role_fragment layout: the container that holds one row per role.
 */
public abstract class ChooseRoleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout roleContainer;

    protected ChooseRoleFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout roleContainer) {
        super(bindingComponent, root, localFieldCount);
        this.roleContainer = roleContainer;
    }

    /** Inflates ng_choose_role_fragment with the default binding component. */
    @NonNull
    public static ChooseRoleFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ChooseRoleFragmentBinding) inflateInternal(inflater, R.layout.ng_choose_role_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
