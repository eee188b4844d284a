/*
 * Contract for creating a g88<T, Y> from a Context and an mp4, with disposal.
 */
package unnamed;

import android.content.Context;

public interface RequestFactory2<T, Y> {
    g88<T, Y> create(Context context, mp4 multiModelLoaderFactory);

    void dispose();
}
