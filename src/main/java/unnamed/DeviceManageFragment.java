/*
 * Shows a paged list of the account's login devices and lets the user force one offline.
 * Pull-to-refresh and the initial load go through onRefresh, which resets the page to 0 and the
 * timestamp cursor to 0; load-more goes through onLoad, which bumps the page and sends the login
 * timestamp of the last device received. The presenter's results come back through showDevices and
 * showRefreshError, which either replace or append to the shared devices list that DeviceAdapter
 * reads by position. Confirming a device logout calls the presenter; onDeviceKickedOut then toasts
 * and refreshes from the start. Lifecycle events are forwarded to the presenter.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.loadrefreshlayout.EpassportRecyclerRefreshLayout;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;

import java.util.ArrayList;
import java.util.List;
import com.meituan.epassport.manage.device.contract.DeviceManageView;

public class DeviceManageFragment extends LoadingFragment implements DeviceManageView, SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

    private DeviceManagePresenter presenter;
    private TextView onlineCountView;
    private ConstraintLayout titleLayout;
    private EpassportRecyclerRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Owned by the fragment and read directly by DeviceAdapter; the adapter is only told the item
     * count through setDataCount, so every change to this list must be followed by that call.
     */
    private List<DeviceManageInfo.loginDeviceInfo> devices = new ArrayList<>();
    private String tips;
    /**
     * Paging cursor: the login timestamp of the last device in the most recent non-empty page,
     * with 0 meaning start from the newest.
     */
    private long lastTimestamp = 0;
    /**
     * A page that returns fewer than this many devices is treated as the last one.
     */
    private static int pageSize = 20;
    /**
     * 0 means the response belongs to a refresh, so results replace the list; any higher value
     * means results are appended.
     */
    private int page = 0;

    private DeviceAdapter adapter;

    public static DeviceManageFragment newInstance() {
        return new DeviceManageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(EpassportLayouts.epassport_fragment_device_manage, container, false);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new DeviceManagePresenter(this);
        // Reads the optional tips text from the host activity's intent; when it is null or empty
        // the tips view is hidden in onViewCreated.
        tips = getActivity().getIntent().getStringExtra("device_manage_tips");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar actionBar = view.findViewById(EpassportIds.action_bar);
        actionBar.T();
        TextView tipsTv = view.findViewById(EpassportIds.device_manage_tips);
        if (TextUtils.isEmpty(tips)) {
            tipsTv.setVisibility(View.GONE);
        } else {
            tipsTv.setText(tips);
            tipsTv.setVisibility(View.VISIBLE);
        }

        titleLayout = view.findViewById(EpassportIds.cl_device_title);
        onlineCountView = view.findViewById(EpassportIds.tv_online_size);
        refreshLayout = view.findViewById(EpassportIds.device_swipe_refresh);
        recyclerView = view.findViewById(EpassportIds.device_recyclerview);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        adapter = new DeviceAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // The first request is issued here; load-more is then switched off and only re-enabled by
        // showDevices once a non-empty page arrives.
        initData();
        disableLoadMore();
    }

    /**
     * 从远端拉取设备列表
     */
    private void initData() {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void showError(Throwable throwable) {
        // Does nothing once the activity is unusable, and toasts only when the parsed exception
        // carries detail text.
        if (ActivityUtils.isActivityUnusable(getActivity())) {
            return;
        }
        DetailedException e = ErrorHandler3.getInstance().parse(throwable);
        if (null != e && e.isWithDetail()) {
            showToast(e.getDetail());
        }
    }

    @Override
    public void showDevices(DeviceManageInfo info) {
        if (ActivityUtils.isActivityUnusable(getActivity())) {
            return;
        }
        // Both indicators are stopped because this callback serves refresh and load-more alike.
        refreshLayout.setLoading(false);
        refreshLayout.setRefreshing(false);
        // An empty page after load-more means the end was reached, so the list is kept and loading
        // is disabled; an empty first page clears the list, hides the header and toasts.
        if (info == null || info.getLoginDevices() == null || info.getLoginDevices().size() <= 0) {
            if (page != 0) {
                refreshLayout.setNoMore();
                refreshLayout.setLoadEnable(false);
            } else {
                showToast("暂无数据");
                titleLayout.setVisibility(View.GONE);
                devices.clear();
                adapter.setDataCount(devices.size());
            }
        } else {
            refreshLayout.setLoadEnable(true);
            if (page == 0) {
                devices.clear();
                // The total count is only updated on the first page, since later pages are
                // appended under the same header.
                onlineCountView.setText(getString(EpassportStrings.epassport_device_manage_num, info.getTotal()));
            }

            titleLayout.setVisibility(View.VISIBLE);

            List<DeviceManageInfo.loginDeviceInfo> _deices = info.getLoginDevices();
            devices.addAll(_deices);
            adapter.setDataCount(devices.size());
            // For example, a full page of 20 devices sets the cursor to the 20th device's login
            // timestamp, which the next onLoad sends to fetch the following page.
            lastTimestamp = _deices.get(_deices.size() - 1).getLoginTimestamp();


            // For example, a page of 7 devices is below 20, so no further load-more is offered.
            if (_deices.size() < pageSize) {
                refreshLayout.setNoMore();
                refreshLayout.setLoadEnable(false);
            }
        }
    }

    @Override
    public void showRefreshError(Throwable throwable) {
        if (ActivityUtils.isActivityUnusable(getActivity())) {
            return;
        }
        // Stops only the indicator that matches the request kind; page is not rolled back after a
        // failed load-more, while the cursor stays at the last successful page.
        if (page != 0) {
            refreshLayout.setLoading(false);
        } else {
            refreshLayout.setRefreshing(false);
        }
        DetailedException detailedException = ErrorHandler3.getInstance().parse(throwable);
        if (null != detailedException && detailedException.isWithDetail()) {
            showToast(detailedException.getDetail());
        }
    }


    private void disableLoadMore() {
        refreshLayout.setLoadEnable(false);
    }

    @Override
    public void onRefresh() {
        // Also used by initData and onDeviceKickedOut, so every full reload starts from page 0 and
        // cursor 0.
        page = 0;
        lastTimestamp = 0;
        presenter.getLoginDevices(EPassportSdkManager.getToken(), lastTimestamp, pageSize);
    }

    @Override
    public void onLoad() {
        // The page is incremented before the request so showDevices treats the response as an
        // append.
        page++;
        refreshLayout.setLoadEnable(true);
        presenter.getLoginDevices(EPassportSdkManager.getToken(), lastTimestamp, pageSize);
    }

    @Override
    public void onDeviceKickedOut() {
        if (ActivityUtils.isActivityUnusable(getActivity())) {
            return;
        }
        showToast("踢出设备成功");

        // Reloads from the start so the removed device disappears and the total is updated.
        onRefresh();
    }

    /**
     * Builds rows from the fragment's devices list by position; LoadMoreAdapter supplies the
     * footer handling.
     */
    private class DeviceAdapter extends com.meituan.epassport.base.widgets.loadrefreshlayout.LoadMoreAdapter {

        // 创建设备列表项
        @Override
        public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
            return new DeviceViewHolder(LayoutInflater.from(getActivity()).inflate(EpassportLayouts.epassport_device_manage_item, parent, false));
        }

        // 将设备信息绑定到列表项
        @Override
        public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
            // Guards against binding when the list has been cleared.
            if (devices == null || devices.size() <= 0) {
                return;
            }

            DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
            final DeviceManageInfo.loginDeviceInfo device = devices.get(position);
            // Falls back to a fixed unknown-device label when the model is empty.
            viewHolder.deviceNameView.setText(TextUtils.isEmpty(device.getDeviceModel()) ? "未知设备" : device.getDeviceModel());
            viewHolder.deviceTypeView.setText(getString(EpassportStrings.epassport_device_manage_type, device.getPlatform()));
            viewHolder.loginTimeView.setText(getString(EpassportStrings.epassport_device_manage_time, device.getLoginTime()));

            if (device.getDeviceType() == 1) {//1表示手机,其它值目前代表MAC
                viewHolder.iconView.setBackgroundResource(EpassportDrawables.epassport_device_phone);
            } else {
                viewHolder.iconView.setBackgroundResource(EpassportDrawables.epassport_device_mac);
            }

            //如果是当前设备：隐藏下线操作，显示“当前设备”标识
            if (device.isCurrentDevice()) {
                viewHolder.offlineButton.setVisibility(View.GONE);
                viewHolder.currentDeviceTag.setVisibility(View.VISIBLE);
                // The tag's text and its 1-pixel border both use the theme colour; the cast
                // assumes the tag's background is a GradientDrawable.
                viewHolder.currentDeviceTag.setTextColor(EngineHolder2.instance.getThemeColor());
                ((GradientDrawable) viewHolder.currentDeviceTag.getBackground()).setStroke(1, EngineHolder2.instance.getThemeColor());

            } else {
                // Both branches set both views because holders are recycled between current and
                // other devices.
                viewHolder.currentDeviceTag.setVisibility(View.GONE);
                viewHolder.offlineButton.setVisibility(View.VISIBLE);
            }

            viewHolder.offlineButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The negative button is the one labelled confirm and performs the logout; the
                    // positive button, labelled cancel, has no listener and only dismisses.
                    new AlertDialog.Builder(getContext())
                            .setTitle("确认下线该设备吗？")
                            .setMessage("下线后，对应设备需要重新登录才可使用，请知晓。")
                            .setNegativeButton("确认", (dialog, which) -> logout(device, dialog, which))
                            .setPositiveButton("取消", null)
                            .show();
                }

                // Sends the session token and the device's uuid; the dialog and button arguments
                // are not used.
                private void logout(DeviceManageInfo.loginDeviceInfo deviceInfo, DialogInterface dialog, int which) {
                    presenter.logoutDevice(EPassportSdkManager.getToken(), deviceInfo.getUuid());
                }
            });
        }

        /**
         * Holds the row's views, looked up once in the constructor so binding does not search the
         * hierarchy again.
         */
        private class DeviceViewHolder extends RecyclerView.ViewHolder {

            LinearLayout topLayout;
            TextView currentDeviceTag;
            TextView deviceNameView;
            TextView deviceTypeView;
            TextView loginTimeView;
            TextView offlineButton;
            ImageView iconView;

            DeviceViewHolder(View itemView) {
                super(itemView);
                topLayout = itemView.findViewById(EpassportIds.ll_device_top);
                currentDeviceTag = itemView.findViewById(EpassportIds.tv_current_device);
                deviceNameView = itemView.findViewById(EpassportIds.tv_device_name);
                deviceTypeView = itemView.findViewById(EpassportIds.tv_device_type);
                loginTimeView = itemView.findViewById(EpassportIds.tv_login_time);
                offlineButton = itemView.findViewById(EpassportIds.tv_offline_btn);
                iconView = itemView.findViewById(EpassportIds.iv_device_icon);
            }
        }
    }
}
