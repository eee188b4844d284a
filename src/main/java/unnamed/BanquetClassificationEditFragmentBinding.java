/*
 * Gives typed access to the banquet classification edit screen and to three bindable variables:
 * the classification record, the form fragment and the view model. A caller gets an instance from
 * inflate, which inflates the edit layout and returns it cast to this type. The public final
 * fields then reach the line views, layouts and text views directly, and the abstract setters
 * attach the data that the layout binds to.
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
import com.sankuai.ngboss.mainfeature.dish.banquetclassification.viewmodel.BanquetClassificationViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class BanquetClassificationEditFragmentBinding extends ViewDataBinding {
    /**
     * Bindable variables are protected, so callers change them only through the abstract setters
     * at the end of the class.
     */
    @Bindable
    protected BanquetClassificationTO banquetClassification;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView hintText;
    @Bindable
    protected BanquetClassificationFragment formData;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final NGSingleLineEditView editLine;
    @NonNull
    public final LinearLayout typeContainer;

    @Bindable
    protected BanquetClassificationViewModel viewModel;

    @NonNull
    public final LabelsView labelsView;

    /**
     * Views arrive in this order: hint text, name line, type container, labels view, edit line,
     * switch line, then the root, middle and bottom layouts, then the footer text. Each is stored
     * in the field of the matching role, and obj, view and i go unchanged to ViewDataBinding.
     */
    protected BanquetClassificationEditFragmentBinding(Object obj, View view, int i, TextView hintTextVar,
                                                       NGSingleLineView nameLineVar,
                                                       LinearLayout typeContainerVar,
                                                       LabelsView labelsViewVar,
                                                       NGSingleLineEditView editLineVar,
                                                       NGSwitchLineView switchLineVar,
                                                       LinearLayout rootLayoutVar,
                                                       LinearLayout middleLayoutVar,
                                                       LinearLayout bottomLayoutVar,
                                                       TextView footerTextVar) {
        super(obj, view, i);
        this.hintText = hintTextVar;
        this.nameLine = nameLineVar;
        this.typeContainer = typeContainerVar;
        this.labelsView = labelsViewVar;
        this.editLine = editLineVar;
        this.switchLine = switchLineVar;
        this.rootLayout = rootLayoutVar;
        this.middleLayout = middleLayoutVar;
        this.bottomLayout = bottomLayoutVar;
        this.footerText = footerTextVar;
    }

    /**
     * Overload that passes DataBindingUtil's default binding component to the four-argument
     * inflate.
     */
    @NonNull
    public static BanquetClassificationEditFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * ViewDataBinding.inflateInternal uses z as attachToParent, so with z true the inflated view
     * is also added to viewGroup. The cast holds only if the layout's binding is of this type.
     */
    @Deprecated
    @NonNull
    public static BanquetClassificationEditFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (BanquetClassificationEditFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_dish_banquet_classification_edit_fragment, viewGroup, z, obj);
    }

    /**
     * nameLine, middleLayout and switchLine are declared below the factory methods, but the
     * constructor assigns them like the other view fields.
     */
    @NonNull
    public final NGSingleLineView nameLine;

    @NonNull
    public final LinearLayout middleLayout;

    @NonNull
    public final NGSwitchLineView switchLine;

    /**
     * The setters are abstract, so a concrete subclass decides how each value is stored and which
     * bound views it updates.
     */
    public abstract void setBanquetClassification(@Nullable BanquetClassificationTO banquetClassificationTO);

    public abstract void setFormData(@Nullable BanquetClassificationFragment banquetClassificationFragment);

    public abstract void setViewModel(@Nullable BanquetClassificationViewModel banquetClassificationViewModel);
}
