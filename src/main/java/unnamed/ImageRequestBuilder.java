/*
 * Fluent builder that fills one ImageOptions with a uri, a size, a shape, placeholders and a
 * corner radius, then wraps it as an ImageSpec or loads it straight into a view. Each setter
 * writes to that same options object and returns this, so calls chain in any order before build or
 * into.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.view.View;

import com.sankuai.xm.integration.imageloader.shape.ImageShape;

public class ImageRequestBuilder {

  private Uri uri;

  private ImageOptions options;

  public ImageRequestBuilder(Uri uri) {
    this.uri = uri;
    this.options = new ImageOptions();
    // The uri is stored in the options too, so they carry it on their own to ImageSpec and
    // ImageRequest.
    this.options.uri = this.uri;
  }

  // Negative sizes are stored as -1
  public ImageRequestBuilder resize(int width, int height) {
    if (width < 0) {
      width = -1;
    }
    if (height < 0) {
      height = -1;
    }
    this.options.width = width;
    this.options.height = height;
    return this;
  }

  public ImageRequestBuilder setShape(ImageShape shape) {
    this.options.shape = shape;
    return this;
  }

  public ImageRequestBuilder setErrorPlaceholder(@DrawableRes int placeholder) {
    this.options.errorPlaceholder = placeholder;
    return this;
  }

  public ImageRequestBuilder setPlaceholder(@DrawableRes int placeholder) {
    this.options.placeholder = placeholder;
    return this;
  }

  public ImageRequestBuilder setCornerRadius(int corner) {
    this.options.cornerRadius = corner;
    return this;
  }

  public ImageSpec build() {
    return new ImageSpec(options);
  }

  public void into(View view) {
    new ImageRequest(options).into(view);
  }

}
