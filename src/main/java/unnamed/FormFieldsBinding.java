/*
 * Abstract data-binding holder for a form screen. The constructor receives the root view and each
 * child view and keeps them in public final fields, so code can reach the name, price and contact
 * inputs, the switch, the list and the save button directly. A bindable model field, typed as
 * TimeIntervalMenuModifyFragment, is set through the abstract setViewModel, which a concrete
 * subclass supplies.
 */
package unnamed;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class FormFieldsBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView nameLabel;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineEditView nameEdit;
    @NonNull
    public final android.widget.LinearLayout nameContainer;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineEditView priceEdit;
    @NonNull
    public final android.widget.LinearLayout priceContainer;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineEditView contactEdit;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSwitchLineView enableSwitch;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineView detailLine;
    @NonNull
    public final android.widget.ScrollView scrollContainer;
    @NonNull
    public final android.widget.LinearLayout actionContainer;
    @NonNull
    public final com.sankuai.ngboss.ui.line.NGSingleLineView timeSettingLine;
    @NonNull
    public final View divider;
    @NonNull
    public final com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labelsView;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerList;
    @Bindable
    protected TimeIntervalMenuModifyFragment mViewModel;

    protected FormFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView nameLabel, android.widget.TextView hintText, com.sankuai.ngboss.ui.line.NGSingleLineEditView nameEdit
        , android.widget.LinearLayout nameContainer, com.sankuai.ngboss.ui.line.NGSingleLineEditView priceEdit, android.widget.LinearLayout priceContainer
        , android.widget.Button saveButton, com.sankuai.ngboss.ui.line.NGSingleLineEditView contactEdit, com.sankuai.ngboss.ui.line.NGSwitchLineView enableSwitch
        , com.sankuai.ngboss.ui.line.NGSingleLineView detailLine, android.widget.ScrollView scrollContainer, android.widget.LinearLayout actionContainer
        , com.sankuai.ngboss.ui.line.NGSingleLineView timeSettingLine, View divider, com.sankuai.ngboss.mainfeature.dish.view.widget.LabelsView labelsView
        , android.widget.TextView footerText, android.support.v7.widget.RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.hintText = hintText;
        this.nameEdit = nameEdit;
        this.nameContainer = nameContainer;
        this.priceEdit = priceEdit;
        this.priceContainer = priceContainer;
        this.saveButton = saveButton;
        this.contactEdit = contactEdit;
        this.enableSwitch = enableSwitch;
        this.detailLine = detailLine;
        this.scrollContainer = scrollContainer;
        this.actionContainer = actionContainer;
        this.timeSettingLine = timeSettingLine;
        this.divider = divider;
        this.labelsView = labelsView;
        this.footerText = footerText;
        this.recyclerList = recyclerList;
    }
    public abstract void setViewModel(@Nullable TimeIntervalMenuModifyFragment viewModel);

}
