/*
 * A developer screen lists IM diagnostics and actions, and each row's position decides what the
 * row is. The first three rows switch the SDK environment, the fourth turns logcat output on or
 * off, and the fifth sets a swimlane. Every later row runs a Runnable from the static devItems
 * list, mostly copying account data or cached IM events through DevToolsManager. An info panel,
 * built by refreshInfo, is redrawn after environment and swimlane changes. While the activity
 * lives it receives upload progress and state from AgentManager's config, shows them on a board
 * text, and at the end offers the uploaded file's URL for copying.
 */
package com.sankuai.xm.devtools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.common.metricx.helpers.ContextProvider;
import com.sankuai.ngboss.baselibrary.utils.FileUtils;
import com.sankuai.xm.base.service.ServiceManager;
import com.sankuai.xm.devtools.DevToolsManager.EnvChangeListener;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.im.MainThreadCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AccountInfo;
import unnamed.AgentManager;
import unnamed.AppEnvironment;
import unnamed.AppException2;
import unnamed.AppLogger4;
import unnamed.ConnectionState2;
import unnamed.Controller;
import unnamed.DesensitizeCallback;
import unnamed.EnvType;
import unnamed.GlobalConfig;
import unnamed.Ids;
import unnamed.JarvisThreadPool;
import unnamed.Layouts;
import unnamed.RequestConfig3;
import unnamed.SdkVersion;
import unnamed.StateListener;
import unnamed.StateListener2;
import unnamed.StatisticsReporter;
import unnamed.StringUtils10;
import unnamed.ToastUtils2;

/**
 * StateListener2 lets AgentManager's config report upload errors, progress and state here; it is
 * registered in onCreate and removed in onDestroy, so callbacks reach only a live screen.
 */
public class XmDevToolsActivity extends Activity implements StateListener2 {
    private TextView infoText;
    private TextView boardText;
    private ListView listView;
    private EditText swimlaneEdit;

    /**
     * Static, so every instance of the screen shares it, and it is filled once at class load;
     * getView branches on the index, so the first five entries must keep this order and the
     * environment, logcat and swimlane rows keep their null actions.
     */
    private static final List<Pair<String, ? extends Runnable>> devItems = new ArrayList<>();

    static {
        // A null Runnable makes the switch listener fall through to the environment change (rows 0
        // to 2) or the logcat flag (row 3) instead of running an action.
        devItems.add(Pair.create("TEST环境", null));
        devItems.add(Pair.create("STAGE环境", null));
        devItems.add(Pair.create("RELEASE环境", null));
        devItems.add(Pair.create("Logcat输入", null));
        devItems.add(Pair.create("swimLane输入", null));
        // toggleMock works only in the test environment; success and failure both end in a toast,
        // and a failure shows its code first, e.g. "code=-1,…".
        devItems.add(Pair.create("开启/关闭AppMock(仅内网线下环境可用)", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().toggleMock(new DesensitizeCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), s);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "code=" + code + "," + msg);
                    }
                });
            }
        }));
        devItems.add(Pair.create("反馈", new Runnable() {
            @Override
            public void run() {
                try {
                    // The service lookup and the call share one try block, so an AppException2
                    // from either turns into the failure toast instead of the confirmation.
                    ServiceManager.getService(StateListener.class).triggerFeedback(false);
                    ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "已出发反馈");
                } catch (AppException2 e) {
                    ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "反馈失败");
                }
            }
        }));
        devItems.add(Pair.create("上传日志", new Runnable() {
            @Override
            public void run() {
                // Device id and account id are joined with an underscore, e.g. device "abc" and
                // account 7 give "abc_7"; the same name is set as the logger's file name and
                // copied to the clipboard.
                String uploadName = AccountInfo.getInstance().getDeviceId() + "_" + AccountInfo.getInstance().getAccountId();
                AppLogger4.setFileName(uploadName);
                DevToolsManager.copyToClipboard(uploadName);
            }
        }));
        devItems.add(Pair.create("上传数据库", new Runnable() {
            @Override
            public void run() {
                // The toast follows the call at once and reports only that the export was started,
                // not its outcome.
                DbExporter.exportDatabase(ContextProvider.getInstance().getContext());
                ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "开始数据库上传");
            }
        }));
        devItems.add(Pair.create("立即上报埋点日志", new Runnable() {
            @Override
            public void run() {
                // 上报日志
                StatisticsReporter.reportNow();
                ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "开始上报埋点日志");
            }
        }));
        devItems.add(Pair.create("手动断开连接", new Runnable() {
            @Override
            public void run() {
                // After this the info panel is not refreshed; it shows the new status only when
                // refreshInfo runs again.
                IMClient.getInstance().disconnect();
                ToastUtils2.showTextToast(ContextProvider.getInstance().getContext(), "连接已断开");
            }
        }));
        devItems.add(Pair.create("点击复制大象uid", new Runnable() {
            @Override
            public void run() {
                // Appending "" turns the uid into text; in the following rows the same
                // concatenation turns a null user name, device id or push token into the text
                // "null" instead of failing.
                DevToolsManager.copyToClipboard(IMClient.getInstance().getUid() + "");
            }
        }));
        devItems.add(Pair.create("点击复制登录用户名", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.copyToClipboard(AccountInfo.getInstance().getUserName() + "");
            }
        }));
        devItems.add(Pair.create("点击复制设备ID", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.copyToClipboard(AccountInfo.getInstance().getDeviceId() + "");
            }
        }));
        devItems.add(Pair.create("点击复制PushToken", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.copyToClipboard(AccountInfo.getInstance().getPushToken() + "");
            }
        }));
        devItems.add(Pair.create("点击复制当前登录Token", new Runnable() {
            @Override
            public void run() {
                // A user name being present selects the login token; without one the cookie is
                // copied under a label instead.
                String token = AccountInfo.getInstance().getUserName() != null ? AccountInfo.getInstance().getToken() : "大象Cookie:" + AccountInfo.getInstance().getCookie();
                DevToolsManager.copyToClipboard(token);
            }
        }));
        devItems.add(Pair.create("点击复制当前支持的Channel白名单", new Runnable() {
            @Override
            public void run() {
                Set<Short> channels = IMClient.getInstance().getChannelWhitelist();
                // A null whitelist copies only the label text, so the copy still happens.
                String result = channels != null ? channels.toString() : "Channel白名单:";
                DevToolsManager.copyToClipboard(result);
            }
        }));
        devItems.add(Pair.create("点击复制最近30条发送的消息", new Runnable() {
            @Override
            public void run() {
                // dumpCache builds the text on a pool thread and hands it to this
                // MainThreadCallback; it gives "" when nothing is recorded for the type, and an
                // empty result copies nothing.
                DevToolsManager.getInstance().dumpCache(DevToolsManager.CacheType.SEND_MSG, new MainThreadCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (StringUtils10.isEmpty(result)) {
                            return;
                        }
                        DevToolsManager.copyToClipboard(result);
                    }
                });
            }
        }));
        devItems.add(Pair.create("点击复制最近30条接收的消息", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().dumpCache(DevToolsManager.CacheType.RECV_MSG, new MainThreadCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (StringUtils10.isEmpty(result)) {
                            return;
                        }
                        DevToolsManager.copyToClipboard(result);
                    }
                });
            }
        }));
        devItems.add(Pair.create("点击复制最近10条发生变化的会话", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().dumpCache(DevToolsManager.CacheType.SESSION_CHANGE, new MainThreadCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (StringUtils10.isEmpty(result)) {
                            return;
                        }
                        DevToolsManager.copyToClipboard(result);
                    }
                });
            }
        }));
        // Status 7 is what the manager's comment calls unread; the next row passes 9, which counts
        // as read.
        devItems.add(Pair.create("插入各会话类型本地未读1条", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().insertLocalMessages(7);
            }
        }));
        devItems.add(Pair.create("插入各会话类型本地已读1条", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().insertLocalMessages(9);
            }
        }));
        // false asks for an online message and the next row's true for an offline one, matching
        // the manager's isPull flag.
        devItems.add(Pair.create("MOCK最近活动会话接收在线消息", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().receiveMockMessage(false);
            }
        }));
        devItems.add(Pair.create("MOCK最近活动会话接收离线消息", new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().receiveMockMessage(true);
            }
        }));
    }

    /**
     * Without an initialized SDK the method only shows checkSdkReady's toast; otherwise init runs
     * on a pool thread, and because init returns at once until IMKit has started and again after
     * it has succeeded once, reopening the screen does not add the listeners twice.
     */
    private void initAppMock() {
        if (!checkSdkReady()) {
            return;
        }
        JarvisThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DevToolsManager.getInstance().init();
            }
        });
    }

    /**
     * Every action on this screen goes through this guard: while IMClient reports itself
     * uninitialized it shows a toast and returns false.
     */
    private boolean checkSdkReady() {
        if (IMClient.getInstance().isUninitialized()) {
            ToastUtils2.showTextToast(this, "大象SDK未初始化!");
            return false;
        }
        return true;
    }

    private void initViews() {
        findViewById(Ids.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // boardText carries upload progress from the StateListener2 callbacks, and infoText
        // carries the text built by refreshInfo.
        boardText = findViewById(Ids.tv_board);
        infoText = findViewById(Ids.tv_info);

        listView = findViewById(Ids.list_view);
        // getView inflates a new row on each call and ignores convertView, so each
        // notifyDataSetChanged rebuilds every row with state read fresh from the SDK and new
        // listeners.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return devItems.size();
            }

            @Override
            public Pair<String, ? extends Runnable> getItem(final int position) {
                return devItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final Pair<String, ? extends Runnable> pair = getItem(position);
                final String name = pair.first;
                LayoutInflater inflater = LayoutInflater.from(XmDevToolsActivity.this);
                View view;
                // For rows 0 to 2 the switch is checked when its environment equals the SDK
                // config's current environment; for row 3 it shows whether the logger is enabled.
                if (position >= 0 && position < 4) {  // 环境切换
                    view = inflater.inflate(Layouts.xm_sdk_list_item_name_switcher, parent, false);
                    ((TextView) view.findViewById(Ids.name)).setText(name);
                    Switch switcher = view.findViewById(Ids.switcher);
                    EnvType selectedEnv = null;
                    switch (position) {
                        case 0:
                            selectedEnv = EnvType.ENV_TEST;
                            break;
                        case 1:
                            selectedEnv = EnvType.ENV_STAGING;
                            break;
                        case 2:
                            selectedEnv = EnvType.ENV_RELEASE;
                            break;
                    }
                    if (position == 3) {
                        switcher.setChecked(AppLogger4.isEnabled());
                    }
                    if (selectedEnv != null) {
                        switcher.setChecked(selectedEnv == IMClient.getInstance().getSdkConfig().getEnv());
                    }
                    // Copied to a final local so the anonymous listener can use it; it stays null
                    // for the logcat row, which never reaches the environment branch.
                    final EnvType THE_ENV = selectedEnv;
                    switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Unchecking never changes the environment; only checking does, e.g.
                            // checking STAGE disconnects, resets AppEnvironment, sets ENV_STAGING
                            // on IMKit, notifies listeners and broadcasts, and then refreshes the
                            // info panel.
                            if (checkSdkReady()) {
                                if (isChecked && pair.second != null) {
                                    pair.second.run();
                                } else if (isChecked && position <= 2) {
                                    IMClient.getInstance().disconnect(); // 断开长连接
                                    AppEnvironment.getInstance().reset();
                                    com.sankuai.xm.ui.IMKit.getInstance().setEnvironment(THE_ENV);
                                    broadcastEnvChange(THE_ENV);
                                    refreshInfo();
                                }
                                // Unlike the environment rows, the logcat row writes the flag both
                                // when checked and when unchecked.
                                if (position == 3) {
                                    AppLogger4.setDebugEnabled(isChecked);
                                }
                            }
                            // This runs even when checkSdkReady refused. The redraw re-reads each
                            // switch from the SDK, so the previous environment's switch unchecks
                            // and a refused or unchecked switch goes back to its real state.
                            notifyDataSetChanged();
                        }
                    });
                } else if (position == 4){ // swimLane
                    view = inflater.inflate(Layouts.xm_sdk_edit_name_swimlane, parent, false);
                    // Kept in a field so the button reads the text present at click time; any
                    // text, including an empty one, is passed to Controller and then shown by
                    // refreshInfo.
                    swimlaneEdit = view.findViewById(Ids.xm_sdk_edit);
                    view.findViewById(Ids.xm_sdk_button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String swimLane = String.valueOf(swimlaneEdit.getText());
                            Controller.getInstance().setSwimLane(swimLane);
                            refreshInfo();
                        }
                    });
                } else { // 按钮
                    // All remaining rows are plain text items; a click runs the item's Runnable
                    // only once the SDK is ready, and a null Runnable does nothing.
                    view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
                    ((TextView) view).setText(pair.first);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!checkSdkReady()) {
                                return;
                            }
                            if (pair.second != null) {
                                pair.second.run();
                            }
                        }
                    });
                }
                return view;
            }
        });
        // A click anywhere on a row goes to the row's switch when it has one, which fires the same
        // checked-change listener as tapping the switch; otherwise it goes to the row view's own
        // click listener.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Switch switcher = view.findViewById(Ids.switcher);
                if (switcher != null) {
                    switcher.performClick();
                } else {
                    view.performClick();
                }
            }
        });
    }

    /**
     * The listeners are copied into a local list first, so a listener that adds or removes itself
     * inside onEnvChanged does not change the list being iterated; afterwards the environment goes
     * out as its ordinal in a broadcast limited to this app's package.
     */
    private void broadcastEnvChange(EnvType envType) {
        ArrayList<EnvChangeListener> listeners = new ArrayList<>();
        listeners.addAll(DevToolsManager.getInstance().getListeners());
        for (EnvChangeListener listener : listeners) {
            listener.onEnvChanged(envType);
        }
        Intent intent = new Intent("com.sankuai.xm.XM_ENV_TYPE_CHANGE");
        intent.putExtra("envType", envType.ordinal());
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /**
     * The error-code line reads the connection by reflection only when the status is CONNECTED or
     * AUTH_FAILURE, and shows "null" otherwise; getErrorCode itself gives -1 when it finds no
     * Message3 field or the read fails.
     */
    private void refreshInfo() {
        String strEnv = String.valueOf(AppEnvironment.getInstance().getCurrentEnv().getType());
        String str = new StringBuilder()
        .append("当前环境为: ").append(strEnv).append("\n")
        .append("SDK版本号: ").append(SdkVersion.VERSION).append("\n")
        .append("初始化状态: ").append(!IMClient.getInstance().isUninitialized() ? "已" : "未").append("初始化\n")
        .append("当前连接状态: ").append(IMClient.getInstance().getConnectionStatus()).append("\n")
        .append("支持多设备: ").append(GlobalConfig.getInstance().isFlagFour() ? "是" : "否").append("\n")
        .append("错误码: ").append(IMClient.getInstance().getConnectionStatus() == ConnectionState2.CONNECTED || IMClient.getInstance().getConnectionStatus() == ConnectionState2.AUTH_FAILURE ? DevToolsManager.getInstance().getErrorCode() : "null").append("\n")
        .append("当前长连加密类型: ").append(Controller.getInstance().getConnection().getEncryptType()).append("\n")
        .append("泳道信息: ").append(Controller.getInstance().getSwimLane()).append("\n")
        .append("appmock状态: ").append(DevToolsManager.getInstance().isMockEnabled())
        .toString();
        infoText.setText(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and initViews must run before refreshInfo, because refreshInfo
        // writes to infoText, which is found there.
        setContentView(Layouts.activity_xm_dev_tools);
        initViews();
        refreshInfo();

        // Paired with the removal in onDestroy, so the shared config does not keep calling a
        // destroyed screen.
        AgentManager.getInstance().getConfig().addListener(this);
        initAppMock();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AgentManager.getInstance().getConfig().removeListener(this);
    }

    /**
     * Returns the shared list itself, not a copy, so any change a caller makes appears in the
     * adapter of every instance.
     */
    static List getDevItems() {
        return devItems;
    }

    @Override
    public void onError(RequestConfig3 config, int code, String msg) {
        // Errors are only logged as "code/msg"; the board is left unchanged.
        Log.e("XmDevToolsActivity", code + "/" + msg);
    }

    @Override
    public void onProgress(final RequestConfig3 config, final double progress, final double total) {
        // The update is posted to the UI thread because it touches boardText. Only a config with
        // index 9 and a start time of Integer.MAX_VALUE or one less is shown, e.g. progress 50.0
        // of total 100.0 shows "当前进度50.0/100.0".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (config.getIndex() != 9) {
                    return;
                }
                if (config.getStartTime() != Integer.MAX_VALUE && config.getStartTime() != Integer.MAX_VALUE - 1) {
                    return;
                }
                boardText.setText("当前进度" + progress + "/" + total);
            }
        });
    }

    @Override
    public void onStateChanged(final RequestConfig3 config, final int state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Uses the same index and start-time filter as onProgress; any other state leaves
                // the board unchanged.
                if (config.getIndex() != 9) {
                    return;
                }
                if (config.getStartTime() != Integer.MAX_VALUE && config.getStartTime() != Integer.MAX_VALUE - 1) {
                    return;
                }
                // State 3 drops any earlier copy action before showing the preparing text, so a
                // click from an earlier upload cannot copy a stale URL.
                if (state == 3) {
                    boardText.setText("");
                    boardText.setOnClickListener(null);
                    boardText.setText("文件准备上传");
                }
                if (state == 7) {
                    // State 7 shows the uploaded URL and makes the board copy it on click; then it
                    // deletes the local file whose path is the config's description.
                    boardText.setText("文件上传完成,点击复制连接: " + config.getClient().getUrl());
                    boardText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DevToolsManager.copyToClipboard(config.getClient().getUrl());
                        }
                    });
                    FileUtils.deleteFile(config.getDescription());
                }
            }
        });
    }
}
