package unnamed;

import me.drakeet.multitype.ItemViewBinder;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

/**
 * Internal helper class that registers one item class with several transformers.
 * @param <T>
 */
class TypeBinder<T> implements ItemTypeRouter<T>, ResponseCallback3<T> {

  /**
   * The class of type to bind
   */
  @NonNull
  private final Class<? extends T> targetType;
  /**
   * Transformers registered for the class
   */
  private ItemViewBinder<T, ?>[] transformers;
  /**
   * Registry the bindings are added to
   */
  @NonNull
  private final ItemTypeRegistry eventBus;

  /**
   * withTransformers must be called before onSuccess or onFailure, since dispatch iterates the
   * transformers array.
   */
  TypeBinder(@NonNull ItemTypeRegistry eventBus, @NonNull Class<? extends T> targetType) {
    this.targetType = targetType;
    this.eventBus = eventBus;
  }

  /**
   * Every transformer is registered under the same target type with the same mapper.
   */
  private void dispatch(@NonNull IndexedMapper<T> mapper) {
    for (ItemViewBinder<T, ?> transformer : transformers) {
      eventBus.register(targetType, transformer, mapper);
    }
  }

  @Override public void onSuccess(@NonNull ItemPublisher<T> data) {
    NonNullChecks.requireNonNull(data);
    // The publisher is wrapped together with all transformers into one mapper shared by each
    // registration.
    dispatch(ItemPublishers.wrap(data, transformers));
  }

  @Override public void onFailure(@NonNull IndexedMapper<T> mapper) {
    NonNullChecks.requireNonNull(mapper);
    dispatch(mapper);
  }

  @SafeVarargs
  @CheckResult @NonNull @Override public final ResponseCallback3<T> withTransformers(
      @NonNull ItemViewBinder<T, ?>... transformers) {
    NonNullChecks.requireNonNull(transformers);
    // The varargs array is stored as passed; changes to it later affect dispatch.
    this.transformers = transformers;
    // Returns this so the same object then receives the result callback.
    return this;
  }
}
