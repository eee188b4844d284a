/*
 * Data-binding class for a banquet classification list item: it holds typed references to the item
 * layout's views plus a bindable classification model. Instances come only from the static inflate
 * methods, which inflate the layout through ViewDataBinding.inflateInternal and cast the result,
 * while a concrete subclass implements setClassification.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetclassification.model.BanquetClassificationTO;
import com.sankuai.ngboss.ui.checkable.CheckableImageView;

public abstract class BanquetClassificationItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckableImageView checkBox;
    @NonNull
    public final LinearLayout checkedContainer;
    @NonNull
    public final LinearLayout clickContainer;
    @Bindable
    protected BanquetClassificationTO classification;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameText;

    /**
     * Constructor parameters arrive in a different order from the field declarations, and the view
     * passed as lineBottom is stored in divider.
     */
    protected BanquetClassificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nameText, LinearLayout checkedContainer, LinearLayout clickContainer, CheckableImageView checkBox, View lineBottom, TextView countText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.checkedContainer = checkedContainer;
        this.clickContainer = clickContainer;
        this.checkBox = checkBox;
        this.divider = lineBottom;
        this.countText = countText;
    }

    @NonNull
    public static BanquetClassificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component; with attachToRoot true the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BanquetClassificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if this layout resource produces a binding of this type.
        return (BanquetClassificationItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_classification_item, root, attachToRoot, component);
    }

    public abstract void setClassification(@Nullable BanquetClassificationTO classificationTO);
}
