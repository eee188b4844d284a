package com.sankuai.meituan.dev.horn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists config types with a per-type debug flag, grouped by first letter for the side index.
 */
public class HornDevFragment extends Fragment {

    private ListView listView;
    private SideBar sideBar;
    private CircleTextView dialogView;
    private HornDevAdapter adapter;

    public static Fragment newInstance() {
        return new HornDevFragment();
    }

    private void loadItems() {

        List<HornDevAdapter.HornDevItem> items = new ArrayList<HornDevAdapter.HornDevItem>();
        List<String> configs = HornConfigLoader.getConfigTypes(false);
        // When getConfigTypes returns null, an empty list is sorted and still replaces the
        // adapter's data.
        if (configs != null) {
            for (String config : configs) {
                // The debug flag is read from the "HORN_DEBUG" storage channel, keyed by config
                // name. It defaults to false when unset.
                boolean isDebug = CIPStorageCenter.instance(getActivity(), "HORN_DEBUG", 0).getBoolean(config, false);
                HornDevAdapter.HornDevItem item = new HornDevAdapter.HornDevItem();
                // An empty config name would throw here, because charAt(0) needs at least one
                // character.
                item.setLetter(config.toUpperCase().charAt(0));
                item.setName(config);
                item.setDebug(isDebug);
                items.add(item);
            }
        }
        Collections.sort(items, new ItemComparator());

        if (adapter != null) {
            adapter.setData(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horn_dev, container, false);

        listView = (ListView) view.findViewById(R.id.dev_type_list);

        sideBar = (SideBar) view.findViewById(R.id.side_bar);
        dialogView = (CircleTextView) view.findViewById(R.id.text_dialog);

        sideBar.setTextView(dialogView);
        // init must run before loadItems, which reads config types through HornConfigLoader.
        HornConfigLoader.init(getActivity());
        adapter = new HornDevAdapter(getActivity());

        loadItems();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                char key = s.charAt(0);
                int position = adapter.getPositionForSection(key);
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, so debug flags changed on another screen show up.
        loadItems();
    }

    // Orders items by their first letter
    class ItemComparator implements Comparator<HornDevAdapter.HornDevItem> {
        @Override
        public int compare(HornDevAdapter.HornDevItem lhs, HornDevAdapter.HornDevItem rhs) {
            // Items are compared by letter only. Collections.sort is stable, so names sharing a
            // letter keep their loaded order. char subtraction cannot overflow an int.
            return lhs.getLetter() - rhs.getLetter();
        }
    }
}
