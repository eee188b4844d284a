/*
 * Abstract data-binding class for a menu-category item, keeping the one TextView passed in by a
 * concrete subclass and a bindable MenuCategoryTO.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.main.model.to.MenuCategoryTO;

public abstract class MenuCategoryItemBinding3 extends ViewDataBinding {

    protected MenuCategoryItemBinding3(Object component, View root,
                                         int localFieldCount, TextView nameView) {
        super(component, root, localFieldCount);
        this.nameView = nameView;
    }

    @NonNull
    public final TextView nameView;

    /**
     * No setter is declared here. It is protected so subclasses can assign and read it for the
     * layout's binding expressions.
     */
    @Bindable
    protected MenuCategoryTO menuCategory;

}
