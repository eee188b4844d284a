package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

/**
 * Binding for the ng_image_preview_layout layout: the root layout, which closes the preview when
 * tapped, and the image. Each public field is a view from that layout, assigned once in the
 * constructor.
 */
public abstract class ImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView image;

  protected ImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.image = image;
  }
}
