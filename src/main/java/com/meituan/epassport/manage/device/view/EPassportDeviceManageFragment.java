/*
 * Shows the account's logged-in devices in a paged list with pull-to-refresh and load-more, and
 * lets the user log other devices out. Paging uses the login timestamp of the last device received
 * as a cursor. onRefresh resets the page and cursor to zero, and onLoad advances the page and asks
 * the presenter for the next pageSize items. The presenter answers through showDevices, showError,
 * onLogoutSuccess or onLogoutError. showDevices replaces the list on page 0, appends to it
 * otherwise, and decides whether more can be loaded. The adapter reads the shared devices list
 * directly, and a successful logout triggers a full refresh.
 */
package com.meituan.epassport.manage.device.view;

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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.loadrefreshlayout.EpassportRecyclerRefreshLayout;
import com.meituan.epassport.base.widgets.loadrefreshlayout.LoadMoreAdapter;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.device.model.DeviceManageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.EngineHolder2;
import unnamed.ActivityUtils2;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.manage.device.presenter.DeviceManagePresenterImpl;
import com.meituan.epassport.manage.device.contract.DeviceManageView;
import unnamed.OnLoadListener;

/**
 * 此类负责:
 * 设备管理展示界面
 */
public class EPassportDeviceManageFragment extends BaseFragment implements DeviceManageView, SwipeRefreshLayout.OnRefreshListener, OnLoadListener {

  private DeviceManagePresenterImpl presenter;
  private EpassportRecyclerRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private DeviceListAdapter adapter;
  private TextView onlineSizeText;
  private ConstraintLayout deviceTitleLayout;
  /**
   * Backing data for the adapter, which reads it by position. It is cleared when a first page
   * arrives and appended to for later pages.
   */
  private List<DeviceManageInfo.loginDeviceInfo> devices = new ArrayList<>();
  /**
   * Paging cursor sent with each request: the login timestamp of the last device in the latest
   * non-empty page, or 0 to start from the first page.
   */
  private long lastLoginTimestamp = 0;

  /**
   * Items requested per call. A page shorter than this marks the end of the list. It is static, so
   * every instance shares it.
   */
  private static int pageSize = 20;
  /**
   * Is 0 for a refresh and counts up with each load-more. showDevices and showError use it to tell
   * a first page from an appended one.
   */
  private int page = 0;
  /**
   * Taken from the host intent's "device_manage_tips" extra. When it is null or empty, the tips
   * view is hidden.
   */
  private String tips;



  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter = new DeviceManagePresenterImpl(this);
    tips = getActivity().getIntent().getStringExtra("device_manage_tips");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.hide();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    presenter.setLoading(hidden);
  }

  @Override
  public void onLoad() {
    // The page is bumped before the request so the response is appended rather than replacing the
    // list. The cursor stays as showDevices left it after the previous page.
    page++;
    refreshLayout.setLoadEnable(true);
    presenter.loadDeviceList(EPassportSdkManager.getToken(), lastLoginTimestamp, pageSize);
  }

  @Override
  public void onPause() {
    super.onPause();
    presenter.show();
  }

  @Override
  public void onRefresh() {
    // Both are reset so the request starts over from the first page and showDevices clears the old
    // list.
    page = 0;
    lastLoginTimestamp = 0;
    presenter.loadDeviceList(EPassportSdkManager.getToken(), lastLoginTimestamp, pageSize);
  }

  @Nullable
  @Override
  public View onCreateView(final LayoutInflater inflater,
                           @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
    return inflater.inflate(R.layout.epassport_fragment_device_manage, container, false);
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    SimpleActionBar actionBar = view.findViewById(R.id.action_bar);
    actionBar.setupBackButton();
    TextView tipsView = view.findViewById(R.id.device_manage_tips);

    if (TextUtils.isEmpty(tips)) {
      tipsView.setVisibility(View.GONE);
    } else {
      tipsView.setText(tips);
      tipsView.setVisibility(View.VISIBLE);
    }
    deviceTitleLayout = view.findViewById(R.id.cl_device_title);
    onlineSizeText = view.findViewById(R.id.tv_online_size);
    refreshLayout = view.findViewById(R.id.device_swipe_refresh);
    recyclerView = view.findViewById(R.id.device_recyclerview);


    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadListener(this);
    adapter = new DeviceListAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    // The first refresh is sent, then load-more is switched off. Only showDevices turns it back
    // on, and only when a non-empty page arrives.
    initData();
    disableLoadMore();
  }

  private void initData() {
    onRefresh();
  }

  private void disableLoadMore() {
    refreshLayout.setLoadEnable(false);
  }

  public static EPassportDeviceManageFragment newInstance() {
    return new EPassportDeviceManageFragment();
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

  @Override
  public void onLogoutSuccess() {
    // Callbacks are dropped once the host activity is unusable, because they would touch views and
    // show toasts.
    if (ActivityUtils2.isActivityUnusable(getActivity())) {
      return;
    }

    showToast("踢出设备成功");
    onRefresh();
  }

  @Override
  public void showError(Throwable throwable) {
    if (ActivityUtils2.isActivityUnusable(getActivity())) {
      return;
    }

    // A failed load-more stops the bottom loading indicator, and a failed refresh stops the
    // pull-to-refresh spinner.
    if (page!=0){
      refreshLayout.setLoading(false);
    }else{
      refreshLayout.setRefreshing(false);
    }

    // ErrorHandler converts the throwable. A toast appears only when the result is non-null and
    // marked to be shown.
    EpassportException e = ErrorHandler.getInstance().handle(throwable);
    if (e != null && e.isShow()) {
      showToast(e.getShowMessage());
    }

  }

  @Override
  public void showDevices(DeviceManageInfo deviceManageInfo) {
    if (ActivityUtils2.isActivityUnusable(getActivity())) {
      return;
    }

    refreshLayout.setLoading(false);
    refreshLayout.setRefreshing(false);
    // The response has at least one device.
    if (deviceManageInfo != null && deviceManageInfo.getLoginDevices() != null && deviceManageInfo.getLoginDevices().size() > 0) {
      refreshLayout.setLoadEnable(true);
      if (page==0){
        devices.clear();
        // The total online count is only set from a first page, so appended pages do not change
        // the header.
        onlineSizeText.setText(getString(R.string.epassport_device_manage_num, deviceManageInfo.getTotal()));
      }
      deviceTitleLayout.setVisibility(View.VISIBLE);
      List<DeviceManageInfo.loginDeviceInfo> tempList = deviceManageInfo.getLoginDevices();
      devices.addAll(tempList);
      adapter.setDataCount(devices.size());
      // The cursor advances to the last device of this page. For example, after a page of 20 it
      // holds the 20th device's login timestamp, and the next onLoad sends that value.
      lastLoginTimestamp = tempList.get(tempList.size() - 1).getLoginTimestamp();
      // With pageSize 20, a page of 7 ends paging here. A page of exactly 20 leaves load-more on,
      // and an empty next page then ends it in the else branch.
      if (tempList.size() < pageSize) {
        refreshLayout.setNoMore();
        refreshLayout.setLoadEnable(false);
      }
    } else {
      // An empty later page only ends paging. An empty first page clears the list, hides the
      // header and shows a toast.
      if (page != 0) {
        refreshLayout.setNoMore();
        refreshLayout.setLoadEnable(false);
      } else {
        showToast("暂无数据");
        deviceTitleLayout.setVisibility(View.GONE);
        devices.clear();
        adapter.setDataCount(devices.size());
      }
    }
  }

  @Override
  public void onLogoutError(Throwable throwable) {
    if (ActivityUtils2.isActivityUnusable(getActivity())) {
      return;
    }
    EpassportException e = ErrorHandler.getInstance().handle(throwable);
    if (e != null && e.isShow()) {
      showToast(e.getShowMessage());
    }
  }

  private class DeviceListAdapter extends LoadMoreAdapter {

    @Override
    public void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
      if (devices != null && devices.size() > 0) {
        DeviceViewHolder scrollHolder = (DeviceViewHolder) holder;
        final DeviceManageInfo.loginDeviceInfo device = devices.get(position);
        scrollHolder.deviceName.setText(TextUtils.isEmpty(device.getDeviceModel()) ? "未知设备" : device.getDeviceModel());
        scrollHolder.deviceType.setText(getString(R.string.epassport_device_manage_type, device.getPlatform()));
        scrollHolder.loginTime.setText(getString(R.string.epassport_device_manage_time, device.getLoginTime()));
        // A deviceType of 1 gets the phone icon, and every other value gets the mac icon.
        if (device.getDeviceType() == 1) {
          scrollHolder.icon.setBackgroundResource(R.drawable.epassport_device_phone);
        } else {
          scrollHolder.icon.setBackgroundResource(R.drawable.epassport_device_mac);
        }
        // The current device has no offline button and shows a tag stroked in the theme colour.
        // Both branches set both views because holders are recycled. The cast needs the tag's
        // background to be a GradientDrawable.
        if (device.isCurrentDevice()) {
          scrollHolder.offlineButton.setVisibility(View.GONE);
          scrollHolder.currentDeviceTag.setVisibility(View.VISIBLE);
          scrollHolder.currentDeviceTag.setTextColor(EngineHolder2.instance.getThemeColor());
          ((GradientDrawable) scrollHolder.currentDeviceTag.getBackground()).setStroke(1, EngineHolder2.instance.getThemeColor());
        } else {
          scrollHolder.currentDeviceTag.setVisibility(View.GONE);
          scrollHolder.offlineButton.setVisibility(View.VISIBLE);
        }
        scrollHolder.offlineButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // The confirming label sits on the negative button, which calls logoutDevice. The
            // positive "取消" button has no listener, so it only dismisses the dialog.
            new AlertDialog.Builder(getContext())
                    .setTitle("确认下线该设备吗？")
                    .setMessage("下线后，对应设备需要重新登录才可使用，请知晓。")
                    .setNegativeButton("确认", (dialog, which) -> logoutDevice(device, dialog, which))
                    .setPositiveButton("取消", null)
                    .show();
          }

          private void logoutDevice(DeviceManageInfo.loginDeviceInfo device, DialogInterface dialog, int which) {
            // Only the token and the device uuid are sent, and the dialog arguments are ignored.
            // The outcome comes back through onLogoutSuccess or onLogoutError.
            presenter.logoutDevice(EPassportSdkManager.getToken(), device.getUuid());
          }
        });
      }
    }

    @Override
    public RecyclerView.ViewHolder createItemHolder(ViewGroup parent) {
      View view = LayoutInflater.from(getActivity()).inflate(R.layout.epassport_device_manage_item, parent, false);
      return new DeviceViewHolder(view);
    }


    private class DeviceViewHolder extends RecyclerView.ViewHolder {

      TextView offlineButton;
      TextView deviceName;
      TextView deviceType;
      TextView loginTime;
      ImageView icon;
      TextView currentDeviceTag;
      LinearLayout container;

      public DeviceViewHolder(View view) {
        super(view);
        container = (LinearLayout) view.findViewById(R.id.ll_device_top);
        currentDeviceTag = (TextView) view.findViewById(R.id.tv_current_device);
        deviceName = (TextView) view.findViewById(R.id.tv_device_name);
        deviceType = (TextView) view.findViewById(R.id.tv_device_type);
        loginTime = (TextView) view.findViewById(R.id.tv_login_time);
        offlineButton = (TextView) view.findViewById(R.id.tv_offline_btn);
        icon = (ImageView) view.findViewById(R.id.iv_device_icon);
      }
    }
  }
}
