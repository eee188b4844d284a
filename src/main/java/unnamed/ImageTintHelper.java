package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

/**
 * Static wrappers over the ImageView tint accessors, which require API 21. The getters return null
 * when no tint is set, and passing null to a setter clears it.
 */
public class ImageTintHelper {

  //get the image tint color
  @Nullable
  public static ColorStateList getImageTintList(@NonNull ImageView imageView) {
    return imageView.getImageTintList();
  }

  //get the image tint mode
  @Nullable
  public static PorterDuff.Mode getImageTintMode(@NonNull ImageView view) {
    return view.getImageTintMode();
  }

  //set image tint color
  public static void setImageTintList(
      @NonNull ImageView imageView, @Nullable ColorStateList tintList) {
    imageView.setImageTintList(tintList);
  }

  //set image tint mode
  public static void setImageTintMode(
      @NonNull ImageView imageView, @Nullable PorterDuff.Mode tintMode) {
    imageView.setImageTintMode(tintMode);
  }
}
