/*
 * Abstract data binding for one rule row of the order full-discount settings. It exposes the
 * delete icon, the two input fields and the title, and holds the bindable rule that a concrete
 * subclass sets through setRule. Both inflate overloads end in ViewDataBinding.inflateInternal on
 * LayoutRes4.ng_order_full_discount_rule_item. The overload without a component supplies
 * DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.promotion.model.OrderFullDiscountElementRuleTO;

 //订单满减设置界面子条目对应的视图
public abstract class OrderFullDiscountRuleItemBinding extends ViewDataBinding {
    /**
     * The view fields are final and filled once by the constructor, so callers reach the row's
     * views directly through them.
     */
    @NonNull
    public final ImageView deleteIcon;
    //第一个输入框视图
    @NonNull
    public final EditText etDiscountRate;
    //第二个输入框视图
    @NonNull
    public final EditText etThreshold;
    //标签视图
    @NonNull
    public final TextView titleText;

    //Bindable该注解表示该字段需要参与Binding
    @Bindable
    protected OrderFullDiscountElementRuleTO mRule;

    //构造函数
    protected OrderFullDiscountRuleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ImageView deleteIcon, //初始化ImageView
                                               EditText etDiscountRate, //初始化第一个EditText
                                               EditText etThreshold, //初始化第二个EditText
                                               TextView titleText){ //初始化标签的TextView

        //将各个视图赋值给DataBinding的字段
        super(_bindingComponent, _root, _localFieldCount);
        // Java requires super to run before these assignments, so the views are stored only after
        // the base binding is set up.
        this.deleteIcon = deleteIcon;
        this.etDiscountRate = etDiscountRate;
        this.etThreshold = etThreshold;
        this.titleText = titleText;
    }

    /** 用于加载布局的inflate方法
    *inflater：LayoutInflater，用于将XML布局文件转换为View对象。
    *root：ViewGroup，表示要附加布局的父容器。可以为null，表示不附加到父容器。
    *attachToRoot：boolean，表示是否将布局附加到父容器上。true表示附加到父容器上，即将布局添加到父容器中;false表示不附加到父容器上。
    *component：Object，用于关联DataBinding的组件对象。
    */
    @Deprecated
    @NonNull
    public static OrderFullDiscountRuleItemBinding inflate(
    @NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding generated for this layout being a subclass. The component is
    // passed through as given and may be null. If root is null, LayoutInflater ignores
    // attachToRoot.
    return (OrderFullDiscountRuleItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_order_full_discount_rule_item,root,attachToRoot, component);
    
    }

    /**
     * Preferred entry point, since the four-argument overload is deprecated.
     */
    @NonNull
    public static OrderFullDiscountRuleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Whatever component was last registered with DataBindingUtil.setDefaultComponent is used
        // here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    //设置数据绑定所引用的具体数据项
    public abstract void setRule(@Nullable OrderFullDiscountElementRuleTO rule);
}
