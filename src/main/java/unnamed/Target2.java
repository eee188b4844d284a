package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Where an image request delivers what it loads; it is told when the load starts, fails or is
 * cleared, holds the request that loads into it, and follows the page's life cycle.
 */
public interface Target2<R> {

    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Exception cause, Drawable placeholder);

    void onLoadCleared(Drawable placeholder);

    void setRequest(TaskHandle request);

    TaskHandle getRequest();

    void onStart();

    void onStop();

    void onDestroy();
}
