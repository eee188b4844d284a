/*
 * Declares the data-binding class for the batch sale-state page. It keeps the page's two
 * single-line rows, divider, button container and confirm button as final fields, plus a bindable
 * view model and a handler fragment. Setting the view model and the handler is left to a concrete
 * subclass. inflate builds an instance from the layout with the default binding component.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.dish.batch.view.updatesalestate.UpdateSaleStateFragment;
import com.sankuai.ngboss.mainfeature.dish.batch.viewmodel.SetSaleStateViewModel;
import com.sankuai.ngboss.ui.line.NGSingleLineView;

/**
 * Abstract, so instances come from inflateInternal, which supplies a concrete subclass that
 * implements the two setters.
 */
public abstract class SetSaleStateBinding extends ViewDataBinding {
  @NonNull
  public final NGSingleLineView saleStateFirstLine;

  @NonNull
  public final NGSingleLineView saleStateSecondLine;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button confirmButton;

  @Bindable
  protected SetSaleStateViewModel viewModel;

  /** The page whose pickers the two lines open. */
  protected UpdateSaleStateFragment handler;

  /**
   * _localFieldCount is passed straight to ViewDataBinding. The view arguments are stored once as
   * final fields and never replaced.
   */
  protected SetSaleStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NGSingleLineView saleStateFirstLine, NGSingleLineView saleStateSecondLine, View divider,
      LinearLayout buttonContainer, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saleStateFirstLine = saleStateFirstLine;
    this.saleStateSecondLine = saleStateSecondLine;
    this.divider = divider;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
  }

  /**
   * Null is allowed and clears the model from the binding.
   */
  public abstract void setViewModel(@Nullable SetSaleStateViewModel viewModel);

  /**
   * Null is allowed, which leaves the lines with no fragment to open their pickers.
   */
  public abstract void setHandler(@Nullable UpdateSaleStateFragment handler);

  /**
   * Inflates ng_dish_menu_batch_update_sale_state_fragment with the default binding component.
   */
  @NonNull
  public static SetSaleStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<SetSaleStateBinding>inflateInternal(inflater,
        com.sankuai.ngboss.R.layout.ng_dish_menu_batch_update_sale_state_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
