/*
 * Keeps the IM screen's state in four LiveData fields: the shop's online switch, whether the
 * takeaway business is ready, the unread session and today's unreplied session. Each public action
 * calls ImChatRepository with a BaseCallback, and that callback writes the matching LiveData and
 * clears the loading flag from StateViewModel. The class is also passed to the IM client through
 * registerImListener, and its b, c, d, e and j overrides only log what the client reports.
 * unregisterImListener hands the same instance to the client's p1.
 */
package com.sankuai.ngboss.mainfeature.im.viewmodel;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.mainfeature.im.model.to.ImSession;
import com.sankuai.ngboss.mainfeature.im.model.to.ImShopStatusTO;
import com.sankuai.ngboss.mainfeature.im.model.to.MtBusinessInfoTO;
import com.sankuai.xm.im.IMClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseCallback;
import unnamed.BusinessInfoHolder;
import unnamed.IMConnectionState;
import unnamed.IMKitManager;
import unnamed.ImChatRepository;
import unnamed.ImManager;
import com.sankuai.ngboss.mainfeature.im.model.enums.ImOnlineStatus;
import unnamed.ImTypeConfig;
import android.arch.lifecycle.MutableLiveData;
import unnamed.ThreadUtils;

public final class ImViewModel extends StateViewModel implements IMClient.p {
    private static final String IM_TAG = "IM_ImViewModel";

    @NotNull
    private ImChatRepository repository;

    @NotNull
    private MutableLiveData<Boolean> mtBusinessStatus = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<ImSession> notReadSession = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<ImSession> notReplySession = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<Boolean> onlineStatus = new MutableLiveData<>();

    /**
     * One repository per view model; every query and update below goes through it.
     */
    public ImViewModel() {
        repository = new ImChatRepository();
    }

    /**
     * 未读会话
     */
    @NotNull
    public final MutableLiveData<ImSession> getNotReadSession() {
        return notReadSession;
    }

    /**
     * 获取外卖门店状态
     */
    @NotNull
    public final MutableLiveData<Boolean> getMtBusinessStatus() {
        return mtBusinessStatus;
    }

    /**
     * 获取门店可用状态
     */
    @NotNull
    public final MutableLiveData<Boolean> getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * 今日待回复
     */
    @NotNull
    public final MutableLiveData<ImSession> getNotReplySession() {
        return notReplySession;
    }

    /**
     * Maps true to STATUS_ONLINE and false to STATUS_OFFLINE before sending. onlineStatus changes
     * only after the server accepts the update, so on an error observers keep the previous value.
     * Loading is cleared on both paths.
     */
    public final void setImStatus(boolean status) {
        postLoading(true);
        int imShopStatus = (status ? ImOnlineStatus.STATUS_ONLINE : ImOnlineStatus.STATUS_OFFLINE).getValue();
        repository.updateShopStatus(imShopStatus, new BaseCallback<Object>() {
            @Override
            public void showError(int code, String msg) {
                postLoading(false);
                ELog.error(IM_TAG, "msg = " + msg + " , code = " + code);
            }

            @Override
            public void onSuccess(Object data) {
                onlineStatus.setValue(status);
                postLoading(false);
            }
        });
    }

    /**
     * When IMKitManager already reports a login, TRUE is emitted at once without a query.
     * Otherwise the business info is fetched. The IM login runs with the mdcPoiId as a string, and
     * TRUE is emitted only when that id is greater than zero.
     */
    public final void loadMtBusinessInfo() {
        if (IMKitManager.getInstance().isLoggedIn()) {
            mtBusinessStatus.setValue(Boolean.TRUE);
        } else {
            repository.queryBusinessInfo(new BaseCallback<MtBusinessInfoTO>() {
                @Override
                public void showError(int code, String error) {
                    ELog.error(IM_TAG, "msg = " + error + " , code = " + code);
                    // A null error text is replaced by a fixed fallback message so the user always
                    // sees something.
                    postMessage(error == null ? "获取外卖门店信息异常" : error);
                }

                @Override
                public void onSuccess(MtBusinessInfoTO data) {
                    ELog.warn(IM_TAG, data.toString());
                    if (data.getMdcPoiId() > 0) {
                        // The business info is stored in the shared holder before the IM login
                        // call is made.
                        BusinessInfoHolder.Companion.getInstance().setBusinessInfo(data);
                        ImManager.Companion.get().login(String.valueOf(data.getMdcPoiId()));
                        mtBusinessStatus.setValue(Boolean.TRUE);
                    } else {
                        ELog.error(IM_TAG, "msg =  外卖门店mdcPoiId <0, mdcPoiId = " + data.getMdcPoiId());
                    }
                }
            });
        }
    }

    /**
     * fetchWmNotReplySessionList
     */
    public final void fetchNotReplySessions(int requestType) {
        // The loading flag is raised through the main thread (see showLoading) before the request
        // starts.
        showLoading();
        repository.queryTodaySessions(requestType, new BaseCallback<ImSession>(null) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(IM_TAG, " fetchWmNotReplySessionList error msg = " + msg + " , code = " + code);
                // Setting null lets observers clear any session shown from an earlier successful
                // fetch.
                notReplySession.setValue(null);
                postMessage(msg);
                postLoading(false);
            }

            @Override
            public void onSuccess(ImSession data) {
                ELog.warn(IM_TAG, "fetchWmNotReplySessionList success : " + data);
                notReplySession.setValue(data);
                postLoading(false);
            }
        });
    }

    /**
     * fetchNotReadSessions
     */
    public final void fetchNotReadSessions(int imType, boolean checkStatus) {
        showLoading();
        // The repository takes checkStatus before imType, the reverse of this method's parameter
        // order.
        repository.querySessions(checkStatus, imType, new BaseCallback<ImSession>(null) {
            @Override
            public void showError(int code, String msg) {
                ELog.error(IM_TAG, " fetchWmNotReadSessionList error msg = " + msg + " , code = " + code);
                notReadSession.setValue(null);
                postMessage(msg);
                postLoading(false);
            }

            @Override
            public void onSuccess(ImSession data) {
                ELog.warn(IM_TAG, "fetchWmNotReadSessionList success : " + data);
                // Here the value goes through postValue, while the error path uses setValue.
                notReadSession.postValue(data);
                postLoading(false);
            }
        });
    }

    /**
     * Wraps postLoading(true) in ThreadUtils.runOnMainThread, so it can be called from any thread.
     */
    public final void showLoading() {
        ThreadUtils.runOnMainThread(() -> setLoadingFlag());
    }

    private void setLoadingFlag() {
        postLoading(true);
    }

    /**
     * 注册IM事件监听器
     */
    public final void registerImListener() {
        // The view model itself is passed to the client's Z1, and unregisterImListener passes the
        // same instance to p1.
        ImManager.Companion.get().getClient().Z1(this);
    }

    @Override
    public void b(long l, int i) {
        // 被踢出
        ELog.warn(IM_TAG, "initListener onKickedOut uid:" + l + ",reason:" + i);
    }

    @Override
    public void c(boolean b) {
        // 已注销
        ELog.warn(IM_TAG, "initListener onLogoff offline:" + b);
    }

    @Override
    public void d(@Nullable IMConnectionState iMConnectionState) {
        // 连接状态
        ELog.warn(IM_TAG, "initListener onStatusChanged " + iMConnectionState);
    }

    @Override
    public void e(int i) {
        // 认证错误
        ELog.warn(IM_TAG, "initListener onAuthError rescode:" + i);
    }

    /**
     * Only null or "***" is logged for the two tokens, never their values. The business info
     * string is logged as it is.
     */
    @Override
    public void j(long l, @Nullable String s, @Nullable String s1, @Nullable String s2) {
        // 已连接，token不写入日志
        ELog.warn(IM_TAG, "initListener onConnected uid:" + l + ",xmToken:" + (s == null ? null : "***")
                + ",alToken:" + (s1 == null ? null : "***") + ",businessInfo:" + s2);
    }

    /**
     * 注销IM事件监听器
     */
    public final void unregisterImListener() {
        ImManager.Companion.get().getClient().p1(this);
    }

    /**
     * 查询IM 门店状态
     */
    public final void queryImStatus() {
        // The online switch takes its state from the first entry whose imType is TYPE_MT. For
        // example, [{other type, online}, {MT, offline}] gives false.
        repository.queryShopStatus(new BaseCallback<List<ImShopStatusTO>>() {
            @Override
            public void showError(int code, String error) {
                ELog.error(IM_TAG, "msg = " + error + " , code = " + code);
                // 失败了就默认打开
                onlineStatus.setValue(Boolean.TRUE);
            }

            @Override
            public void onSuccess(List<ImShopStatusTO> data) {
                postLoading(false);
                ELog.warn(IM_TAG, "queryImStatus success : " + data);
                boolean online = false;
                // A null list, a list with no MT entry, or an MT entry with any status other than
                // STATUS_ONLINE all leave online false.
                if (data != null) {
                    // 取第一条美团类型的状态
                    ImShopStatusTO mtStatus = null;
                    for (ImShopStatusTO item : data) {
                        if (item.getImType() == ImTypeConfig.TYPE_MT.getValue()) {
                            mtStatus = item;
                            break;
                        }
                    }
                    if (mtStatus != null && mtStatus.getImShopStatus() == ImOnlineStatus.STATUS_ONLINE.getValue()) {
                        online = true;
                    }
                }
                onlineStatus.setValue(online);
            }
        });
    }
}
