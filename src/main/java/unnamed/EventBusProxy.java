/*
 * Event bus facade. Events are published by value, and listeners are registered either per tag or
 * per class through a Builder, which can take a Context and must go through setup.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

public interface EventBusProxy {

  <T> void publish(T event);

  @NonNull
  <T> Builder<T> forClass(Class<T> targetType);

  @NonNull
  <T> TagSubscriber<T> forTag(String tag);

  interface TagSubscriber<T> {

    void accept(T data);
  }

  interface Registry<T> {

    boolean isActive();

    void addListener(EventListener<T> callback);

    void removeListener(EventListener<T> callback);
  }

  interface Builder<T> extends Registry<T> {

    @CheckResult
    Builder<T> withContext(Context context);

    @CheckResult
    Builder<T> setup();
  }
}
