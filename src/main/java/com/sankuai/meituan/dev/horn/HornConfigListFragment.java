/*
 * Lists Horn config names for either the debug or the normal set, as chosen by the constructor
 * flag. onCreateView inflates the list and side bar, and onStart then calls loadConfigs, which
 * asks HornConfigManager2 for the names asynchronously. The callback sorts the names and moves to
 * the UI thread. There it creates or refreshes the ConfigListAdapter and wires letter jumping,
 * multi-select action mode and item clicks. A click opens the edit screen for that config.
 * loadConfigs depends on the views from onCreateView, so it must run after that method.
 */
package com.sankuai.meituan.dev.horn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

import java.util.Collections;
import java.util.List;

import unnamed.ConfigListActionModeCallback;
import unnamed.ConfigListAdapter;
import unnamed.HornConfigManager2;

/**
 * The lint check is suppressed because the only constructor takes the debug flag directly rather
 * than through arguments.
 */
@SuppressLint("ValidFragment")
public class HornConfigListFragment extends Fragment {

    ListView listView;
    ConfigListAdapter adapter;
    private SideBar sideBar;
    private CircleTextView dialogView;
    /**
     * Picks which config set is listed, and is passed on to the action-mode callback and to every
     * edit intent.
     */
    private boolean debug;
    private TextView tipView;

    public HornConfigListFragment(boolean isDebug) {
        debug = isDebug;
    }

    public void loadConfigs() {
        HornConfigManager2.init(getActivity());
        HornConfigManager2.listConfigNamesAsync(debug, new HornConfigManager2.ConfigListCallback() {
            @Override
            public void onConfigsLoaded(final List<String> configs) {

                // Sorted in place before posting, so the adapter and the click handler both see
                // names in alphabetical order.
                Collections.sort(configs);

                // Views are only touched inside this Runnable, because the callback is not
                // guaranteed to arrive on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first load creates the adapter. Later onStart reloads reuse it with
                        // the new list.
                        if (adapter == null) {
                            adapter = new ConfigListAdapter(getActivity(), listView, configs);
                            listView.setAdapter(adapter);
                        } else {
                            adapter.setItems(configs);
                            adapter.notifyDataSetChanged();
                        }

                        // The listeners are set again on each load, so they capture the latest
                        // configs list and adapter.
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                            @Override
                            public void onTouchingLetterChanged(String s) {
                                // Only the first character of the touched letter is used, and -1
                                // means no config starts with it, so the selection is left
                                // unchanged.
                                char firstChar = s.charAt(0);
                                int pos = adapter.findPositionByLetter(firstChar);
                                if (-1 != pos) {
                                    listView.setSelection(pos);
                                }
                            }
                        });

                        listView.setMultiChoiceModeListener(new ConfigListActionModeCallback(listView, adapter, getActivity(), debug));

                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // For example, clicking "abc" in the debug list sends the EDIT
                                // action with type "abc", isDebug true and isAuto false, limited
                                // to this app's package.
                                String type = configs.get(position);
                                Intent intent = new Intent("com.sankuai.meituan.dev.horn.EDIT");
                                intent.setData(Uri.parse("imeituan://www.meituan.com/dev/hornedit"));
                                intent.putExtra("type", type);
                                intent.putExtra("isDebug", debug);
                                intent.putExtra("isAuto", false);
                                if (view.getContext() != null) {
                                    intent.setPackage(view.getContext().getPackageName());
                                    view.getContext().startActivity(intent);
                                }
                            }
                        });

                    }
                });
            }
        });
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_horn_config, container, false);
        listView = (ListView) view.findViewById(R.id.config_list);
        // Multiple modal choice lets a long press start the ConfigListActionModeCallback that
        // loadConfigs sets up.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        sideBar = (SideBar) view.findViewById(R.id.side_bar2);
        dialogView = (CircleTextView) view.findViewById(R.id.text_dialog2);
        sideBar.setTextView(dialogView);

        tipView = new TextView(getActivity());
        tipView.setTextColor(Color.parseColor("#888888"));
        tipView.setLineSpacing(0, 2.0f);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Padding is given in raw pixels, while the text size above is in dip.
        tipView.setPadding(48, 24, 48, 24);
        Log.i("DevHornConfigFragment", "onCreateView");
        return view;
    }

    /**
     * The list is reloaded each time the fragment starts, so configs added while it was hidden
     * show up.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadConfigs();
        Log.i("DevHornConfigFragment", "onStart");
    }

    public static Fragment newInstance(boolean debug) {
        return new HornConfigListFragment(debug);
    }

}
