/*
 * Data binding base for the promotion edit time layout. It exposes the layout's views as final
 * fields, plus two bindable variables: a time fragment and a campaign. Callers get an instance
 * through inflate, which inflates the layout resource and returns a binding whose fields already
 * point at the inflated views. The setters are abstract and are implemented by a binding subclass.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.StoreCampaignTO;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class PromotionEditTimeViewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout vipLayout;
    @NonNull
    public final LinearLayout timeLayout;
    @NonNull
    public final RecyclerView timeList;
    @NonNull
    public final NGSingleLineView startTimeLine;
    @NonNull
    public final NGSingleLineView endTimeLine;
    @NonNull
    public final NGSingleLineView repeatLine;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView startTimeText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final RecyclerView weekList;
    /**
     * Bindable variables available to the layout's expressions. Both stay null until their setters
     * are called.
     */
    @Bindable
    protected PromotionTimeFragment timeFragment;
    @Bindable
    protected StoreCampaignTO campaign;

    /**
     * Receives views already found in the inflated root. The component, root and local field count
     * go to ViewDataBinding unchanged, and each view is stored in its matching field.
     */
    protected PromotionEditTimeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout rootLayout, LinearLayout vipLayout, LinearLayout timeLayout,
                                           RecyclerView timeList, NGSingleLineView startTimeLine, NGSingleLineView endTimeLine,
                                           NGSingleLineView repeatLine, TextView titleText, TextView startTimeText,
                                           TextView endTimeText, TextView tipText, RecyclerView weekList) {

        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.vipLayout = vipLayout;
        this.timeLayout = timeLayout;
        this.timeList = timeList;
        this.startTimeLine = startTimeLine;
        this.endTimeLine = endTimeLine;
        this.repeatLine = repeatLine;
        this.titleText = titleText;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.tipText = tipText;
        this.weekList = weekList;
    }

    /**
     * Both setters accept null. Their behaviour lies in the implementing subclass.
     */
    public abstract void setRule(@Nullable PromotionTimeFragment rule);

    public abstract void setCampaign(@Nullable StoreCampaignTO campaign);

    @NonNull
    public static PromotionEditTimeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Common entry point; it delegates using DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PromotionEditTimeViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the time view layout and binds it, adding it to root only when
        // attachToRoot is true. The cast relies on that layout producing this binding type.
        return (PromotionEditTimeViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_edit_time_view, root, attachToRoot, bindingComponent);
    }
}
