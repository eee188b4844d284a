/*
 * Data binding base class that exposes an EditText, an ImageView and a TextView from the bound
 * layout as non-null final fields, and passes the binding component, root view and local field
 * count to ViewDataBinding.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.textView = textView;
  }
}
