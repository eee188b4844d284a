/*
 * Base data-binding class for the nth-discount header layout: holds references to its nine child
 * views and declares two bindable variables, a rule state and a checked flag, whose setters a
 * subclass implements. Instances come from the static inflate methods, which inflate the layout
 * resource through the binding framework and cast the result. The three-argument form supplies the
 * default binding component and delegates to the four-argument form.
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

/** DataBinding 布局类 */
public abstract class NthDiscountHeaderBinding extends ViewDataBinding {
    /**
     * A subclass calls this with views already located in the inflated tree; each is stored as-is
     * in the matching final field.
     */
    protected NthDiscountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine,
                                    android.view.View divider,
                                    com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView questionLine,
                                    android.widget.EditText nameInput,
                                    android.widget.TextView titleView,
                                    android.widget.EditText valueInput,
                                    android.widget.TextView unitView,
                                    android.widget.TextView hintView,
                                    com.sankuai.ngboss.ui.line.NGSingleLineView singleLine) {
        // _localFieldCount tells the base binding how many observable local fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.switchLine = switchLine;
        this.divider = divider;
        this.questionLine = questionLine;
        this.nameInput = nameInput;
        this.titleView = titleView;
        this.valueInput = valueInput;
        this.unitView = unitView;
        this.hintView = hintView;
        this.singleLine = singleLine;
    }

    // 公共变量，用于视图访问
    @NonNull public final com.sankuai.ngboss.ui.line.NGSwitchLineView switchLine;
    @NonNull public final android.view.View divider;
    @NonNull public final com.sankuai.ngboss.ui.line.NGSingleLineQuestionMarkView questionLine;
    @NonNull public final android.widget.EditText nameInput;
    @NonNull public final android.widget.TextView titleView;
    @NonNull public final android.widget.EditText valueInput;
    @NonNull public final android.widget.TextView unitView;
    @NonNull public final android.widget.TextView hintView;
    @NonNull public final com.sankuai.ngboss.ui.line.NGSingleLineView singleLine;

    // 绑定变量
    @Bindable protected NthPromotionRule state;
    /**
     * A boxed Boolean, so besides true and false it can also hold null.
     */
    @Bindable protected Boolean checked;

    /**
     * Both setters accept null, per their annotations.
     */
    public abstract void setState(@Nullable NthPromotionRule state);
    public abstract void setChecked(@Nullable Boolean checked);

    @NonNull
    public static NthDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NthDiscountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast depends on this layout resource producing a binding of this type; any other
        // mapping fails here with ClassCastException.
        return (NthDiscountHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_promotion_nth_discount_header_layout, root, attachToRoot, bindingComponent);
    }
}
