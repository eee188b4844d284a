package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding for ng_promotion_rule_detail_list_header_item: the views and variables that QuestionItemBinding fills.
 */
public abstract class BaseQuestionBinding extends ViewDataBinding {

    @NonNull
    public final TextView name;

    @NonNull
    public final LinearLayout ngDeslayout;

    @NonNull
    public final ImageView ngQuestionIv;

    protected BaseQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView name, LinearLayout ngDeslayout, ImageView ngQuestionIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.ngDeslayout = ngDeslayout;
        this.ngQuestionIv = ngQuestionIv;
    }

    /**
     * Inflates ng_promotion_rule_detail_list_header_item with the default binding component.
     */
    @NonNull
    public static BaseQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (BaseQuestionBinding) ViewDataBinding.inflateInternal(inflater,
                com.sankuai.ngboss.R.layout.ng_promotion_rule_detail_list_header_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
