/*
 * Abstract data-binding base for the smart table fragment layout, exposing its BusinessSmartTable
 * view. inflate passes the default binding component to inflateWithComponent, which inflates the
 * layout through ViewDataBinding and casts the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.mainfeature.smart.view.BusinessSmartTable;

public abstract class SmartTableFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BusinessSmartTable smartTable;

    protected SmartTableFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BusinessSmartTable businessSmartTable) {
        super(_bindingComponent, _root, _localFieldCount);
        // The smart table is assigned once, when the generated subclass is constructed.
        this.smartTable = businessSmartTable;
    }

    @NonNull
    public static SmartTableFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SmartTableFragmentBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding generated for this layout being a subclass of this type.
        return (SmartTableFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.ng_smart_table_fragment, root, attachToRoot, component);
    }
}
