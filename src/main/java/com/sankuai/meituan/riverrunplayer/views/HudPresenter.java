/*
 * Fills the HUD's info table and log list. Each table row is keyed by a string resource id: the
 * first update for an id creates the row through TableRowFactory and caches it, and later updates
 * only change its value, so rows keep the order in which they were first seen. updateInfo and
 * updateStatistics turn PlayerInfo and PlayerStatistics into display text with US-locale
 * formatting and 1000-based size and rate units. Log lines go to a RecyclerView whose adapter
 * keeps every line.
 */
package com.sankuai.meituan.riverrunplayer.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.sankuai.meituan.riverrunplayer.R;
import com.sankuai.meituan.riverrunplayer.player.ResolutionSingTon;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerInfo;
import com.sankuai.meituan.riverrunplayer.statistic.PlayerStatistics;

import java.util.ArrayList;
import java.util.Locale;

public class HudPresenter {
    private TableRowFactory tableRowFactory;
    private RecyclerView recyclerView;
    /**
     * Created once per presenter and owns the log lines, so a new presenter starts with an empty
     * log.
     */
    private final LogAdapter logAdapter;

    /**
     * Row views keyed by string resource id; SparseArray avoids boxing the int keys.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public HudPresenter(Context context, TableLayout info_panel, final RecyclerView recyclerView) {
        // 创建信息表格
        this.tableRowFactory = new TableRowFactory(context, info_panel);

        // 设置recycler view
        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        logAdapter = new LogAdapter(context);
        recyclerView.setAdapter(logAdapter);

    }

    /**
     * For example, the first updateRow(R.string.fps, ...) appends a new row, and every later call
     * rewrites that same row's value.
     */
    void updateRow(int stringId, String fmt) {
        View view = viewCache.get(stringId);
        if (view == null) {
            view = tableRowFactory.createRow(stringId, fmt);
            viewCache.put(stringId, view);
        } else {
            tableRowFactory.setRowValue(view, fmt);
        }
    }

    private static String formatDuration(float durationMs) {
        // Example: 1500 gives "1.50 sec", and 999.9 is truncated to "999 msec".
        if (durationMs >= 1000) {
            return String.format(Locale.US, "%.2f sec", durationMs / 1000);
        } else {
            return String.format(Locale.US, "%d msec", (int) durationMs);
        }
    }

    private static String formatBitRate(long size, long timeMs) {
        if (timeMs <= 0) {
            return "0 B/s";
        }

        if (size <= 0) {
            return "0 B/s";
        }

        // Bytes per second from size over timeMs: 2500000 bytes in 1000 ms gives "2.50 MB/s", and
        // 1500 gives "1.5 KB/s". A time or size of zero or below shows "0 B/s".
        float bytesSpeed = size * 1000.0F / timeMs;
        if (bytesSpeed >= 1000 * 1000) { // >= 1000KB/s 就换成M
            return String.format(Locale.US, "%.2f MB/s", (bytesSpeed / 1000) / 1000);
        } else if (bytesSpeed >= 1000) {
            return String.format(Locale.US, "%.1f KB/s", (bytesSpeed / 1000));
        } else {
            return String.format(Locale.US, "%d B/s", (long) (bytesSpeed));
        }
    }

    private static String formatSize(long bytes) {
        // The unit switches early: 150000 bytes shows as "0.15 MB", 500 as "0.5 KB", and 99 stays
        // "99 B".
        if (bytes >= 100000) {
            return String.format(Locale.US, "%.2f MB", ((float) bytes / 1000) / 1000);
        } else if (bytes >= 100) {
            return String.format(Locale.US, "%.1f KB", ((float) bytes / 1000));
        } else {
            return String.format(Locale.US, "%d B", bytes);
        }
    }

    /**
     * RiverRunVideoView calls this only while the HUD is shown.
     */
    void updateInfo(PlayerInfo info) {
        // version
        updateRow(R.string.version, info.getVersion());
        // url
        if (TextUtils.isEmpty(info.getUrl())) {
            // TextUtils.isEmpty covers both null and "", so either one shows "unknown".
            updateRow(R.string.url, "unknown");
        } else {
            updateRow(R.string.url, info.getUrl());
        }
        // resolution
        updateRow(R.string.resolution, info.getResolution());

        // 解码
        int decoder = info.getDecoder();
        // Decoder codes 1 and 2 get names; any other value clears the row text.
        switch (decoder) {
            case 1:
                updateRow(R.string.vdec, "avcodec");
                break;
            case 2:
                updateRow(R.string.vdec, "MediaCodec");
                break;
            default:
                updateRow(R.string.vdec, "");
        }

    }

    /**
     * getBitRate returns a float, so dividing by 1000 keeps fractions and 250000 shows "250.00
     * kbs". The fps row shows the output rate, then the decode rate. tcpSpeed goes to
     * formatBitRate with a fixed 1000 ms window, so it reads directly as bytes per second.
     */
    void updateStatistics(PlayerStatistics statistics) {
        // bit rate
        updateRow(R.string.bit_rate, String.format(Locale.US, "%.2f kbs", (float) (statistics.getBitRate() / 1000)));

        // fps
        updateRow(R.string.fps, String.format(Locale.US, "%.2f / %.2f", statistics.getVideoOutputFps(), statistics.getVideoDecodeFps()));

        // v_cache
        String videoCachedDuration = formatDuration(statistics.getVideoCachedDuration());
        String videoCachedBytes = formatSize((long) statistics.getVideoCachedBytes());
        updateRow(R.string.v_cache, String.format(Locale.US, "%s, %s",
                videoCachedDuration, videoCachedBytes));
        // a_cache
        String audioCachedDuration = formatDuration(statistics.getAudioCachedDuration());
        String useCachedBytes = formatSize((long) statistics.getAudioCachedBytes());
        updateRow(R.string.a_cache, String.format(Locale.US, "%s, %s",
                audioCachedDuration, useCachedBytes));

        // tcp rate
        updateRow(R.string.tcp_speed, String.format(Locale.US, "%s",
                formatBitRate((long) (statistics.getTcpSpeed()), 1000)));

        // These rows show values from the shared ResolutionSingTon, not from the sample, and are
        // refreshed on every statistics tick.
        updateRow(R.string.configResolution, String.format(Locale.US, "%s",
                ResolutionSingTon.getInstance().getConfigResolution()));

        updateRow(R.string.isResolutionForce, String.format(Locale.US, "%s",
                ResolutionSingTon.getInstance().isResolutionForce()));
        updateRow(R.string.isOptimizeOpenForce, String.format(Locale.US, "%s",
                ResolutionSingTon.getInstance().isOptimizeOpenForce()));
        updateRow(R.string.isOptimizeDropFrameForce, String.format(Locale.US, "%s",
                ResolutionSingTon.getInstance().isOptimizeDropFrameForce()));

    }

    // region 日志界面
    public void addLog(String l) {
        if (this.logAdapter != null) {
            this.logAdapter.addLine(l);
        }
    }

    /**
     * 日志界面的recyclerView
     */
    public class LogAdapter extends RecyclerView.Adapter<LogAdapter.LogViewHolder> {
        private final Context appContext;
        private ArrayList<String> lines = new ArrayList<>();

        public LogAdapter(@NonNull Context context) {
            // Only the application context is kept, so the adapter holds no reference to an
            // activity.
            this.appContext = context.getApplicationContext();
        }

        @NonNull
        @Override
        public LogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View root = View.inflate(viewGroup.getContext(), R.layout.hud_view_log_info_layout, null);
            return new LogViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull LogViewHolder logViewHolder, int i) {
            // 只按第一个"/"拆分时间和日志内容，日志内容里可能也有"/"
            String[] line = this.lines.get(i).split("/", 2);
            // A line with no "/" shows an empty time and the whole line as its text.
            if (line != null && line.length > 1) {
                logViewHolder.timeView.setText(line[0]);
                logViewHolder.logView.setText(line[1]);
            } else {
                logViewHolder.timeView.setText("");
                logViewHolder.logView.setText(this.lines.get(i));
            }
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }


        public void addLine(String l) {
            lines.add(l);
            // Rebinds every row on each added line. The list only grows: nothing here removes
            // lines.
            this.notifyDataSetChanged();
        }

        /**
         * Holds the time and text views, looked up once per inflated row.
         */
        public class LogViewHolder extends RecyclerView.ViewHolder {
            private TextView timeView;
            private TextView logView;

            public LogViewHolder(@NonNull View itemView) {
                super(itemView);
                timeView = itemView.findViewById(R.id.time_tv);
                logView = itemView.findViewById(R.id.log_tv);
            }
        }
    }
    // endregion
}
