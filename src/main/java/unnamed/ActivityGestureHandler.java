/*
 * Interface for a handler that is attached to an Activity with an ExposureSession and reacts to
 * down and scroll events, and that takes a config, a callback and lookups of sessions by index.
 */
package unnamed;

import android.app.Activity;

public interface ActivityGestureHandler {
  void onDown();

  boolean onScroll();

  void attach(Activity activity, ExposureSession session);

  ExposureSession getItemAt(int index);

  void setListener(ExposureConfig config);

  void setCallback(ExposureCallback callback);
}
