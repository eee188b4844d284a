/*
 * Supplies the rows for the ListView in the image-list picker dialog. Each Pair carries a mode
 * code in first and the row label in second, and a null list yields zero rows. The dialog's
 * item-click handler casts getItem's result back to a Pair to read the code.
 */
package com.meituan.sankuai.ImagePicker;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.sankuai.cep.component.nativephotokit.R;

import java.util.List;

public class MenuAdapter extends BaseAdapter {
    private Context context;
    private List<Pair<Integer, String>> items;

    public MenuAdapter(Context context, List<Pair<Integer, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the Pair at position i, which the dialog's click handler reads its mode code
        // from.
        return items == null ? 0 : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a new row on each call and sets its text from the pair's second value.
        view = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
        TextView menuType = (TextView) view.findViewById(R.id.menu_item_content);
        menuType.setText(items.get(i).second);
        return view;
    }
}
