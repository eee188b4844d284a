/*
 * Data binding base exposing one NGSortView from its layout. The constructor forwards component,
 * root and local field count to ViewDataBinding, then stores the view.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.sankuai.ngboss.ui.sort.NGSortView;

public abstract class SortViewBinding3 extends ViewDataBinding {
    @NonNull
    public final NGSortView sortView;

    protected SortViewBinding3(Object _bindingComponent, View _root, int _localFieldCount, NGSortView sortView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortView = sortView;
    }
}
