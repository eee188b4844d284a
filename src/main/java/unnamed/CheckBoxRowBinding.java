/*
 * Gives a data-binding row its two views, an NGCheckBox and a TextView label, as public final
 * fields. They are set once in the constructor, which hands the component, root and local field
 * count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.select.NGCheckBox;

public abstract class CheckBoxRowBinding extends ViewDataBinding {

    @NonNull
    public final NGCheckBox checkBox;
    @NonNull
    public final TextView labelView;

    protected CheckBoxRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NGCheckBox checkBox
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.labelView = labelView;
    }

}
