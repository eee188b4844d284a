/*
 * Data-binding base that holds final references to a screen's views: three relative layouts
 * (content, header, footer), an icon image and four text views. A subclass supplies the views, and
 * the constructor passes the binding component, root and local field count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class ModifyInfoBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order differs from the field order (iconImage comes last, firstText before
   * secondText), so callers must pass the views in exactly this order.
   */
  protected ModifyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, RelativeLayout headerLayout, TextView firstText,
      TextView secondText, RelativeLayout footerLayout, TextView subtitleText, TextView titleText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.footerLayout = footerLayout;
    this.secondText = secondText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }
}
