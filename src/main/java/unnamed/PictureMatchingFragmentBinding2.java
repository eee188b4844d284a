/*
 * Base data-binding class for the layout ng_picture_matching_fragment_new. It exposes fourteen
 * view references, including a search box, confirm and cancel buttons, left and right image
 * panels, a picture RecyclerView and four text views. It also holds two bindable variables: a
 * PictureViewModel and a PictureMatchingFragment2 that serves as the picture handler. Callers
 * obtain an instance through inflate, then set the view model and handler so the layout's
 * expressions can read data and route events.
 */
package unnamed;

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

import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragment2;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

public abstract class PictureMatchingFragmentBinding2 extends ViewDataBinding {

  /**
   * View model bound into the layout's expressions; it is set through setViewModel.
   */
  @Bindable
  protected PictureViewModel mViewModel;

  /**
   * Fragment bound as the handler the layout uses for user actions; it is set through
   * setPictureHandler.
   */
  @Bindable
  protected PictureMatchingFragment2 mPictureHandler;

  @NonNull
  public final DishSearchEditBox searchBox;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final ImageView leftImage;
  @NonNull
  public final ImageView rightImage;
  @NonNull
  public final LinearLayout leftLayout;
  @NonNull
  public final LinearLayout rightLayout;
  @NonNull
  public final RecyclerView pictureList;
  @NonNull
  public final RelativeLayout leftPanel;
  @NonNull
  public final RelativeLayout rightPanel;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView hintText;
  @NonNull
  public final TextView countText;

  /**
   * Fields are assigned in parameter order. Many parameters share a type, such as the two
   * ImageViews, the two LinearLayouts, the two RelativeLayouts and the four TextViews, so a caller
   * that passes them in the wrong order compiles but mis-wires the views.
   */
  protected PictureMatchingFragmentBinding2(
      Object bindingComponent,
      View root,
      int localFieldCount,
      DishSearchEditBox searchBox,
      Button confirmButton,
      Button cancelButton,
      ImageView leftImage,
      ImageView rightImage,
      LinearLayout leftLayout,
      LinearLayout rightLayout,
      RecyclerView pictureList,
      RelativeLayout leftPanel,
      RelativeLayout rightPanel,
      TextView titleText,
      TextView subtitleText,
      TextView hintText,
      TextView countText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.searchBox = searchBox;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.pictureList = pictureList;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.countText = countText;
  }

  /**
   * Implemented by a subclass, which stores the handler and schedules a rebind; a null handler is
   * allowed.
   */
  public abstract void setPictureHandler(@Nullable PictureMatchingFragment2 pictureHandler);

  /**
   * Implemented by a subclass in the same way; a null view model is allowed.
   */
  public abstract void setViewModel(@Nullable PictureViewModel viewModel);

  /**
   * Convenience overload that uses DataBindingUtil's default binding component.
   */
  @NonNull
  public static PictureMatchingFragmentBinding2 inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot
  ) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PictureMatchingFragmentBinding2 inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup root,
      boolean attachToRoot,
      @Nullable Object component
  ) {
    // Inflates the layout by id and casts the result. When attachToRoot is true, root must be
    // non-null to receive the view.
    return (PictureMatchingFragmentBinding2)
        ViewDataBinding.inflateInternal(
            inflater,
            LayoutRes4.ng_picture_matching_fragment_new,
            root,
            attachToRoot,
            component
        );
  }
}
