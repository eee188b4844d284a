package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import com.sankuai.ngboss.ui.select.NGCheckBox;

/**
 * Binding for ng_select_validity_mode_dialog: the views and variables that ValidityModeBindingImpl fills.
 */
public abstract class ValidityModeBinding extends ViewDataBinding {

    @NonNull
    public final com.sankuai.ngboss.ui.select.NGCheckBox ngCbSelectValidityItemAdvancedChecked;

    @NonNull
    public final com.sankuai.ngboss.ui.select.NGCheckBox ngCbSelectValidityItemExpedienceChecked;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityItemAdvancedDesc;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityItemAdvancedTitle;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityItemExpedienceDesc;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityItemExpedienceTitle;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityModeDialogCancel;

    @NonNull
    public final android.widget.TextView ngTvSelectValidityModeDialogTitle;

    protected ValidityModeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.sankuai.ngboss.ui.select.NGCheckBox ngCbSelectValidityItemAdvancedChecked, com.sankuai.ngboss.ui.select.NGCheckBox ngCbSelectValidityItemExpedienceChecked, android.widget.TextView ngTvSelectValidityItemAdvancedDesc, android.widget.TextView ngTvSelectValidityItemAdvancedTitle, android.widget.TextView ngTvSelectValidityItemExpedienceDesc, android.widget.TextView ngTvSelectValidityItemExpedienceTitle, android.widget.TextView ngTvSelectValidityModeDialogCancel, android.widget.TextView ngTvSelectValidityModeDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ngCbSelectValidityItemAdvancedChecked = ngCbSelectValidityItemAdvancedChecked;
        this.ngCbSelectValidityItemExpedienceChecked = ngCbSelectValidityItemExpedienceChecked;
        this.ngTvSelectValidityItemAdvancedDesc = ngTvSelectValidityItemAdvancedDesc;
        this.ngTvSelectValidityItemAdvancedTitle = ngTvSelectValidityItemAdvancedTitle;
        this.ngTvSelectValidityItemExpedienceDesc = ngTvSelectValidityItemExpedienceDesc;
        this.ngTvSelectValidityItemExpedienceTitle = ngTvSelectValidityItemExpedienceTitle;
        this.ngTvSelectValidityModeDialogCancel = ngTvSelectValidityModeDialogCancel;
        this.ngTvSelectValidityModeDialogTitle = ngTvSelectValidityModeDialogTitle;
    }
}
