/*
 * Receives list changes by position: inserted, removed or changed ranges with counts, and
 * single-item moves.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface ListUpdateListener {


    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, @Nullable Object payload);
}
