/*
 * Abstract binding for the identity-check layout: it exposes the icon, input field, eye icon, hint
 * text and result list as final fields, passed in through the constructor by subclasses. It also
 * holds a bindable view model reference.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

public abstract class FragmentIdentityCheckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView eyeIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView resultList;

  @Bindable
  protected IdentityCheckViewModel mViewModel;

  protected FragmentIdentityCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, EditText inputField, ImageView eyeIcon, TextView hintText,
      RecyclerView resultList) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.inputField = inputField;
    this.eyeIcon = eyeIcon;
    this.hintText = hintText;
    this.resultList = resultList;
  }
}
