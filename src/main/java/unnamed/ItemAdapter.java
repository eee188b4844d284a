/*
 * Declares what a list or drop-down needs from a typed item source: a layout, item text, lookup by
 * index and position, view binding and creation, observer registration and a selected position.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

public interface ItemAdapter<T> {

    @LayoutRes int getLayoutRes();

    String getItemText(T item);

    int indexOf(T item);
    void registerDataSetObserver(DataSetObserver observer);
    void unregisterDataSetObserver(DataSetObserver observer);
    int getCount();
    T getItem(int position);
    void bindView(View view, int index, T data);
    View getView(int index, View view, ViewGroup parent);
    View createDropDownView(View view, ViewGroup parent);

    void setSelectedPosition(int position);
}
