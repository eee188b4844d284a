/*
 * Keeps a list of items and supplies views for them. getView reuses a recycled view or inflates
 * one from getLayoutRes, then passes it to bindView together with the item at that position.
 * Replacing the list through setItems calls onChanged on every registered DataSetObserver.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T> implements ItemAdapter<T> {

    protected Context context;

    protected List<T> items;

    protected int layoutId;

    /**
     * Created on the first registration, so it stays null while no observer is registered, and
     * notifyObservers then does nothing.
     */
    private List<DataSetObserver> observers;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // A null convertView means there is no view to recycle, so a new one is inflated;
        // otherwise the old view is bound again with the new item.
        if (convertView == null) {
            view = createView(context, parent);
        } else {
            view = convertView;
        }
        bindView(view, position, getItem(position));
        return view;
    }

    @Override
    public T getItem(int position) {
        // A negative or too-large position, or a null list, returns null instead of throwing, so
        // bindView must accept a null item.
        if (position >= 0 && items != null && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public int indexOf(T item) {
        // Matches by equals and returns the first hit. A null item, a null or empty list, or no
        // match all return 0, the same value as a match at the first element.
        if (item != null && items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (item.equals(items.get(i))) {
                    return i;
                }
            }
        }
        return 0;
    }

    protected void notifyObservers() {
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyObservers();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void setSelectedPosition(int position) {
        layoutId = position;
    }


    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout params and the list view attaches
        // the row itself.
        return LayoutInflater.from(context).inflate(getLayoutRes(), parent, false);
    }
}
