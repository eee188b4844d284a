/*
 * Abstract data-binding class for the promotion edit layout. It holds seven view references and
 * four bindable variables (campaign, edit view, switch value, campaign name), whose setters a
 * generated subclass implements. Both inflate overloads go through ViewDataBinding.inflateInternal
 * with the same layout resource; the short form passes DataBindingUtil's default component.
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

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.mainfeature.promotion.view.widget.PromotionEditCommonView;
import com.sankuai.ngboss.ui.line.NGSingleLineEditView;
import com.sankuai.ngboss.ui.line.NGSingleLineView;
import com.sankuai.ngboss.ui.line.NGSwitchLineView;

public abstract class PromotionEditCommonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final NGSwitchLineView enableSwitch;

    @NonNull
    public final NGSingleLineEditView nameEdit;

    @NonNull
    public final NGSwitchLineView visibleSwitch;

    @NonNull
    public final NGSingleLineView firstLine;

    @NonNull
    public final NGSingleLineView secondLine;

    @NonNull
    public final TextView hintLabel;

    /**
     * Written through the abstract setters below and read by the generated subclass when it runs
     * its binding expressions.
     */
    @Bindable
    protected StoreCampaignTO campaign;

    @Bindable
    protected PromotionEditCommonView editView;

    @Bindable
    protected Boolean switchValue;

    @Bindable
    protected String campaignName;

    protected PromotionEditCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, NGSwitchLineView enableSwitch, NGSingleLineEditView nameEdit, NGSwitchLineView visibleSwitch, NGSingleLineView firstLine, NGSingleLineView secondLine, TextView hintLabel) {
        // _localFieldCount tells ViewDataBinding how many observable fields it must track for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.enableSwitch = enableSwitch;
        this.nameEdit = nameEdit;
        this.visibleSwitch = visibleSwitch;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.hintLabel = hintLabel;
    }

    /**
     * Each setter accepts null, which the generated expressions handle as an unset variable.
     */
    public abstract void setCampaign(@Nullable StoreCampaignTO campaign);

    public abstract void setEditView(@Nullable PromotionEditCommonView editView);

    public abstract void setSwitchValue(@Nullable Boolean switchValue);

    public abstract void setCampaignName(@Nullable String campaignName);

    @NonNull
    public static PromotionEditCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever component DataBindingUtil currently holds as the default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PromotionEditCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds because this layout's generated binding extends this class; with
        // attachToRoot true, the inflated view is added to root.
        return (PromotionEditCommonBinding)inflateInternal(inflater, LayoutRes4.ng_promotion_edit_common_view, root, attachToRoot, component);
    }
}
