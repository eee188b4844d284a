/*
 * Binds the picture-matching screen's layout. It holds final references to the search box,
 * buttons, images, layouts, list and text views of that layout, plus two bindable variables: a
 * fragment and a view model. The static inflate methods inflate the layout through ViewDataBinding
 * and return the binding. A concrete subclass supplies the views to the constructor and implements
 * the two setters that store the variables.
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

import com.sankuai.ngboss.mainfeature.dish.picture.PictureMatchingFragment;
import com.sankuai.ngboss.mainfeature.dish.picture.PictureViewModel;
import com.sankuai.ngboss.mainfeature.dish.view.widget.DishSearchEditBox;

public abstract class PictureMatchingFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DishSearchEditBox searchBox;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final RecyclerView pictureList;
    @NonNull
    public final RelativeLayout pictureContainer;
    @NonNull
    public final RelativeLayout emptyContainer;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    /**
     * Assigned only through setPictureState; until that is called the field keeps its default
     * null.
     */
    @Bindable
    protected PictureMatchingFragment pictureState;
    @Bindable
    protected PictureViewModel viewModel;

    /**
     * Stores each view argument in its matching final field, so these references cannot change
     * after construction.
     */
    protected PictureMatchingFragmentBinding(Object bindingComponent, View root, int localFieldCount, DishSearchEditBox searchBox, Button confirmButton, Button cancelButton, ImageView backImage, ImageView closeImage, LinearLayout topLayout, LinearLayout bottomLayout, RecyclerView pictureList, RelativeLayout pictureContainer, RelativeLayout emptyContainer, TextView titleText, TextView subtitleText, TextView hintText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.searchBox = searchBox;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.pictureList = pictureList;
        this.pictureContainer = pictureContainer;
        this.emptyContainer = emptyContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.countText = countText;
    }

    @NonNull
    public static PictureMatchingFragmentBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers do not have to
        // supply one.
        return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PictureMatchingFragmentBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding that inflateInternal returns for this
        // layout is not a PictureMatchingFragmentBinding.
        return (PictureMatchingFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_picture_matching_fragment, root, attachToRoot, component);
    }

    public abstract void setPictureState(@Nullable PictureMatchingFragment pictureState);

    public abstract void setViewModel(@Nullable PictureViewModel viewModel);
}
