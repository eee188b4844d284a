/*
 * Contract for an adapter behind a selectable list with a drop-down view. It supplies a layout,
 * the items, their count and display text, builds and binds item and drop-down views, and
 * registers data-set observers.
 */
package unnamed;

import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

public interface ItemAdapter3<T> {
    @LayoutRes
    int getLayoutResId();

    T getItem(int position);

    int getCount();

    void bindView(View view, int position, T item);

    void setSelectedPosition(int position);

    View getView(int position, View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    View getDropDownView(View convertView, ViewGroup parent);

    String getText(T item);
}
