/*
 * Shows the details of one captured config request from values passed in the launching Intent.
 * onCreate reads the source, os, receive time and a request map and a response map from the
 * extras, fills the header views, and lists the response map's keys in a RecyclerView. Each row
 * shows a 1-based index, the key, and one of two labels picked by isTestConfig, which looks the
 * same key up in the request map. Tapping a row sends an implicit edit Intent, limited to this
 * app's package, that carries the key as "type". keys is filled once in onCreate, before the
 * adapter is attached.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HornPostDetailActivity extends Activity {
    /**
     * Row order follows HashMap key iteration, so it is neither sorted nor insertion order.
     */
    private List<String> keys = new ArrayList<>();
    private TextView osView;
    private TextView sourceView;
    private TextView requestCountView;
    private RecyclerView listView;
    private TextView timeView;
    private final ConfigAdapter adapter = new ConfigAdapter();
    private String source;
    private String os;
    private String receiveTime;

    /**
     * Both stay null when the matching extra is absent; requestMap is keyed by the same names as
     * responseMap, and its values are the text that isTestConfig searches.
     */
    private HashMap<String,String> requestMap;
    private HashMap<String,String> responseMap;

    /**
     * Each view is set only when its value is present, so a missing value leaves the layout's own
     * text in place; the count is the response map size, e.g. three entries show "3".
     */
    private void updateHeader() {
        if (TextUtils.isEmpty(source) == false) {
            sourceView.setText(source);
        }

        if (TextUtils.isEmpty(os) == false) {
            osView.setText(os);
        }

        if (responseMap != null) {
            requestCountView.setText(String.valueOf(responseMap.size()));
        }

        if (TextUtils.isEmpty(receiveTime) == false) {
            timeView.setText(receiveTime);
        }
    }

    // A config counts as a test config when its request parameters target the android_test os
    private boolean isTestConfig(String name) {
        // Returns false when requestMap is null or empty or has no non-empty value for name; a
        // value such as "a=1&os=android_test" returns true because only a substring match is made.
        if (requestMap != null && requestMap.size() > 0) {
            if (requestMap.get(name) != null && TextUtils.isEmpty(requestMap.get(name)) == false) {
                String value = requestMap.get(name);
                if (!TextUtils.isEmpty(name) && value.contains("os=android_test")) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(@Nullable  Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horn_post_detail);
        Intent intent = getIntent();
        source = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE");
        os = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS");
        receiveTime = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME");

        osView = (TextView) findViewById(R.id.tv_os);
        sourceView = (TextView) findViewById(R.id.tv_horn_source);
        timeView = (TextView) findViewById(R.id.tv_time);
        requestCountView = (TextView)findViewById(R.id.tv_request_config_count);

        // The cast is unchecked, so a non-null extra of another Serializable type fails here with
        // a ClassCastException.
        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") != null) {
            requestMap =  (HashMap<String,String>)getIntent().getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP");

        }

        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") != null) {
            responseMap = (HashMap<String,String>)getIntent().getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP");
        }

        // keys is built before the adapter is set, so the first layout already sees every row and
        // no notify call is needed.
        if (responseMap != null) {
            for(String key : responseMap.keySet()) {
                keys.add(key);
            }
        }

        updateHeader();

        listView = (RecyclerView)findViewById(R.id.rv_list);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));
    }


    class ConfigAdapter extends RecyclerView.Adapter<HornPostDetailActivity.ConfigViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull final ConfigViewHolder holder, int position) {
            // Guards against a position beyond keys, since the list and the count are read
            // separately.
            if (keys.size() <= position) {
                return;
            }
            final String name = keys.get(position);
            if (name == null || holder == null) {
                return;
            }
            // Positions start at 0, so the first row shows "1".
            holder.setIndex(String.valueOf(position + 1));
            holder.setName(name);
            holder.setDebug(isTestConfig(name));

            // A new listener is made on every bind and captures this bind's name, so a recycled
            // holder opens the key of its current row.
            holder.setOnItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String action = "com.sankuai.meituan.dev.horn.EDIT";
                    Intent intent = new Intent(action);
                    Uri data = Uri.parse("demoapp://www.shop.example/dev/hornedit");
                    // The target is opened read-only and with isDebug false, whatever label the
                    // row shows.
                    intent.putExtra("isEditable", false);
                    intent.setData(data);
                    intent.putExtra("type", name);
                    intent.putExtra("isDebug", false);
                    intent.putExtra("isAuto", true);
                    // setPackage limits resolution to this app, so startActivity throws
                    // ActivityNotFoundException if nothing here handles the action.
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public @NonNull
        ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            return new HornPostDetailActivity.ConfigViewHolder(LayoutInflater.from(HornPostDetailActivity.this).inflate(R.layout.item_post_detail_config_list, null));
        }

        @Override
        public int getItemCount() {
            return keys == null?0:keys.size();
        }
    }

    /**
     * Looks each view up once; every setter does nothing when its view is missing from the layout.
     */
    private class ConfigViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView indexView;
        private TextView debugView;
        private RelativeLayout containerView;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            containerView =  (RelativeLayout)itemView.findViewById(R.id.rl_container);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            debugView = (TextView) itemView.findViewById(R.id.tv_isDebug);
        }

        public void setIndex(String index) {
            if (indexView != null) {
                if (!TextUtils.isEmpty(index)) {
                    indexView.setText(index);
                }
            }
        }

        /**
         * The Boolean is unboxed, so a null argument would throw; true and false each pick one of
         * two fixed labels.
         */
        public void setDebug(Boolean isDebug) {
            if (debugView != null) {
                if (isDebug) {
                    debugView.setText("测试");
                } else {
                    debugView.setText("正式");
                }
            }
        }

        public void setName(String name) {
            if (nameView != null) {
                if (TextUtils.isEmpty(name)) {
                    nameView.setText("");
                } else {
                    nameView.setText(name);
                }
            }
        }

        public void setOnItemClickListener(View.OnClickListener listener) {
            if (containerView != null) {
                containerView.setOnClickListener(listener);
            }
        }
    }
}
