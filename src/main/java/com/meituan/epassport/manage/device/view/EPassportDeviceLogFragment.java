/*
 * Shows the signed-in account's device login history as a paged list with pull-to-refresh and
 * load-more. A refresh resets the paging state and asks the presenter for the first page. Each
 * further load passes the login timestamp of the last row received as a cursor. Results come back
 * through showDeviceLogs, which marks the first row of each day to carry a date header, appends
 * the rows to the shared logs list and tells the adapter the new count. The adapter binds rows
 * straight from that list. An empty or short page ends loading more. Errors stop whichever
 * indicator is active and may show a toast.
 */
package com.meituan.epassport.manage.device.view;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.loadrefreshlayout.EpassportRecyclerRefreshLayout;
import com.meituan.epassport.base.widgets.loadrefreshlayout.LoadMoreAdapter;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.device.model.DeviceLogInfo;
import com.meituan.epassport.manage.device.model.DeviceLogInfo.loginLogInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.manage.device.contract.DeviceLogView;
import com.meituan.epassport.manage.device.presenter.DeviceLogPresenterImpl;
import unnamed.OnLoadListener;
import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;

public class EPassportDeviceLogFragment extends BaseFragment implements DeviceLogView, SwipeRefreshLayout.OnRefreshListener, OnLoadListener {
    private EpassportRecyclerRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DeviceLogAdapter adapter;
    private DeviceLogPresenterImpl presenter;

    /**
     * Single backing list for the adapter; every change is followed by adapter.setDataCount so
     * positions stay in range.
     */
    private List<loginLogInfo> logs = new ArrayList<loginLogInfo>();

    /**
     * Paging cursor: 0 for the first page, then the login timestamp of the last row received.
     */
    private long lastLoginTimestamp = 0;
    private static int PAGE_SIZE = 20;
    /**
     * 0 means the current request is a refresh; onLoad increments it, and the display and error
     * paths use it to choose between replacing and appending.
     */
    private int pageIndex = 0;
    /**
     * Day string of the last row that got a header; it survives across pages and is reset only by
     * onRefresh.
     */
    private String lastLoginDay = "";
    private String tips;

    private class DeviceLogAdapter extends LoadMoreAdapter {

        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
            return new DeviceLogViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.epassport_device_log_item, parent, false));
        }

        @Override
        public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
            DeviceLogViewHolder viewHolder = (DeviceLogViewHolder) holder;
            // Reads from the fragment's logs list, so the list and the count given to the adapter
            // must match.
            loginLogInfo log = logs.get(position);
            String device = TextUtils.isEmpty(log.getDeviceModel()) ? "未知设备" : log.getDeviceModel();
            viewHolder.deviceNameText.setText(device);
            viewHolder.loginTypeText.setText(log.getLoginType());
            viewHolder.loginTimeText.setText(log.getLastLoginTime());
            // A device type of 1 gets the phone icon, and every other value gets the mac icon.
            if (log.getDeviceType() == 1) {
                viewHolder.deviceIcon.setBackgroundResource(R.drawable.epassport_device_phone);
            } else {
                viewHolder.deviceIcon.setBackgroundResource(R.drawable.epassport_device_mac);
            }
            // Only rows flagged by markShowDate show the date header; today's header gets the
            // selected icon tinted with the engine theme color, and other days show their day
            // string.
            if (!log.isShowDate()) {
                viewHolder.topLayout.setVisibility(View.GONE);
            } else {
                viewHolder.topLayout.setVisibility(View.VISIBLE);
                if (isToday(log.getLoginTimestamp())) {
                    viewHolder.timeIcon.setBackgroundResource(R.drawable.epassport_device_date_selected);
                    viewHolder.timeIcon.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
                    viewHolder.dateText.setText("今天");
                } else {
                    viewHolder.timeIcon.setBackgroundResource(R.drawable.epassport_device_date_normal);
                    viewHolder.dateText.setText(log.getLastLoginDay());
                }
            }

        }

        private class DeviceLogViewHolder extends RecyclerView.ViewHolder {
            LinearLayout topLayout;
            TextView dateText;
            TextView deviceNameText;
            TextView loginTypeText;
            TextView loginTimeText;
            ImageView timeIcon;
            ImageView deviceIcon;

            DeviceLogViewHolder(View itemView) {
                super(itemView);
                topLayout = (LinearLayout)itemView.findViewById(R.id.ll_device_top);
                dateText = (TextView)itemView.findViewById(R.id.tv_device_date);
                deviceNameText = (TextView)itemView.findViewById(R.id.tv_device_name);
                loginTypeText = (TextView)itemView.findViewById(R.id.tv_login_type);
                loginTimeText = (TextView)itemView.findViewById(R.id.tv_login_time);
                timeIcon = (ImageView)itemView.findViewById(R.id.iv_time_icon);
                deviceIcon = (ImageView)itemView.findViewById(R.id.iv_device_icon);

            }
        }
    }

    /**
     * Example: rows on days A, A, B get true, false, true; if the next page starts with B, that
     * row gets false because lastLoginDay is still B, so a day split across pages keeps one
     * header.
     */
    private void markShowDate(List<loginLogInfo> list) {
        for(loginLogInfo log : list) {
            if (!lastLoginDay.equals(log.getLastLoginDay())) {
                log.setShowDate(true);
                lastLoginDay = log.getLastLoginDay();
            } else {
                log.setShowDate(false);
            }
        }
    }

    /**
     * The timestamp is in seconds. Both values become whole days since the epoch counted in the
     * device's local time zone, so the day changes at local midnight.
     */
    private boolean isToday(long timestamp) {
        TimeZone zone = TimeZone.getDefault();
        long now_millis = System.currentTimeMillis();
        long current_time = (now_millis + zone.getOffset(now_millis)) / 1000;
        int start_day = (int)(current_time / (24 * 3600));
        // The offset is taken at the timestamp's own instant, so daylight-saving changes are
        // handled. Example with a +8h zone: 921600 seconds (day 10, 16:00 UTC) plus 28800 gives
        // 950400, which is day 11; it is today only if the current local day is also 11.
        long local_time = timestamp + zone.getOffset(timestamp * 1000) / 1000;
        int today = (int)(local_time /(24 * 3600));
        return start_day == today;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeviceLogPresenterImpl(this);
        // Optional tips text from the host activity's intent; onViewCreated hides the tips view
        // when it is empty or absent.
        tips = getActivity().getIntent().getStringExtra("device_log_tips");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.hide();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_device_log, container, false);
    }

    public static EPassportDeviceLogFragment newInstance() {
        return new EPassportDeviceLogFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar actionBar = (SimpleActionBar)view.findViewById(R.id.action_bar);
        actionBar.setupBackButton();
        TextView tipsText = (TextView)view.findViewById(R.id.device_log_tips);
        if (TextUtils.isEmpty(tips)) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setText(tips);
            tipsText.setVisibility(View.VISIBLE);
        }
        refreshLayout = (EpassportRecyclerRefreshLayout)view.findViewById(R.id.device_swipe_refresh);
        recyclerView = (RecyclerView)view.findViewById(R.id.device_recyclerview);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        adapter = new DeviceLogAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        initData();
        // Load-more starts disabled; the first non-empty page enables it in showDeviceLogs.
        disableLoadMore();
    }

    private void initData() {
        onRefresh();
    }

    private void disableLoadMore() {
        refreshLayout.setLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        // Clears the page index, day marker and cursor together, so the first page replaces the
        // list and its first row gets a date header again.
        pageIndex = 0;
        lastLoginDay = "";
        lastLoginTimestamp = 0;
        presenter.loadDeviceLogs(EPassportSdkManager.getToken(), lastLoginTimestamp, PAGE_SIZE);
    }

    @Override
    public void showDeviceLogs(DeviceLogInfo logs) {
        // Drops the result when the host activity is reported unusable, so views of a finishing
        // screen are not touched.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
        // An empty result on a later page means the end of the list; on the first page it clears
        // the list and shows the no-data toast.
        if (logs == null || logs.getLoginLogs() == null || logs.getLoginLogs().size() <= 0) {
            if (pageIndex != 0) {
                // no more
                refreshLayout.setNoMore();
                refreshLayout.setLoadEnable(false);
            } else {
                showToast("暂无数据");
                this.logs.clear();
                adapter.setDataCount(this.logs.size());
            }
        } else {
            refreshLayout.setLoadEnable(true);
            // The first page replaces the old rows; later pages append to them.
            if (pageIndex == 0) {
                this.logs.clear();
            }
            List<loginLogInfo> loginLogInfoList = logs.getLoginLogs();
            markShowDate(loginLogInfoList);
            this.logs.addAll(loginLogInfoList);
            adapter.setDataCount(this.logs.size());
            // The last row's timestamp becomes the cursor for the next onLoad.
            lastLoginTimestamp = loginLogInfoList.get(loginLogInfoList.size() - 1).getLoginTimestamp();

            // A page shorter than PAGE_SIZE (20), such as 7 rows, means nothing remains, so
            // load-more is turned off.
            if (loginLogInfoList.size() < PAGE_SIZE) {
                refreshLayout.setNoMore();
                refreshLayout.setLoadEnable(false);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A nonzero page index means a load-more was in flight, so only that indicator stops;
        // otherwise the refresh spinner stops.
        if (pageIndex != 0) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }

        // The toast appears only when the handler returns an exception marked to be shown.
        EpassportException exception =  ErrorHandler.getInstance().handle(throwable);
        if (exception != null && exception.isShow()) {
            showToast(exception.getShowMessage());
        }
    }

    @Override
    public void onLoad() {
        // Increments the page before requesting, so showDeviceLogs appends the rows rather than
        // replacing the list.
        pageIndex ++;
        refreshLayout.setLoadEnable(true);
        presenter.loadDeviceLogs(EPassportSdkManager.getToken(), lastLoginTimestamp, PAGE_SIZE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Forwards the hidden state to the presenter's loading handling.
        presenter.setLoading(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.show();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }
}
