/*
 * Data-binding base class for a popup layout that holds a ListView. A concrete subclass is
 * obtained by binding an existing view against the ng_list_popup_bg layout. The popup adapter is a
 * bindable property, and subclasses push it into the layout through setPopupAdapter.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.sankuai.ngboss.login.widget.NgListPopupwindow;

public abstract class ListPopupBinding extends ViewDataBinding {
  protected ListPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
  }

  @NonNull
  public final ListView listView;

  @Bindable
  protected NgListPopupwindow.PopupAdapter popupAdapter;

  public abstract void setPopupAdapter(@Nullable NgListPopupwindow.PopupAdapter popupAdapter);

  public static ListPopupBinding bind(@NonNull View view) {
    // Uses the default binding component that DataBindingUtil holds, so most callers need no
    // component of their own.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListPopupBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only when the binding the runtime makes for this layout is a
    // ListPopupBinding subclass.
    return (ListPopupBinding)ViewDataBinding.bind(component, view, com.sankuai.ngboss.R.layout.ng_list_popup_bg);
  }
}
