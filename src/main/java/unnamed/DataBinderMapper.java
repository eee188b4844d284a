/*
 * Abstract lookup that turns a layout resource id into a ViewDataBinding, either for one root view
 * or for an array of root views; subclasses implement both, and collectDependencies lets a mapper
 * name further mappers.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

import java.util.Collections;
import java.util.List;
import android.databinding.DataBindingComponent;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutResID);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutResID);

    /**
     * @return the other mappers to use; none by default
     */
    @NonNull
    public List<DataBinderMapper> collectDependencies() {
        // An empty list, so a mapper with no dependencies needs no override.
        return Collections.emptyList();
    }

}
