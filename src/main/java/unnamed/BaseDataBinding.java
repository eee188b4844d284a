package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.home.model.to.ServiceRemindTO;

/**
 * Binding for one row of the service reminder list (ng_home_sass_controll_dialog_item): the
 * service name, bound from the serviceRemind variable, and the expiry text, which the list fills
 * in itself.
 */
public abstract class BaseDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView serviceNameView;

  @NonNull
  public final TextView expireText;

  /** The row's service, as last set by setServiceRemind. */
  @Bindable
  protected ServiceRemindTO serviceRemindTo;

  protected BaseDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView serviceNameView, TextView expireText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serviceNameView = serviceNameView;
    this.expireText = expireText;
  }

  /** Sets the row's service; its name is shown on the next binding pass. */
  public abstract void setServiceRemind(@Nullable ServiceRemindTO serviceRemind);

  /**
   * Inflates the layout with the default binding component. root and attachToRoot behave as in
   * LayoutInflater.
   */
  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @Deprecated
  @NonNull
  public static BaseDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_sass_controll_dialog_item, root, attachToRoot, component);
  }
}
