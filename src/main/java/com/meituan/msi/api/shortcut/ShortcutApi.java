/*
 * Exposes shortcut operations (add, pin, query, update, delete) as MSI API methods and reports
 * each outcome through the caller's MsiApiContext. Each entry method fills a ShortcutParams and,
 * for non-widget types, a launch intent. It then calls performOperation, which checks device
 * support and builds a ShortcutInfoCompat. When an icon URL must be applied, that builder is
 * finished inside an asynchronous Picasso callback; otherwise it is finished at once.
 * dispatchOperation then routes the built shortcut to ShortcutUtils by operation code, and
 * handleResult turns the OperationResult into a success or error callback. The only shared state
 * is pendingTargets, which keeps in-flight icon loads reachable until they finish.
 */
package com.meituan.msi.api.shortcut;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;
import com.sankuai.common.utils.shortcut.ShortcutInfoCompat;
import com.sankuai.common.utils.shortcut.ShortcutUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ApiException4;
import unnamed.AppContextHolder;
import unnamed.MsiApiContext;
import unnamed.OperationResult;
import unnamed.ServiceRegistry2;
import unnamed.WidgetProvider;

/**
 * Every operation here depends on the Android O shortcut APIs. checkShortcutSupported repeats the
 * SDK check at run time and reports it as an ApiException4 with code 10006.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class ShortcutApi implements IMsiApi {
    /**
     * Picasso holds its Target objects only weakly, so each anonymous Target is kept here until
     * onBitmapLoaded or onBitmapFailed removes it. Without this set, a load could be
     * garbage-collected and the API call would get no callback.
     */
    private final Set<Target> pendingTargets = new HashSet<>();

    /**
     * Source-only marker for int parameters that carry the operation codes used in this class: 1
     * for add, 16 for query, 17 for update and 256 for delete.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
    }

    /**
     * 确定机型是否支持快捷方式的操作。<br>
     * 此方法已检查 Android 版本。
     */
    public static void checkShortcutSupported(int shortCutType, int type) throws ApiException4 {
        // A device below O fails with code 10006 before ShortcutUtils is consulted at all.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            throw new ApiException4("not support lower O", 1, 10006);
        }
        // Support is judged per pair of shortcut type and operation. A device may therefore allow
        // one operation for a type and reject another, which fails with code 10007.
        if (!ShortcutUtils.isSupported(AppContextHolder.getContext(), shortCutType, type)) {
            throw new ApiException4(shortCutType + "not support" + type, 1, 10007);
        }
    }

    /**
     * Types 1 and 2 need label and target, and also an icon for add (1) and update (17); query
     * (16) may omit the icon. Type 3 needs widgetProviderId and label. Any other type passes
     * unchecked, and every failure uses code 29999.
     */
    private void validateParams(ShortcutParams params, @OperationType int operation) throws ApiException4 {
        if (params.shortcutType == 2 || params.shortcutType == 1) {
            if (TextUtils.isEmpty(params.label) || TextUtils.isEmpty(params.target)) {
                throw new ApiException4("label、target must not null when add shortCut on shortcutType:" + params.shortcutType, 2, 29999);
            }
            if ((operation == 1 || operation == 17) && TextUtils.isEmpty(params.icon)) {
                throw new ApiException4("icon must not null when add shortCut on shortcutType:" + params.shortcutType, 2, 29999);
            }
        }
        if (params.shortcutType == 3) {
            if (TextUtils.isEmpty(params.widgetProviderId) || TextUtils.isEmpty(params.label)) {
                throw new ApiException4("widgetProviderId or label must not null on shortcutType :" + params.shortcutType, 2, 29999);
            }
        }
    }

    /**
     * 对快捷方式/按钮执行各种操作，未知操作按查询处理
     */
    private void dispatchOperation(@OperationType int type, @NonNull ShortcutInfoCompat shortcut, @NonNull MsiApiContext context,
                                   boolean useDefaultUi, int shortCutType) {

        // Codes 1, 17 and 256 have their own branches; any other code, including query's 16, falls
        // through to the existence check at the end.
        Context container = AppContextHolder.getContext();
        if (type == 1) {
            addShortcutIfAbsent(shortcut, context, useDefaultUi, shortCutType);
            return;
        }
        if (type == 17) {
            OperationResult result = ShortcutUtils.updateShortcut(container, shortcut, shortCutType);
            handleResult(result, context);
            return;
        }
        if (type == 256) {
            OperationResult result = ShortcutUtils.removeShortcut(container, shortcut, shortCutType);
            handleResult(result, context);
            return;
        }
        // A query answers with success plus an existence flag even when the shortcut is absent.
        boolean isExist = ShortcutUtils.isShortcutExist(container, shortcut, shortCutType);
        context.onSuccess(new QueryShortcutResponse(isExist));
    }

    /**
     * 构建快捷入口的启动意图。
     */
    @NonNull
    private Intent buildLaunchIntent(@Nullable String action,
                                     @Nullable String customScheme,
                                     @NonNull String protocolInfo) {
        Intent intent;
        Context container = AppContextHolder.getContext();
        final String appId1 = "scope.mmpAppId";
        final String appId2 = "scope.mscAppId";
        // customScheme is used as an activity class name only if that activity is declared and
        // exported in this app. Otherwise it becomes null and the fixed defaults below apply.
        String customActivity = isExportedActivity(container, customScheme) ? customScheme : null;
        // setPackage keeps the VIEW intent inside this app in every branch, including the
        // plain-URI one.
        intent = new Intent().setAction(Intent.ACTION_VIEW).setPackage(container.getPackageName());
        // For the two scope actions, protocolInfo is sent as the appId extra rather than as data,
        // together with scene 1023. For example, action "scope.mscAppId" with no usable
        // customScheme targets the second default activity and carries appId equal to
        // protocolInfo.
        if (TextUtils.equals(action, appId1)) {
            String activityName = TextUtils.isEmpty(customActivity) ? "com.meituan.mmp.lib.RouterCenterActivity" : customActivity;
            intent.setComponent(new ComponentName(container, activityName))
                    .putExtra("appId", protocolInfo)
                    .putExtra("scene", 1023); //与小程序相关的参数
        } else if (TextUtils.equals(action, appId2)) {
            String activityName = TextUtils.isEmpty(customActivity) ? "com.meituan.msc.modules.container.MSCActivity" : customActivity;
            intent.setComponent(new ComponentName(container, activityName))
                    .putExtra("appId", protocolInfo)
                    .putExtra("scene", 1023); //与小程序相关的参数
        } else if (!TextUtils.isEmpty(customActivity)) { //自定义业务中转activity
            // This branch builds the ComponentName from the package-name string, while the scope
            // branches use the Context form.
            intent.setComponent(new ComponentName(container.getPackageName(), customActivity));
            intent.setData(Uri.parse(protocolInfo));
            intent.putExtra("redirectUrl", protocolInfo);
        } else {
            // createTargetIntent passes a null action and a null customScheme, so the add, query
            // and update entry points always end here with no redirectUrl extra.
            intent.setData(Uri.parse(protocolInfo));
            if (TextUtils.equals(action, "scope.scheme")) { //自定义scheme过来的调用时，携带跳转地址
                intent.putExtra("redirectUrl", protocolInfo);
            }
        }
        return intent;
    }

    /**
     * Returns false for an empty name or a class not declared in the manifest, because
     * getActivityInfo throws NameNotFoundException for unknown components.
     */
    private static boolean isExportedActivity(@NonNull Context context, @Nullable String className) {
        if (TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0);
            return info != null && info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 当快捷方式不存在时添加快捷方式
     */
    private void addShortcutIfAbsent(@NonNull ShortcutInfoCompat shortcut, @NonNull MsiApiContext context,
                                     boolean useDefaultUi, int shortCutType) {
        Context container = AppContextHolder.getContext();
        //判断快捷方式是否已经存在
        boolean isExist = ShortcutUtils.isShortcutExist(container, shortcut, shortCutType);
        // A duplicate add fails with 500 and code 10005, and nothing is written to the launcher.
        if (isExist) {
            context.onFailure(500, "The shortcut already exists", ApiError.invalidParam(10005));
            return;
        }
        //如果使用自定义弹窗，则跳过此流程
        if (!useDefaultUi && context.getActivity() != null) {
            // The warning dialog appears only when the caller passed useDefaultUi false and an
            // activity is available. It is purely informational: the add below runs right away and
            // does not wait for the user.
            ShortcutDialog.ShortcutDialogBuilder builder = new ShortcutDialog.ShortcutDialogBuilder();
            ShortcutDialog desktopWarnDialog = builder.setContext(context.getActivity()).setTitle("已尝试添加到桌面").setMessage("若添加失败，请前往系统设置，为当前应用打开\"创建桌面快捷方式\"权限").setRightText("知道了").setListener(new ShortcutDialog.ShortcutDialogListener() {
                @Override
                public void onRightClick(ShortcutDialog shortcutDialog) {
                    shortcutDialog.dismiss();
                }

                @Override
                public void onLeftClick(ShortcutDialog shortcutDialog) {

                }
            }).build();
            desktopWarnDialog.show();
        }
        // The add result is reported whether or not the dialog was shown.
        OperationResult result = ShortcutUtils.addShortcut(container, shortcut, shortCutType);
        handleResult(result, context);
    }

    /**
     * 创建快捷方式对象生成器
     * ShortcutType包括桌面和Widget。如果添加Widget，请同时填写ShortcutParams的其他参数。
     */
    @NonNull
    private ShortcutInfoCompat.Builder buildShortcutInfo(@Nullable Intent intent,
                                                         @NonNull ShortcutParams params) {
        // The first registered WidgetProvider for widgetProviderId supplies the receiver class and
        // the RemoteViews. If none is registered, both stay null and only the desktop fields take
        // effect.
        Context container = AppContextHolder.getContext();
        //获取widget对象
        List<WidgetProvider> widgets = ServiceRegistry2.getServices(WidgetProvider.class, params.widgetProviderId);
        WidgetProvider service = widgets.isEmpty() ? null : widgets.get(0);
        Class<?> widgetReceiverClass = service == null ? null : service.getReceiverClass();
        RemoteViews widgetRemoteViews = service == null ? null : service.createRemoteViews(container, params.label, params.remoteViewsInfo);
        //描述快捷方式
        return new ShortcutInfoCompat.Builder().setId(params.id).setLongLived(false)
                .setLongLabel(params.label) //快捷方式长标签
                .setShortLabel(params.label) //快捷方式短标签
                .setDisabledMessage(params.label)
                .setIntents(new Intent[]{intent})
                .setPinIntent(intent)
                .setUpdateIntent(intent)
                .setWidgetReceiver(widgetReceiverClass) //Widget对应的receiver
                .setRemoteViews(widgetRemoteViews) //Widget对应的RemoteViews
                .setDesktopLabel(params.label);

    }

    /**
     * 处理操作结果
     */
    private void handleResult(@NonNull OperationResult result, @NonNull MsiApiContext context) {
        // Success sends an empty string. Failure folds the ShortcutUtils code and message into the
        // text and tags it with code 21002.
        if (result.isSuccess()) {
            context.onSuccess("");
        } else {
            context.onError("operation error:" + result.getCode() + " msg:" + result.getMessage(), ApiError.invalidParam(21002));
        }
    }

    /**
     * 在桌面上添加快捷方式
     */
    @MsiApiMethod(name = "addPinShortcut", onUiThread = true, request = PinShortcutParams.class)
    public void addPinShortcut(PinShortcutParams params, MsiApiContext apiContext) throws ApiException4 {
        // Support is checked here for type 2 with operation 1, and performOperation checks it
        // again with the same values. validateParams is not called, so an empty name or picUrl is
        // not rejected here.
        checkShortcutSupported(2, 1);

        ShortcutParams shortcutParams = new ShortcutParams();
        shortcutParams.id = params.key;
        shortcutParams.label = params.name;
        shortcutParams.shortcutType = 2;
        shortcutParams.icon = params.picUrl;

        //构建启动意图
        Intent intent = buildLaunchIntent(params.action, params.customSchemeActivity, params.protocol);
        // params.useCustomDialog is passed in the useDefaultUi position, so the warning dialog in
        // addShortcutIfAbsent appears when useCustomDialog is false and an activity exists.
        performOperation(1, shortcutParams, apiContext, params.useCustomDialog, intent);
    }

    /**
     * 添加快捷方式
     * ShortcutType包括桌面和 Widget。如果添加 Widget，请同时填写ShortcutParams 的其他参数。
     */
    @MsiApiMethod(name = "addShortcut", onUiThread = true, request = ShortcutParams.class)
    public void addShortcut(ShortcutParams params, MsiApiContext apiContext) throws ApiException4 {
        // addShortcut always passes useDefaultUi true, so it never shows the warning dialog.
        validateParams(params, 1);
        performOperation(1, params, apiContext, true, createTargetIntent(params.target, params.shortcutType));
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void performOperation(final int operationType,
                                 @NonNull final ShortcutParams params,
                                 @NonNull final MsiApiContext apiContext,
                                 final boolean useDefaultUi,
                                 @Nullable Intent intent) throws ApiException4 {
        // Every operation path, including delete (which skips validateParams), passes through this
        // support check.
        checkShortcutSupported(params.shortcutType, operationType);
        // Only add and update on a non-widget type with an icon URL load an image asynchronously.
        // Widgets, queries, deletes and iconless requests take the synchronous branch and get no
        // icon.
        if (params.shortcutType != 3 &&
                !TextUtils.isEmpty(params.icon) &&
                operationType != 256 &&
                operationType != 16) {
            ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            // The launcher's large icon size is used as both width and height, so the downloaded
            // image is resized to a square.
            int size = activityManager.getLauncherLargeIconSize();
            final ShortcutInfoCompat.Builder builder = buildShortcutInfo(intent, params);
            Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The target is removed first, so it stops being held even if a later
                            // step returns early.
                            pendingTargets.remove(this);
                            //桌面快捷方式icon样式
                            int iconRes = AppContextHolder.getContext().getApplicationInfo().icon;
                            if (iconRes == 0 && bitmap == null) {
                                apiContext.onFailure(500,
                                        "Get desktop widget icon failed",
                                        ApiError.invalidParam(21002));
                                return;
                            }
                            // The downloaded bitmap is preferred; the app icon is only a fallback
                            // when the bitmap is null.
                            Icon icon = bitmap != null ? Icon.createWithBitmap(bitmap) :
                                    Icon.createWithResource(AppContextHolder.getContext(), iconRes);
                            builder.setIcon(icon);
                            dispatchOperation(operationType, builder.build(),
                                    apiContext, useDefaultUi, params.shortcutType);
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                            pendingTargets.remove(this);
                            // An image download failure ends the call with code 20003, and the
                            // shortcut operation is not attempted.
                            apiContext.onFailure(500, "Failed to load image", ApiError.internalError(20003));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    };
            // The target is registered before into() because a memory-cache hit can call
            // onBitmapLoaded inside into(). Its remove must find the target already present.
            pendingTargets.add(target);
            Picasso.with(AppContextHolder.getContext()).load(params.icon)
                    .resize(size, size).into(target);

        } else {
            // In this branch no icon is set on the builder at all.
            ShortcutInfoCompat.Builder builder = buildShortcutInfo(intent, params);
            dispatchOperation(operationType, builder.build(),
                    apiContext, useDefaultUi, params.shortcutType);
        }
    }

    @MsiApiMethod(name = "queryShortcut", onUiThread = true, request = ShortcutParams.class, response = QueryShortcutResponse.class)
    public void queryShortcut(ShortcutParams params, MsiApiContext apiContext) throws ApiException4 {
        // Validating as operation 16 means a query does not need an icon.
        validateParams(params, 16);
        performOperation(16, params, apiContext, true, createTargetIntent(params.target, params.shortcutType));
    }

    /**
     * 更新快捷方式
     * ShortcutType包括桌面和 Widget。如果添加 Widget，请同时填写ShortcutParams 的其他参数。
     */
    @MsiApiMethod(name = "updateShortcut", onUiThread = true, request = ShortcutParams.class)
    public void updateShortcut(ShortcutParams params, MsiApiContext apiContext) throws ApiException4 {
        // An update must carry an icon (checked in validateParams), so it always takes the
        // asynchronous icon branch of performOperation.
        validateParams(params, 17);
        performOperation(17, params, apiContext, true, createTargetIntent(params.target, params.shortcutType));
    }

    @Nullable
    private Intent createTargetIntent(String target, int shortcutType) {
        Intent intent = null;
        // Widget shortcuts (type 3) get a null intent. Every other type gets a plain VIEW intent
        // on target.
        if (shortcutType != 3) {
            intent = buildLaunchIntent(null, null, target);
        }
        return intent;
    }

    /**
     * 删除快捷方式
     * ShortcutType包括桌面和Widget。如果删除Widget，请同时填写ShortcutParams 的其他参数。
     */
    @MsiApiMethod(name = "deleteShortcut", onUiThread = true, request = ShortcutParams.class)
    public void deleteShortcut(ShortcutParams params, MsiApiContext apiContext) throws ApiException4 {
        // Delete performs no parameter validation and passes no intent.
        performOperation(256, params, apiContext, true, null);
    }
}
