/*
 * Runs permission requests one at a time, so that only one system prompt is open at once. request
 * posts each PermissionRequest to a main-looper Handler as MSG_PERM_WAITING. requestOrQueue then
 * starts it, or queues it if the requesting flag shows another request is active. Each of a
 * request's permissions is handled by its own MSG_PERMISSION_REQUEST message through the Privacy
 * permission guard. Permissions that are already granted are reported at once; the others are
 * prompted for and reported from the guard's callback. When the request's pending list is empty,
 * the listener receives onRequestFinished, and MSG_PERM_DO_NEXT starts the next queued request or
 * clears the flag.
 */
package com.meituan.epassport.manage.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.epassport.base.utils.EpassportLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** 保证一个时间只有1个权限对话框弹出，防止在权限申请的时候
 * 多次弹出权限确认对话框
 */
public class PermissionRequester {

    /**
     * Created on the first getInstance call and shared by every caller afterwards.
     */
    private static PermissionRequester instance;

    private static final int MSG_PERM_DO_NEXT = 10088;
    private static final int MSG_PERM_WAITING = 10089;
    private Handler handler;
    /**
     * Becomes true once a handler exists; together with a non-null handler, it makes later
     * initHandler calls return early.
     */
    private AtomicBoolean handling = new AtomicBoolean(false);

    /**
     * Requests waiting behind the active one, served oldest first; it is only touched from handler
     * messages on the main thread.
     */
    private LinkedList<PermissionRequest> queue = new LinkedList<>();
    /**
     * True from the moment a request starts until processNext finds the queue empty.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);

    private static final int MSG_PERMISSION_REQUEST = 10087;

    public static PermissionRequester getInstance() {

        if (null == instance) {
            synchronized (PermissionRequester.class) {
                if (null == instance) {
                    instance = new PermissionRequester();
                }
            }
        }
        return instance;
    }


    /** 同时申请多个权限，发起申请和申请权限结果通过监听返回
     *
     * @param activity 上下文
     * @param permissions 权限列表
     * @param module 请求模块
     * @param listener 结果监听
     */
    public void request(Activity activity, String module, PermissionListener listener, String... permissions) {
        // A null activity or empty module is logged and dropped; the listener is never called for
        // it.
        if (null == activity || TextUtils.isEmpty(module)) {
            EpassportLogger.log("EpPermissionUtils",
                    "EpPermissionUtils#request function use invalid params");
            // 无效权限
            return;
        }
        initHandler(activity);
        enqueueMessage(new PermissionRequest(module, listener, activity, permissions));
    }

    private void initHandler(Activity activity) {
        if (null != handler && handling.get()) {
            // 避免重复初始化handler
            return;
        }
        handling.set(true);
        // Binding to the main looper runs all queue and flag changes, and the guard calls, on the
        // UI thread, one message at a time.
        handler = new Handler(activity.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PERMISSION_REQUEST:
                        checkAndRequest((PermissionRequest) msg.obj);
                        break;
                    case MSG_PERM_DO_NEXT:
                        processNext();
                        break;
                    case MSG_PERM_WAITING:
                        requestOrQueue((PermissionRequest) msg.obj);
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    // 申请权限或等待权限申请
    private void requestOrQueue(PermissionRequest request) {
        // Example: while request A is active, request B arrives and is queued; when A finishes,
        // MSG_PERM_DO_NEXT polls B and starts it.
        if (requesting.get()) {
            queue.add(request);
        } else {
            requesting.set(true);
            doRequest(request);
        }
    }



    private void enqueueMessage(PermissionRequest request) {
        // If the handler were null, the request would be dropped; request always calls initHandler
        // first.
        if (null != request && null != handler) {
            Message message = Message.obtain();
            message.what = MSG_PERM_WAITING;
            message.obj = request;
            handler.sendMessage(message);
        }

    }
    /**
     * The same request object is reposted once per permission until its pending list is empty.
     */
    private void doRequest(PermissionRequest request) {
        if (null != request && null != handler) {
            Message message = Message.obtain();
            message.obj = request;
            message.what = MSG_PERMISSION_REQUEST;
            handler.sendMessage(message);
            EpassportLogger.log("EpPermissionUtils",
                    "doRequestPermission, run MSG_PERM_DO_NEXT");
        }
    }
    private void processNext() {
        // An empty queue clears requesting, so the next request that arrives starts immediately
        // instead of waiting.
        if (queue.size() != 0) {
            PermissionRequest next = queue.poll();
            doRequest(next);
        } else {
            requesting.set(false);
        }
    }
    private void checkAndRequest(final PermissionRequest request)  {
        try {
            // Removes this permission from the pending list before checking it, so finishRequest
            // can tell from the list size whether any permissions are left.
            final String permission = request.pendingPermissions.poll();
            int result = Privacy.createPermissionGuard().checkPermission(request.activity,
                    permission, request.module);
            // A positive guard result counts as already granted and leaves the request's granted
            // flag unchanged.
            if (result > 0) {
                EpassportLogger.log("EpPermissionUtils",
                        String.format("createPermissionGuard#checkPermission:%s -> %d", permission, result));
                if (null != request.listener) {
                    request.listener.onPermissionResult(permission, true);
                }
                finishRequest(request);
            } else {
                EpassportLogger.log("EpPermissionUtils",
                        request.pendingPermissions.toString() + " " + request.pendingPermissions.size());
                Privacy.createPermissionGuard().requestPermission(
                        request.activity,
                        permission,
                        request.module,
                        new unnamed.PermissionCallback() {


                    @Override
                    public void onResult(String s, int i) {
                        EpassportLogger.log("EpPermissionUtils",
                                String.format("%s -> %d", s, i));
                        if (TextUtils.isEmpty(s)) {
                            EpassportLogger.log("EpPermissionUtils",
                                    "invalid param s in onResult ");
                        }
                        // Any non-positive result clears granted for the whole request. Example:
                        // for permissions A and B with results 1 and -1, the listener gets (A,
                        // true), then (B, false), then onRequestFinished(false).
                        if (i <= 0) {
                            request.granted = false;
                        }

                        if (null != request.listener) {request.listener.onPermissionResult(s, i > 0); }
                        finishRequest(request);
                    }
                });
            }
        } catch (Throwable throwable) {
            // On any throw the queue still advances and the listener gets
            // onRequestFinished(false); permissions still pending in this request are not
            // attempted.
            EpassportLogger.logError("EpPermissionUtils", throwable);
            handler.sendEmptyMessage(MSG_PERM_DO_NEXT);
            if (null != request && null != request.listener) {
                request.listener.onRequestFinished(false);
            }
        }
    }



    /**
     * onPermissionResult fires once per permission, then onRequestFinished fires once per request
     * with the combined result.
     */
    public interface PermissionListener {
        void onPermissionResult(String permission, boolean granted);
        void onRequestFinished(boolean ret);
    }

    private void finishRequest(PermissionRequest request) {
        try {
            // The listener is told first; MSG_PERM_DO_NEXT is only queued, so the next request
            // starts after this message has been handled.
            if (request.pendingPermissions.size() == 0) {
                if (null != request.listener) {
                    request.listener.onRequestFinished(request.granted);
                }
                handler.sendEmptyMessage(MSG_PERM_DO_NEXT);
            } else {
                doRequest(request);
            }
        } catch (Throwable throwable) {
            EpassportLogger.logError("EpPermissionUtils", throwable);
        }
    }

    /**
     * One queued request; granted starts true and can only turn false.
     */
    private static class PermissionRequest {
        public ArrayList<String> permissions;
        public LinkedList<String> pendingPermissions;
        public PermissionListener listener;
        public Activity activity;
        public String module;
        public boolean granted;

        public PermissionRequest(String module,
                                 PermissionListener listener,
                                 Activity activity, String... permissions) {
            // If building the lists throws, for example because permissions is null and
            // Arrays.asList fails, the fields are nulled. The poll in checkAndRequest then throws,
            // and its catch reports onRequestFinished(false) and moves the queue on.
            try {
                List<String> perms = Arrays.asList(permissions);
                this.permissions = new ArrayList<>(perms);
                this.pendingPermissions = new LinkedList<>(perms);
                this.listener = listener;
                this.activity = activity;
                this.module = module;
                this.granted = true;
            } catch (Throwable throwable) {
                this.permissions = null;
                this.listener = null;
                this.pendingPermissions = null;
                this.activity = null;
                this.module = "";
                this.granted = false;
            }
        }
    }
}
