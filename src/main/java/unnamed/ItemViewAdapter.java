/*
 * Adapter contract for items of type T. It builds and binds their views from a layout resource,
 * gives each item a text, tracks one selected position and lets DataSetObservers register and
 * unregister.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

public interface ItemViewAdapter<T> {

    int getCount();

    T getItem(int position);

    View getView(int position, View convertView, ViewGroup parent);

    @LayoutRes
    int getItemLayoutRes();

    View getDropDownView(View convertView, ViewGroup parent);

    String getItemText(T item);

    void bindView(View view, int position, T item);

    void setSelectedPosition(int position);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
