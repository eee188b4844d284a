package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

/**
 * The views HomeCategoryBinding binds, held by their ids; HomeCategoryBinding sets them up.
 */
public abstract class HomeCategoryBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView categoryTitle;

    @NonNull
    public final TextView ngTvHomeCatLayoutMore;

    protected HomeCategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryTitle, TextView ngTvHomeCatLayoutMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryTitle = categoryTitle;
        this.ngTvHomeCatLayoutMore = ngTvHomeCatLayoutMore;
    }

}
