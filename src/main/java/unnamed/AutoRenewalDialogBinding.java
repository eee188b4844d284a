package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Binding for the ng_home_auto_renewal_dialog layout: the close button, the title and the content.
 * Each public field is a view from that layout, assigned once in the constructor.
 */
public abstract class AutoRenewalDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  protected AutoRenewalDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose, TextView tvTitle, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
  }

  /**
   * Inflates the layout with the default binding component. root and attachToRoot behave as in
   * LayoutInflater.
   */
  @NonNull
  public static AutoRenewalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variant that takes an explicit binding component, which may be null.
   */
  @Deprecated
  @NonNull
  public static AutoRenewalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_home_auto_renewal_dialog, root, attachToRoot, component);
  }
}
