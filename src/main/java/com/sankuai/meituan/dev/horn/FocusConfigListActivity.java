/*
 * Lets the user view and add the URL filters held by HornNetworkMonitorManager. onCreate binds the
 * views and calls refreshConfigList, which shows either an empty state (intro text and a centred
 * add button) or the ListView backed by a ConfigListAdapter. Adding a filter runs from
 * showAddConfigDialog through addFocusConfig to HornNetworkMonitorManager.addUrlFilter, then
 * refreshConfigList runs again so the screen matches the manager's list. The sidebar jumps the
 * list to a touched letter, and long-press multi-selection is handled by
 * ConfigMultiChoiceListener.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

import unnamed.ConfigListAdapter;
import unnamed.ConfigMultiChoiceListener;

public class FocusConfigListActivity extends Activity {
    ListView listView;
    SideBar sideBar;
    CircleTextView circleTextView;
    ConfigListAdapter adapter;
    ImageView backButton;
    ImageView addButton;
    ImageView centerAddButton;
    TextView introText;

    /**
     * Trimming happens before both the check and the store, so " a.com " is saved as "a.com" while
     * null, "" or "   " add nothing.
     */
    private void addFocusConfig(String str) {
        if (str != null && !TextUtils.isEmpty(str.trim())) {
            HornNetworkMonitorManager.addUrlFilter(str.trim());
        }
    }

    private void refreshConfigList(){
        // The filter list is read afresh from the manager on every refresh, and a null or empty
        // list selects the empty state.
        if (HornNetworkMonitorManager.getUrlFilters() == null || HornNetworkMonitorManager.getUrlFilters().size() == 0) {
            introText.setVisibility(View.VISIBLE);
            centerAddButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            introText.setVisibility(View.GONE);
            centerAddButton.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The adapter is built and attached only on the first non-empty refresh; later
            // refreshes swap its items in place and notify, so the ListView keeps the same adapter
            // object.
            if (adapter == null) {
                adapter = new ConfigListAdapter(this, listView, HornNetworkMonitorManager.getUrlFilters());
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(HornNetworkMonitorManager.getUrlFilters());
                adapter.notifyDataSetChanged();
            }
            // This listener and the two below are installed again on every non-empty refresh, each
            // replacing the one set before.
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String s) {
                    // Only the first character of the touched letter is used; a result of -1 means
                    // no entry matches, and the list is left where it is.
                    int position = adapter.findPositionByLetter(s.charAt(0));
                    if (-1 != position) {
                        listView.setSelection(position);
                    }
                }
            });
            // This listener only takes effect because onCreate set CHOICE_MODE_MULTIPLE_MODAL on
            // the list.
            listView.setMultiChoiceModeListener(new ConfigMultiChoiceListener(listView, adapter, this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        }


        // These button listeners are set on every refresh, including in the empty state, so the
        // add buttons work before any filter exists.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddConfigDialog();
            }
        });
        centerAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddConfigDialog();
            }
        });
    }

    private void showAddConfigDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_focus_config,null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .create();

        final EditText configNameEdit = (EditText) view.findViewById(R.id.et_config_name);
        Button button =(Button) view.findViewById(R.id.btn_confirm);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while the field is empty; text of only spaces still closes
                // it, though addFocusConfig then drops it.
                if(!TextUtils.isEmpty(configNameEdit.getText().toString())){
                    addFocusConfig(configNameEdit.getText().toString());
                    dialog.dismiss();
                    // Refreshing after the add moves the screen from the empty state to the list
                    // when the first filter is saved.
                    refreshConfigList();

                }
            }
        });

        // The window exists only after create(), so size and background are set between create()
        // and show().
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dialog));
        dialog.show();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_config_list);
        listView = (ListView)findViewById(R.id.listView);
        // Modal multiple choice makes a long press start the action mode served by the listener
        // set in refreshConfigList.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        sideBar = (SideBar) findViewById(R.id.sidebar);
        circleTextView = (CircleTextView)findViewById(R.id.circleTextView);
        sideBar.setTextView(circleTextView);

        addButton = (ImageView)findViewById(R.id.iv_add);
        backButton = (ImageView) findViewById(R.id.iv_back);
        introText = (TextView)findViewById(R.id.tv_intro);
        centerAddButton = (ImageView) findViewById(R.id.iv_center_add);

        // This must run after every view above is bound, because refreshConfigList dereferences
        // all of them.
        refreshConfigList();
    }

}
