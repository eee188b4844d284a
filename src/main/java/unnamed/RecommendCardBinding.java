/*
 * A data-binding class for the recommend card layout. Its constructor stores the card's recycler
 * view, tab layout and title text view as final fields. Both inflate methods end in the
 * four-argument overload.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public abstract class RecommendCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dishRv;

  @NonNull
  public final NGTabLayout dishTl;

  @NonNull
  public final AppCompatTextView titleTv;

  /**
   * The first three arguments go unchanged to ViewDataBinding, and each view is stored as given.
   */
  protected RecommendCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dishRv, NGTabLayout dishTl, AppCompatTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dishRv = dishRv;
    this.dishTl = dishTl;
    this.titleTv = titleTv;
  }

  /**
   * Passes DataBindingUtil's default component to the deprecated overload.
   */
  @NonNull
  public static RecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecommendCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutRes4.ng_home_recommend_card. The cast throws ClassCastException if the
    // binding made for it is not this type.
    return (RecommendCardBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_home_recommend_card, root, attachToRoot, component);
  }
}
