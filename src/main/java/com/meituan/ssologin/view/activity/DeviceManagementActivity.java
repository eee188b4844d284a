/*
 * Lists the devices tied to the signed-in SSO account and lets the user remove them. On creation
 * it reads an encrypted ssoid from SsoLoginPrefs, decrypts it and asks DevicePresenter for the
 * list. If no usable ssoid is stored, it runs the authorization flow instead, which supplies the
 * ssoid and saves its encrypted form for the next visit. DevicePresenter answers through the
 * DeviceManagementView callbacks, which switch between the RecyclerView and an empty/error layout
 * whose reload button is rebound each time. The action text toggles editState between view (0) and
 * edit (1) and passes it to the adapter, while tapping an item asks for that device to be deleted
 * under the current ssoId.
 */
package com.meituan.ssologin.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.ssologin.entity.response.DeviceListResponse;

import java.util.List;

import io.reactivex.Observable;
import unnamed.StatusListener3;
import unnamed.AuthLauncher;
import io.reactivex.functions.Consumer;
import unnamed.ColorResources4;
import unnamed.DarkStatusBarHelper;
import unnamed.DeviceAdapter;
import unnamed.DeviceIdCipher;
import unnamed.DeviceItemDecoration;
import unnamed.DialogManager;
import com.meituan.ssologin.presenter.DevicePresenter;
import com.meituan.ssologin.view.api.DeviceManagementView;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import unnamed.ResLayouts;
import unnamed.ResourceIds17;
import unnamed.Schedulers2;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

/**
 * desc : 设备管理界面
 */

public class DeviceManagementActivity extends BaseActivity implements DeviceManagementView {

    /**
     * Edit mode flag shared with the adapter. 0 means read-only with the edit label; any other
     * value (only 1 is ever set here) means edit mode with the confirm label.
     */
    private int                                   editState;
    private View                                  backButton;
    private TextView                              actionText;
    private DevicePresenter                       devicePresenter;
    private RecyclerView                          recyclerView;
    /**
     * ssoid used for every list and delete request. It is set by loadSsoId after decryption or by
     * the authorization callback, and stays null until one of them succeeds.
     */
    private String                                ssoId;
    private View                                  reloadButton;
    private View                                  emptyLayout;
    private TextView                              msgText;
    private DeviceAdapter                         adapter;
    /**
     * A single instance is created in onCreate before any callback can run, so
     * removeItemDecoration always receives the same object that addItemDecoration added.
     */
    private DeviceItemDecoration                  itemDecoration;
    /**
     * Owns the progress dialog shown by showProgress and dismissed in hideProgress, onStop and
     * onDestroy.
     */
    private DialogManager presenter;
    /**
     * Encrypts and decrypts the ssoid kept in SsoLoginPrefs under "device_management_key_sso".
     */
    private DeviceIdCipher                        cipherHelper;

    public DeviceManagementActivity() {
        this.editState = 0;
    }

    private void initView() {
        this.backButton = this.findViewById(ViewIds7.mBack);
        this.reloadButton = this.findViewById(ViewIds7.mReloadBtn);
        this.msgText = (TextView) this.findViewById(ViewIds7.mMsgText);
        this.actionText = (TextView) this.findViewById(ViewIds7.mActionTextView);
        this.emptyLayout = this.findViewById(ViewIds7.mEmptyLayout);
        this.recyclerView = (RecyclerView) this.findViewById(ViewIds7.mRecyclerView);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the order unreversed.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    /**
     * A state of 0 gives the edit label; any other value gives the confirm label.
     */
    private void updateActionText(final int state) {
        if (state == 0) {
            this.actionText.setText(ResourceIds17.sso_edit);
        } else {
            this.actionText.setText(ResourceIds17.sso_confirm);
        }
    }

    /**
     * Runs after a delete succeeds and removes the item by the name passed in. If that leaves the
     * adapter empty, it switches to the empty layout. Unlike the empty case in onDevices, the
     * reload button here refetches the list with the existing ssoId instead of re-running
     * authorization.
     */
    @Override
    public void onDeviceDeleted(final String deviceName) {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
        SsoUtils.logError(this, "设备列表删除设备成功");
        if (this.adapter != null) {
            this.adapter.removeItem(deviceName);
        }
        if (this.adapter != null && this.adapter.getItemCount() == 0) {
            this.actionText.setVisibility(View.GONE);
            // The count check skips removal when no decoration was ever added. Any Error thrown
            // here is printed and swallowed, so the empty layout is still shown.
            try {
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.itemDecoration);
                }
            } catch (Error e) {
                e.printStackTrace();
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.msgText.setText("设备列表暂无数据");
            this.reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    DeviceManagementActivity.this.devicePresenter.getDeviceList(DeviceManagementActivity.this.ssoId);
                }
            });
        }
    }

    /**
     * Only logs the failure and shows the message; the list is left unchanged, so the item stays
     * visible.
     */
    @Override
    public void onDeleteError(final int code, final String errorMsg) {
        SsoUtils.logError(this, "设备列表删除设备失败");
        Toast.makeText(this, "删除失败:" + errorMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Null or empty data shows the empty layout, and its reload button starts a full
     * re-authorization. Otherwise a new adapter is built on every load and given the current
     * editState, so a list reloaded in edit mode opens in edit mode.
     */
    @Override
    public void onDevices(final List<DeviceListResponse.DeviceInfo> deviceInfos) {
        SsoUtils.logError(this, "获取设备列表失成功");
        if (deviceInfos == null || deviceInfos.size() <= 0) {
            SsoUtils.logError(this, "获取设备列表失成功，但无数据");
            this.actionText.setVisibility(View.GONE);
            try {
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.itemDecoration);
                }
            } catch (Error e) {
                e.printStackTrace();
            }
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.msgText.setText("设备列表暂无数据");
            this.reloadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    DeviceManagementActivity.this.startAuthorization();
                }
            });
            return;
        }
        // A tap asks the presenter to delete that device by its id under the current ssoId. The
        // outcome arrives in onDeviceDeleted or onDeleteError.
        this.adapter = new DeviceAdapter(deviceInfos, new DeviceAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final int position, final DeviceListResponse.DeviceInfo deviceInfo) {
                DeviceManagementActivity.this.devicePresenter.deleteDevice(DeviceManagementActivity.this.ssoId, deviceInfo.getDeviceId());
            }
        });
        this.adapter.setEditMode(this.editState);
        this.recyclerView.setAdapter(this.adapter);
        // The decoration is added only on the first non-empty load; later loads invalidate the
        // existing one, so decorations never stack.
        try {
            if (this.recyclerView.getItemDecorationCount() == 0) {
                this.recyclerView.addItemDecoration(this.itemDecoration);
            } else {
                this.recyclerView.invalidateItemDecorations();
            }
        } catch (Error e2) {
            e2.printStackTrace();
        }
        this.emptyLayout.setVisibility(View.GONE);
        this.actionText.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. The presenter, cipher and decoration must exist before loadSsoId, which
     * uses the cipher and presenter. initView must run before loadSsoId and bindListeners, because
     * both touch the views it looks up.
     */
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DarkStatusBarHelper.setStatusBarColorOnly(this, this.getResources().getColor(ColorResources4.white), 0);
        this.setContentView(ResLayouts.activity_device_management);
        this.presenter = new DialogManager(this);
        this.devicePresenter = new DevicePresenter(this);
        this.cipherHelper = new DeviceIdCipher();
        this.itemDecoration = new DeviceItemDecoration(this);
        this.initView();
        this.loadSsoId();
        this.bindListeners();
    }

    /**
     * onStop also closes dialogs, so no dialog stays attached while the screen is hidden or after
     * it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.devicePresenter.dispose();
        this.presenter.dismissDialogs();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.presenter.dismissDialogs();
    }

    /**
     * The list request failed. The error text appears in the empty layout and reload re-runs
     * authorization, while the RecyclerView and action text are left as they were.
     */
    @Override
    public void onError(final int code, final String errorMsg) {
        SsoUtils.logError(this, "获取设备列表失败 失败信息" + errorMsg);
        this.emptyLayout.setVisibility(View.VISIBLE);
        this.msgText.setText(errorMsg);
        this.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DeviceManagementActivity.this.startAuthorization();
            }
        });
    }

    /**
     * Must run after initView, because it attaches listeners to the back button and action text
     * found there.
     */
    public void bindListeners() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                DeviceManagementActivity.this.finish();
            }
        });
        this.actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Toggles between 0 and 1, relabels the action text and pushes the new mode to the
                // adapter if one exists. With no adapter yet, onDevices applies the stored state
                // when it builds one.
                if (DeviceManagementActivity.this.editState == 0) {
                    DeviceManagementActivity.this.editState = 1;
                } else {
                    DeviceManagementActivity.this.editState = 0;
                }
                DeviceManagementActivity.this.updateActionText(DeviceManagementActivity.this.editState);
                if (DeviceManagementActivity.this.adapter != null) {
                    DeviceManagementActivity.this.adapter.setEditMode(DeviceManagementActivity.this.editState);
                }
            }
        });
    }

    /**
     * Tries the stored ssoid first. An empty stored value falls back to startAuthorization; so
     * does a value that decrypts to empty, which is also logged.
     */
    public void loadSsoId() {
        final String devicessoid = SsoLoginPrefs.getInstance().getString("device_management_key_sso", "");
        if (TextUtils.isEmpty(devicessoid)) {
            this.startAuthorization();
        } else {
            final String decryptedSsoid = this.cipherHelper.decrypt(devicessoid);
            if (!TextUtils.isEmpty(decryptedSsoid)) {
                this.ssoId = decryptedSsoid;
                this.devicePresenter.getDeviceList(decryptedSsoid);
            } else {
                this.startAuthorization();
                SsoUtils.logError(this, "解密DeviceManagement ssoid得到空值");
            }
        }
    }

    /**
     * Starts the authorization flow. onEvent receives a new ssoid, and onStatus receives a message
     * to show.
     */
    private void startAuthorization() {
        AuthLauncher.startAuthorization(this, "YOUR_IAM_CLIENT_ID", new StatusListener3() {
            @Override
            public void onEvent(final String ssoId, final String mtToken) {
                // The ssoid is stored and used for the list request at once; the request does not
                // wait for the encrypted copy to be saved.
                DeviceManagementActivity.this.ssoId = ssoId;
                DeviceManagementActivity.this.devicePresenter.getDeviceList(DeviceManagementActivity.this.ssoId);
                // persist the encrypted ssoid for the next visit
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        final String encryptedssoid = DeviceManagementActivity.this.cipherHelper.encrypt(DeviceManagementActivity.this.ssoId);
                        if (!TextUtils.isEmpty(encryptedssoid)) {
                            emitter.onNext(encryptedssoid);
                        } else {
                            emitter.onError(new Throwable("ssoid加密失败"));
                        }
                    }
                }).subscribeOn(Schedulers2.io()).observeOn(Schedulers2.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String s) throws Exception {
                        if (!TextUtils.isEmpty(s)) {
                            SsoLoginPrefs.getInstance().putString("device_management_key_sso", s);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
            }

            @Override
            public void onStatus(final int state, final String msg) {
                // Shows the status message in the empty layout and rebinds reload to start
                // authorization again.
                DeviceManagementActivity.this.emptyLayout.setVisibility(View.VISIBLE);
                DeviceManagementActivity.this.msgText.setText(msg);
                DeviceManagementActivity.this.reloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        DeviceManagementActivity.this.startAuthorization();
                    }
                });
            }
        });
    }

    @Override
    public void showProgress() {
        this.presenter.showProgress("请稍候");
    }

    public void needDegraded() {
    }

    @Override
    public void hideProgress() {
        this.presenter.dismissProgress();
    }

    /**
     * Re-authorizes; on success, onEvent sets a new ssoId and refetches the list.
     */
    @Override
    public void onUnauthorized() {
        this.startAuthorization();
    }
}
