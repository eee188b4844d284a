/*
 * Gives typed access to one inflated layout: eight text views and two model objects, a Banquet and
 * a PubInfo, that the layout reads. The inflate overloads pass the layout resource to
 * ViewDataBinding.inflateInternal and cast the result to this type. A concrete subclass implements
 * the two setters that store the models and refresh the views.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.Banquet;
import com.sankuai.ngboss.mainfeature.dish.banquetmenu.model.to.PubInfo;

public abstract class BanquetPublishDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final TextView countTextView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Protected so the subclass's setBanquet can store it; it may be null, since that setter accepts
   * null.
   */
  @Bindable
  protected Banquet banquet;

  @Bindable
  protected PubInfo pubInfo;

  protected BanquetPublishDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionTextView, TextView amountTextView, TextView countTextView, TextView noteTextView,
      TextView statusTextView, TextView subtitleTextView, TextView timeTextView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTextView = actionTextView;
    this.amountTextView = amountTextView;
    this.countTextView = countTextView;
    this.noteTextView = noteTextView;
    this.statusTextView = statusTextView;
    this.subtitleTextView = subtitleTextView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  public abstract void setBanquet(@Nullable Banquet banquet);

  public abstract void setPubInfo(@Nullable PubInfo pubInfo);

  @NonNull
  public static BanquetPublishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so this gives the same result as calling the
    // four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BanquetPublishDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; the cast
    // holds only if the layout's binding is a subclass of this type.
    return (BanquetPublishDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_dish_banquet_menu_publish_detail_fragment, root, attachToRoot, component);
  }
}
