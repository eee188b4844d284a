/*
 * Abstract data binding for a table manager fragment layout. It holds final references to twelve
 * of the layout's views and a bindable TableManagerViewModel, which a subclass supplies through
 * setViewModel. The inflate overloads inflate the LayoutRes4 layout id through
 * ViewDataBinding.inflateInternal, using DataBindingUtil's default component unless one is passed,
 * and cast the result to this type.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.table.viewmodel.TableManagerViewModel;

public abstract class TableManagerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ngLinearLayout;

  @NonNull
  public final Button ngNextButton;

  @NonNull
  public final ImageView ngQuestionImage;

  @NonNull
  public final LinearLayout ngSubImgsLayout;

  @NonNull
  public final LinearLayout ngSubPicsLayout;

  @NonNull
  public final RecyclerView ngSubImgsList;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout ngRootLayout;

  @NonNull
  public final LinearLayout selectCountLayout;

  @NonNull
  public final LinearLayout ngLayout;

  @NonNull
  public final RecyclerView ngSubPicsList;

  @NonNull
  public final TextView selectCountText;

  /**
   * Protected so the subclass implementing setViewModel can store and read it.
   */
  @Bindable
  protected TableManagerViewModel viewModel;

  /**
   * The views arrive as arguments, already looked up by the caller, and the constructor only
   * stores them.
   */
  protected TableManagerFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ngLinearLayout, Button ngNextButton,
      ImageView ngQuestionImage, LinearLayout ngSubImgsLayout, LinearLayout ngSubPicsLayout,
      RecyclerView ngSubImgsList, LinearLayout buttonContainer, RelativeLayout ngRootLayout,
      LinearLayout selectCountLayout, LinearLayout ngLayout, RecyclerView ngSubPicsList,
      TextView selectCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ngLinearLayout = ngLinearLayout;
    this.ngNextButton = ngNextButton;
    this.ngQuestionImage = ngQuestionImage;
    this.ngSubImgsLayout = ngSubImgsLayout;
    this.ngSubPicsLayout = ngSubPicsLayout;
    this.ngSubImgsList = ngSubImgsList;
    this.buttonContainer = buttonContainer;
    this.ngRootLayout = ngRootLayout;
    this.selectCountLayout = selectCountLayout;
    this.ngLayout = ngLayout;
    this.ngSubPicsList = ngSubPicsList;
    this.selectCountText = selectCountText;
  }

  public abstract void setViewModel(@Nullable TableManagerViewModel viewModel);

  @NonNull
  public static TableManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static TableManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules: when attachToRoot is true the inflated
    // view is added to root.
    return ((TableManagerFragmentBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_manager_fragment, root, attachToRoot, component));
  }
}
