/*
 * Holds typed references to every view in the store app bar layout, including icons, text views,
 * layout containers, a search view, an unread badge and a store selector view. A binding object
 * comes only from the static inflate methods, which inflate the layout through ViewDataBinding and
 * cast the result. The fields are public and final, so callers reach the views directly instead of
 * looking them up by id. They can neither replace nor null them after construction.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sankuai.ngboss.mainfeature.main.home.view.widget.UnreadTextView;
import com.sankuai.ngboss.mainfeature.main.poiselector.model.PoiSelectorDisplayView;
import com.sankuai.ngboss.mainfeature.main.smart.view.SmartSearchView;

/**
 * This class provides a Java interface to 'ng:store_app_bar_view' {link layout} resources,
 * simplifying resource access within Java code.
 */
public abstract class StoreAppBarViewBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * A custom search widget; its behaviour is defined by SmartSearchView itself, not by this
   * binding.
   */
  @NonNull
  public final SmartSearchView smartSearchView;

  @NonNull
  public final AppCompatImageView leftIcon;

  /**
   * A custom text view type, not a plain AppCompatTextView, so badge-specific calls are available
   * without a cast.
   */
  @NonNull
  public final UnreadTextView unreadBadge;

  @NonNull
  public final AppCompatTextView addressText;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final AppCompatTextView badgeText;

  /**
   * A Space only reserves room in the layout and draws nothing, so it carries no content to bind.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final AppCompatImageView messageIcon;

  /**
   * A custom display view for the store selector, exposed with its own type.
   */
  @NonNull
  public final PoiSelectorDisplayView poiSelectorView;

  @NonNull
  public final AppCompatTextView doneText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView storeNameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatTextView tipText;

  /**
   * Views arrive as constructor arguments in a fixed order and are assigned one to one. Adding a
   * view to the layout means adding a field, a parameter and an assignment together.
   * localFieldCount is handed to ViewDataBinding, which uses it to size its tracking of observable
   * fields.
   */
  protected StoreAppBarViewBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatImageView arrowIcon, ConstraintLayout contentLayout, LinearLayout actionLayout,
      AppCompatImageView closeIcon, AppCompatImageView helpIcon, LinearLayout moreLayout,
      LinearLayout searchLayout, ConstraintLayout headerLayout, LinearLayout titleLayout,
      SmartSearchView smartSearchView, AppCompatImageView leftIcon, UnreadTextView unreadBadge,
      AppCompatTextView addressText, LinearLayout rightLayout, AppCompatTextView badgeText,
      Space spacer, AppCompatImageView messageIcon, PoiSelectorDisplayView poiSelectorView,
      AppCompatTextView doneText, AppCompatTextView statusText, AppCompatTextView storeNameText,
      AppCompatTextView subtitleText, AppCompatImageView scanIcon, AppCompatImageView searchIcon,
      AppCompatTextView tipText) {
    super(bindingComponent, root, localFieldCount);
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.closeIcon = closeIcon;
    this.helpIcon = helpIcon;
    this.moreLayout = moreLayout;
    this.searchLayout = searchLayout;
    this.headerLayout = headerLayout;
    this.titleLayout = titleLayout;
    this.smartSearchView = smartSearchView;
    this.leftIcon = leftIcon;
    this.unreadBadge = unreadBadge;
    this.addressText = addressText;
    this.rightLayout = rightLayout;
    this.badgeText = badgeText;
    this.spacer = spacer;
    this.messageIcon = messageIcon;
    this.poiSelectorView = poiSelectorView;
    this.doneText = doneText;
    this.statusText = statusText;
    this.storeNameText = storeNameText;
    this.subtitleText = subtitleText;
    this.scanIcon = scanIcon;
    this.searchIcon = searchIcon;
    this.tipText = tipText;
  }

  @NonNull
  public static StoreAppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreAppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout resource and returns its binding. The cast assumes this
    // resource is generated as StoreAppBarViewBinding. root and attachToRoot behave as in
    // LayoutInflater.inflate: with attachToRoot false, root only supplies layout parameters.
    return (StoreAppBarViewBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_store_app_bar_view, root, attachToRoot, bindingComponent);
  }
}
