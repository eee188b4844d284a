package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;

/**
 * Binding for ng_dish_unit_content_binder_item: the views and variables that DishUnitConversionBinding fills.
 */
public abstract class BaseDishUnitBinding extends ViewDataBinding {

    @NonNull
    public final NGSingleLineEditView nameInput;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView title;

    @NonNull
    public final LabelsView labels;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView ngBelongText;

    @NonNull
    public final TextView ngLinkCount;

    @NonNull
    public final RelativeLayout actionLayout;

    @NonNull
    public final TextView ngLinkTv;

    @NonNull
    public final NGSingleLineEditView priceInput;

    @NonNull
    public final TextView unitText;

    @Bindable
    protected LabelAdapter content;

    @Bindable
    protected DishUnitWrapper unit;

    protected BaseDishUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineEditView nameInput, View divider, TextView title, LabelsView labels, TextView subtitle, LinearLayout container, TextView ngBelongText, TextView ngLinkCount, RelativeLayout actionLayout, TextView ngLinkTv, NGSingleLineEditView priceInput, TextView unitText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.divider = divider;
        this.title = title;
        this.labels = labels;
        this.subtitle = subtitle;
        this.container = container;
        this.ngBelongText = ngBelongText;
        this.ngLinkCount = ngLinkCount;
        this.actionLayout = actionLayout;
        this.ngLinkTv = ngLinkTv;
        this.priceInput = priceInput;
        this.unitText = unitText;
    }

    /**
     * Sets the layout variable content.
     */
    public abstract void setContent(@Nullable LabelAdapter aContent);

    /**
     * Sets the layout variable unit.
     */
    public abstract void setUnit(@Nullable DishUnitWrapper aUnit);
}
