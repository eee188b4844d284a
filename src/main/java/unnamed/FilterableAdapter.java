/*
 * Forwards RecyclerView adapter callbacks to a ViewHolderAdapter delegate and offers thread-aware
 * notify methods. Each notify*Safely call runs at once on the main thread and is otherwise posted
 * through the UiQueueContext. A DataObserver registered in the constructor sets dataChanged on any
 * change notification. getItemCount then asks the delegate to refresh before reading its count.
 * After release, callbacks fall back to defaults and notifications from background threads are
 * dropped.
 */
package unnamed;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

public class FilterableAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements Filterable {
    private UiQueueContext uiHost;
    private ViewHolderAdapter<T> delegate;
    /**
     * Set by DataObserver and cleared only in onAttachedToRecyclerView, so after a change every
     * getItemCount call re-syncs the delegate until the next attach.
     */
    private boolean dataChanged = false;

    public FilterableAdapter(UiQueueContext uiHost, ViewHolderAdapter<T> delegate) {
        this.uiHost = uiHost;
        this.delegate = delegate;
        // Registering on itself means the adapter's own notify calls set dataChanged.
        registerAdapterDataObserver(new DataObserver());
    }

    @Override
    public Filter getFilter() {
        // A new filter bound to this adapter is created on every call.
        return new ParameterFilter(this);
    }

    /**
     * Off the main thread the notification is deferred to the UI queue; if uiHost is null, as
     * after release, it is silently dropped.
     */
    public void notifyDataSetChangedSafely() {
        if (isMainThread()) {
            notifyDataSetChanged();
        } else {
            postToUiQueue(uiHost, new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * position is captured as final, so the posted runnable uses the value from call time, which
     * may no longer match the data by the time it runs.
     */
    public void notifyItemChangedSafely(final int position) {
        if (isMainThread()) {
            notifyItemChanged(position);
        } else {
            postToUiQueue(uiHost, new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(position);
                }
            });
        }
    }

    public void notifyItemRangeChangedSafely(final int positionStart, final int itemCount) {
        if (isMainThread()) {
            notifyItemRangeChanged(positionStart, itemCount);
        } else {
            postToUiQueue(uiHost, new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeChanged(positionStart, itemCount);
                }
            });
        }
    }

    public void notifyItemRangeInsertedSafely(final int positionStart, final int itemCount) {
        if (isMainThread()) {
            notifyItemRangeInserted(positionStart, itemCount);
        } else {
            postToUiQueue(uiHost, new Runnable() {
                @Override
                public void run() {
                    notifyItemRangeInserted(positionStart, itemCount);
                }
            });
        }
    }

    public void notifyItemRangeRemovedSafely(final int positionStart, final int itemCount) {
        if (isMainThread()) {
            notifyItemRangeRemoved(positionStart, itemCount);
        } else {
            postToUiQueue(uiHost, new Runnable() {
                @Override
                public void run() {
                    {
                        notifyItemRangeRemoved(positionStart, itemCount);
                    }
                }
            });
        }
    }

    /**
     * Drops both references; afterwards getItemCount returns 0, onCreateViewHolder returns null
     * and getItemId falls back to the position.
     */
    public void release() {
        uiHost = null;
        delegate = null;
    }

    protected void syncDelegate() {
        if (delegate != null) {
            delegate.notifyDataChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (delegate != null) {
            // Attaching refreshes the delegate unconditionally, so the pending flag can be
            // cleared; with no delegate the flag stays set.
            delegate.notifyDataChanged();
            dataChanged = false;
        }
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        if (delegate != null) {
            delegate.bindViewHolder(holder, position);
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        if (delegate != null) {
            return delegate.createViewHolder(parent, viewType);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Example: notifyDataSetChanged fires onChanged, which sets the flag; the next count query
        // calls delegate.notifyDataChanged and then returns the delegate's fresh count.
        if (dataChanged) {
            syncDelegate();
        }
        if (delegate != null) {
            int result = delegate.getItemCount();
            return result;
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        if (delegate != null) {
            return delegate.getItemId(position);
        }
        // Without a delegate the position itself serves as the id.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (delegate != null) {
            return delegate.getItemViewType(position);
        }
        return position;
    }

    @Override
    public boolean onFailedToRecycleView(T holder) {
        if (delegate != null) {
            return delegate.onFailedToRecycle(holder);
        }
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(T holder) {
        super.onViewAttachedToWindow(holder);
        // In a staggered grid, items whose view implements HasLayoutSize span all columns; all
        // others are reset to a single span, because reused views keep their layout params from
        // earlier binds.
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) params;
            if (holder.itemView instanceof HasLayoutSize) {
                p.setFullSpan(true);
            } else {
                p.setFullSpan(false);
            }
        }
    }

    @Override
    public void onViewRecycled(T holder) {
        if (delegate != null) {
            delegate.onViewRecycled(holder);
        }
        super.onViewRecycled(holder);
    }

    private boolean isMainThread() {
        // Compares the current thread's Looper with the main Looper; a thread without a Looper
        // gets null and counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    private void postToUiQueue(final UiQueueContext context, Runnable runnable) {
        if (context == null) {
            return;
        }
        context.runOnUiQueueThread(runnable);
    }

    /**
     * Every change kind, including moves and payload updates, only marks the data as changed;
     * positions and counts are ignored.
     */
    class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            dataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            dataChanged = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged = true;
        }
    }
}
