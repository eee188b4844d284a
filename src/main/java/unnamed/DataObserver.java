package unnamed;

import android.arch.lifecycle.Observer;

/**
 * The live-data {@link Observer} under the name the pages use: {@code onChanged} gets each new
 * value while the observing page is active.
 */
public interface DataObserver<T> extends Observer<T> {
}
