package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.sankuai.ngboss.R;

/**
 * Data binding for the ng_surveys_layout layout: an icon, a title and a close button. Each final
 * field holds a view from that layout and is set once in the constructor.
 */
public abstract class IconTitleCloseBindingBase extends ViewDataBinding {
   @NonNull
   public final ImageView closeButton;
   @NonNull
   public final ImageView icon;
   @NonNull
   public final TextView textView;

   protected IconTitleCloseBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView closeButton, ImageView icon, TextView textView) {
      super(bindingComponent, root, localFieldCount);
      this.closeButton = closeButton;
      this.icon = icon;
      this.textView = textView;
   }

   @NonNull
   public static IconTitleCloseBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with the default binding component. attachToParent decides whether the root is
      // added to parent.
      return (IconTitleCloseBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.ng_surveys_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }
}
