/*
 * Abstract data-binding class holding five views of one layout: a relative root, a linear content
 * container and title, subtitle and footer text views. Subclasses look those views up and pass
 * them to the constructor, which hands the binding component, root view and local field count to
 * ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class MultiTextLayoutBinding extends ViewDataBinding {

  	@NonNull
  	public final RelativeLayout rootLayout;

  	@NonNull
  	public final LinearLayout contentLayout;

  	@NonNull
  	public final TextView titleText;

  	@NonNull
  	public final TextView subtitleText;

  	@NonNull
  	public final TextView footerText;

  protected MultiTextLayoutBinding(Object component, View root, int localFieldCount
        ,RelativeLayout rootLayout
      ,LinearLayout contentLayout
      ,TextView titleText
      ,TextView subtitleText
      ,TextView footerText
      ) {
    super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
      }

	}
