package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.view.View;

import java.util.Collections;
import java.util.List;
import android.databinding.DataBindingComponent;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class qv1 {
    public abstract ViewDataBinding b(DataBindingComponent bindingComponent, View view, int layoutResID);

    public abstract ViewDataBinding c(DataBindingComponent bindingComponent, View[] view,
            int layoutResID);

    /**
     * @return the other mappers to use; none by default
     */
    @NonNull
    public List<qv1> a() {
        // The default is an immutable empty list, so callers must not add to it; subclasses
        // override this to supply more mappers.
        return Collections.emptyList();
    }

}
