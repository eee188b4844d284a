/*
 * Shows every non-debug Horn config name with a flag that tells whether it is marked for debugging
 * in the CIP storage "HORN_DEBUG". Each entry is grouped under the upper-case first letter of its
 * name. onCreateView initialises HornConfigManager2, creates the adapter, fills it through
 * loadItems and wires the side bar to jump to a section. onStart calls loadItems again, so flags
 * changed elsewhere are shown when the screen returns.
 */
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

import unnamed.HornConfigManager2;
import unnamed.HornDebugAdapter;

public class HornDevFragment extends Fragment {

    private ListView listView;
    private SideBar sideBar;
    private CircleTextView dialogView;
    private HornDebugAdapter adapter;

    public static Fragment newInstance() {
        return new HornDevFragment();
    }

    /**
     * The list is built synchronously. A null name list gives an empty list, which clears the
     * adapter, and if no adapter exists yet the result is dropped.
     */
    private void loadItems() {

        List<HornDebugAdapter.DebugItem> items = new ArrayList<HornDebugAdapter.DebugItem>();
        List<String> configs = HornConfigManager2.listConfigNames(false);
        if (configs != null) {
            for (String config : configs) {
                // A name that was never stored reads as false, so for example "abc" with no entry
                // shows as disabled.
                boolean isDebug = CIPStorageCenter.instance(getActivity(), "HORN_DEBUG", 0).getBoolean(config, false);
                HornDebugAdapter.DebugItem item = new HornDebugAdapter.DebugItem();
                item.setSection(config.toUpperCase().charAt(0));
                item.setKey(config);
                item.setEnabled(isDebug);
                items.add(item);
            }
        }
        // Collections.sort is stable and compares sections only, so names that share a first
        // letter keep the order listConfigNames returned.
        Collections.sort(items, new ItemComparator());

        if (adapter != null) {
            adapter.setItems(items);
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
        // init must run before loadItems, which reads config types through HornConfigManager2.
        HornConfigManager2.init(getActivity());
        // The adapter is created before the first loadItems call; otherwise that load would find a
        // null adapter and drop its result.
        adapter = new HornDebugAdapter(getActivity());

        loadItems();

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                char key = s.charAt(0);
                // -1 means no item has this section, and the list position then stays unchanged.
                int position = adapter.indexOfSection(key);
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
        loadItems();
    }

    // Orders items by their first letter
    class ItemComparator implements Comparator<HornDebugAdapter.DebugItem> {
        @Override
        public int compare(HornDebugAdapter.DebugItem lhs, HornDebugAdapter.DebugItem rhs) {
            // Subtracting two chars cannot overflow an int. For example, 'A' (65) minus 'C' (67)
            // gives -2, so the A section sorts first.
            return lhs.getSection() - rhs.getSection();
        }
    }
}
