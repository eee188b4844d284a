package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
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
}
