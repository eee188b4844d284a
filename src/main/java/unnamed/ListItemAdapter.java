package unnamed;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a growing list of items; subclasses make the rows.
 */
public abstract class ListItemAdapter<I> extends BaseAdapter {
    protected final List<I> items = new ArrayList<>();

    /**
     * Appends the items after the present ones and redraws the list.
     */
    public void addItems(List<I> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public I getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
