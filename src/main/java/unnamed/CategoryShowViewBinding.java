/*
 * Abstract data-binding class for the category display layout, holding one bindable goods-category
 * value that concrete subclasses push into the views through setGoodsCategory. Both inflate
 * overloads end in inflateInternal with that layout, and the three-argument overload supplies the
 * default binding component.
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

import com.sankuai.ngboss.mainfeature.promotion.model.GoodsCategoryBaseTO;

public abstract class CategoryShowViewBinding extends ViewDataBinding {
  @Bindable
  protected GoodsCategoryBaseTO mGoodsCategory;

  protected CategoryShowViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setGoodsCategory(@Nullable GoodsCategoryBaseTO goodsCategory);

  @NonNull
  public static CategoryShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryShowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryShowViewBinding>inflateInternal(inflater, R.layout.ng_category_show_view, root, attachToRoot, component);
  }
}
