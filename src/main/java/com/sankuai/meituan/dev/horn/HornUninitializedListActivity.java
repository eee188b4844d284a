/*
 * Lists the init failures that HornNetworkMonitorManager holds, showing each record's time and
 * stack text in a RecyclerView. onCreate takes the manager's list once and attaches the adapter,
 * which reads the records field on every call. Nothing here calls a notify method, so the list is
 * the one returned when the screen opened. The back button just finishes the activity.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;
import com.sankuai.meituan.dev.horn.networkmonitor.InitFailure;

import java.util.ArrayList;
import java.util.List;

public class HornUninitializedListActivity extends Activity {
    /**
     * The empty list is only a default; onCreate replaces it with the manager's list.
     */
    private List<InitFailure> records = new ArrayList<>();
    private ImageView backButton;
    private RecyclerView listView;
    private UninitializedAdapter adapter = new UninitializedAdapter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninitialied_list);

        // If the manager returns null, getItemCount gives 0, so onBindViewHolder is never reached
        // with a null list.
        records = HornNetworkMonitorManager.getInitFailures();

        listView = (RecyclerView)findViewById(R.id.rv_list);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(this));

        // Must be found before bindBackButton runs, which sets the listener on this field.
        backButton = (ImageView)findViewById(R.id.iv_back);

        bindBackButton();
    }

    private void bindBackButton() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HornUninitializedListActivity.this.finish();
            }
        });
    }

    class UninitializedAdapter extends RecyclerView.Adapter<HornUninitializedListActivity.UninitializedViewHolder> {
        @Override
        public void onBindViewHolder(@NonNull final HornUninitializedListActivity.UninitializedViewHolder holder, int position) {
            // Guards against a position past the end, since the count and the list are read
            // separately.
            if (records.size() <= position) {
                return;
            }
            final InitFailure record = records.get(position);
            // A null record in the list leaves the recycled row showing its previous text.
            if (record == null || holder == null) {
                return;
            }
            holder.setTime(record.getTime());
            holder.setStackInfo(record.getStack());
        }


        @Override
        public @NonNull
        HornUninitializedListActivity.UninitializedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied.
            return new HornUninitializedListActivity.UninitializedViewHolder(LayoutInflater.from(HornUninitializedListActivity.this).inflate(R.layout.item_uninitialized_info, null));
        }

        @Override
        public int getItemCount() {
            return records == null?0:records.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only one row type is used, so the default type is returned for every position.
            return super.getItemViewType(position);
        }
    }

    private class UninitializedViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView stackView;

        public UninitializedViewHolder(View itemView) {
            super(itemView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            stackView = (TextView) itemView.findViewById(R.id.tv_stack_info);
        }

        /**
         * An empty or null stack is shown as blank text, as setTime does when the time
         * is empty.
         */
        public void setStackInfo(String stackInfo) {
            if (stackView != null) {
                if (!TextUtils.isEmpty(stackInfo)) {
                    stackView.setText(stackInfo);
                } else {
                    stackView.setText("");
                }
            }
        }

        /**
         * An empty or null time blanks the view, so a recycled row never keeps an older record's
         * time.
         */
        public void setTime(String time) {
            if (timeView != null) {
                if (TextUtils.isEmpty(time)) {
                    timeView.setText("");
                } else {
                    timeView.setText(time);
                }
            }
        }
    }
}
