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
    public final NGSingleLineEditView view5;

    @NonNull
    public final View view4;

    @NonNull
    public final TextView view3;

    @NonNull
    public final LabelsView view2;

    @NonNull
    public final TextView view10;

    @NonNull
    public final LinearLayout view7;

    @NonNull
    public final TextView ngBelongText;

    @NonNull
    public final TextView ngLinkCount;

    @NonNull
    public final RelativeLayout view9;

    @NonNull
    public final TextView ngLinkTv;

    @NonNull
    public final NGSingleLineEditView view1;

    @NonNull
    public final TextView view8;

    @Bindable
    protected LabelAdapter content;

    @Bindable
    protected DishUnitWrapper unit;

    protected BaseDishUnitBinding(Object _bindingComponent, View _root, int _localFieldCount, NGSingleLineEditView view5, View view4, TextView view3, LabelsView view2, TextView view10, LinearLayout view7, TextView ngBelongText, TextView ngLinkCount, RelativeLayout view9, TextView ngLinkTv, NGSingleLineEditView view1, TextView view8) {
        super(_bindingComponent, _root, _localFieldCount);
        this.view5 = view5;
        this.view4 = view4;
        this.view3 = view3;
        this.view2 = view2;
        this.view10 = view10;
        this.view7 = view7;
        this.ngBelongText = ngBelongText;
        this.ngLinkCount = ngLinkCount;
        this.view9 = view9;
        this.ngLinkTv = ngLinkTv;
        this.view1 = view1;
        this.view8 = view8;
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
