/*
 * Supplies an Android AdapterView with debug rows, each a key with an on/off switch, grouped under
 * one-letter section headers. setItems hands over the list, and getView binds each row through a
 * cached ViewHolder. A row shows its header only when its section differs from the row above, so a
 * list not ordered by section shows a section's header more than once. When the user flips a
 * switch, the key and new state go to Horn.debug, that key's Horn cache is cleared, the item is
 * updated and the list is redrawn.
 */
package unnamed;

import com.meituan.android.common.horn.Horn;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;

import java.util.List;

public class HornDebugAdapter extends BaseAdapter {
    private Context context;

    private LayoutInflater inflater;

    private List<DebugItem> items;

    /**
     * Scans from the top and returns the first position in that section, or -1 when no row matches
     * or no list is set, since getCount is then 0.
     */
    public int indexOfSection(char section) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).getSection() == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Holds the row's three child views on the view's tag, so a recycled row skips the
     * findViewById lookups.
     */
    private static class ViewHolder {
        TextView typeTag;
        Switch switchButton;
        TextView header;
    }

    public HornDebugAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public DebugItem getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // With attachToRoot false the AdapterView adds the row itself; parent is passed so the
            // row's layout params resolve.
            view = inflater.inflate(R.layout.horn_debug_setting_item, parent, false);
            viewHolder.typeTag = (TextView) view.findViewById(R.id.type_tag);
            viewHolder.switchButton = (Switch) view.findViewById(R.id.switchButton);
            viewHolder.header = (TextView) view.findViewById(R.id.header);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final DebugItem item = items.get(position);

        // The header text is the section upper-cased, for example 'a' gives "A"; it is set on
        // every row, even when the header stays hidden.
        viewHolder.header.setText(String.valueOf(item.section).toUpperCase());

        // For sections a, a, b the headers show at rows 0 and 2, and row 1 hides its header.
        if (position == 0) {
            viewHolder.header.setVisibility(View.VISIBLE);
        } else {
            DebugItem prevItem = items.get(position - 1);
            if (prevItem.getSection() != item.getSection()) {
                viewHolder.header.setVisibility(View.VISIBLE);
            } else {
                viewHolder.header.setVisibility(View.GONE);
            }
        }

        if (item != null) {
            viewHolder.typeTag.setText(item.getKey());
            viewHolder.switchButton.setChecked(item.isEnabled());

            // Each bind sets a new listener, which replaces the one from the row's earlier
            // binding, so the listener holds this row's item.
            viewHolder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // On a recycled row, setChecked during binding fires the previous listener,
                    // and a programmatic change leaves the switch unpressed; this guard keeps such
                    // changes from reaching Horn.
                    if (!compoundButton.isPressed()){
                        return;
                    }
                    Horn.debug(context, item.getKey(), checked);
                    Horn.clearCache(context, item.getKey());
                    item.setEnabled(checked);
                    // Redraws the rows, so each switch matches its item's updated enabled value.
                    notifyDataSetChanged();
                }
            });
        }

        return view;
    }

    public void setItems(List<DebugItem> items) {
        this.items = items;
    }

    /**
     * A mutable row model; adjacent items' section chars are compared by value to decide which
     * headers show.
     */
    public static class DebugItem {
        private char section;
        private String key;
        private boolean enabled;

        public char getSection() {
            return section;
        }

        public String getKey() {
            return key;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setSection(char section) {
            this.section = section;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
