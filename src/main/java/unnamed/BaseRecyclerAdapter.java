/*
 * Empty abstract base for RecyclerView adapters, parameterized by an item type T.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
