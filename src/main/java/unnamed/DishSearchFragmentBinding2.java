/*
 * Binding for the dish search fragment layout. It exposes seven views of that layout as public
 * final fields that the constructor fills once: a search box, an icon, a container, a toolbar, a
 * result list and two text views. Callers get an instance through inflate, which uses the default
 * binding component, or through inflateWithComponent, which inflates the layout and casts the
 * resulting binding to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

/**
 * ng_dish_search_fragment 布局的绑定类
 */

public abstract class DishSearchFragmentBinding2 extends ViewDataBinding {

  @NonNull
  public final DishSearchEditBox searchBox;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView titleText;

  protected DishSearchFragmentBinding2(Object bindingComponent, View view,
      int localFieldCount, DishSearchEditBox searchBox,
      ImageView iconView, LinearLayout container,
      RelativeLayout toolbar, RecyclerView resultList,
      TextView emptyText, TextView titleText
  ) {
    // The base ViewDataBinding receives the binding component, the root view and the local field
    // count before the view fields are assigned.
    super(bindingComponent, view, localFieldCount);
    this.searchBox = searchBox;
    this.iconView = iconView;
    this.container = container;
    this.toolbar = toolbar;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @NonNull
  public static DishSearchFragmentBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Passing DataBindingUtil's default component makes inflate the same as calling
    // inflateWithComponent with that component. With attachToParent true, the inflated root is
    // added to viewGroup.
    return inflateWithComponent(inflater, viewGroup, attachToParent,
                                DataBindingUtil.getDefaultComponent() );
  }

  @Deprecated
  @NonNull
  public static DishSearchFragmentBinding2 inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal builds for
    // LayoutRes4.ng_dish_search_fragment is a DishSearchFragmentBinding2.
    return (DishSearchFragmentBinding2) ViewDataBinding
        .inflateInternal(inflater, LayoutRes4.ng_dish_search_fragment, parent, attachToParent,
                                    component );
  }
}
