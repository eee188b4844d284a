/*
 * Feeds a ListView with a list of strings and shows each under a letter header made from its
 * upper-cased first character. The header is shown only where that letter differs from the
 * previous item's, so items sorted by first letter get one header per group. findPositionByLetter
 * lets a caller jump to the first item for a letter. A shared flag decides whether rows show
 * checkboxes, which mirror the ListView's checked state.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;

import java.util.List;

public class ConfigListAdapter extends BaseAdapter {
    private String tag = ConfigListAdapter.class.getSimpleName();

    private Context context;
    private ListView listView;
    private LayoutInflater inflater;
    private List<String> items;

    protected boolean showCheckBox;

    public ConfigListAdapter(Context context, ListView listView, List<String> items) {
        this.context = context;
        this.listView = listView;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Linear scan that compares each item's upper-cased first character with ch, so ch must itself
     * be upper case to match; returns -1 when no item matches, and also when the list is null or
     * empty, since getCount is then 0.
     */
    public int findPositionByLetter(char ch) {
        for (int i = 0; i < getCount(); i++) {
            if (items.get(i).toUpperCase().charAt(0) == ch) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates a row only when no recycled view is given, and caches its child views in a
        // ViewHolder tag so that recycled rows skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_config_list, parent,
                    false);

            holder.name = (TextView) convertView.findViewById(R.id.name);

            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);

            holder.header = (TextView) convertView.findViewById(
                    R.id.config_header);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String key = items.get(position);
        // Example: for items "alpha", "Apple", "beta", headers show on rows 0 and 2 only, because
        // "alpha" and "Apple" both map to 'A'.
        if (position == 0) {
            holder.header.setVisibility(View.VISIBLE);
        } else {
            if (items.get(position - 1).toUpperCase().charAt(0) == key.toUpperCase().charAt(0)) {
                holder.header.setVisibility(View.GONE);
            } else {
                holder.header.setVisibility(View.VISIBLE);
            }
        }

        holder.name.setText(key);

        char firstChar = key.charAt(0);
        String header = String.valueOf(firstChar).toUpperCase();
        holder.header.setText(header);

        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // when the flag changes.
        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }

        // The checked state comes from the parent ListView's choice state, not from the adapter,
        // so parent must be a ListView.
        holder.checkBox.setChecked(((ListView) parent).isItemChecked(position));

        return convertView;
    }


    public List<String> getItems() {
        return items;
    }

    /**
     * Does not call notifyDataSetChanged, so the list shows the new items only after the caller
     * triggers a refresh.
     */
    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    class ViewHolder {
        CheckBox checkBox;
        TextView header;
        TextView name;
    }
}
