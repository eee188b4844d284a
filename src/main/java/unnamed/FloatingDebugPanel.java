/*
 * Provides a debug toolbox through one shared instance. addDebugView attaches a floating button
 * column to an activity's decor view: a toggle button shows or hides three action buttons, and
 * each action opens a confirm dialog whose confirm listener clears a set of frequency or guide
 * records and toasts the result. The static floatingView holds the attached column, so no second
 * one is added until removeFloatingView detaches it and clears the field. Other entry points
 * upload logs, open the IM home screen, show cache details, clear caches and open dev tools.
 */
package unnamed;

import kotlin.Unit;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.networklog.Logan;
import com.sankuai.meituan.android.knb.listener.OnLoginListener;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatManager;
import com.sankuai.ngboss.mainfeature.im.view.ImHomeActivity;
import com.sankuai.xm.devtools.DevToolsManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatingDebugPanel {
    @NotNull
    public static final FloatingDebugPanel instance = new FloatingDebugPanel();
    /**
     * The column attached by addDebugView, or null; static, so it is shared across activities.
     */
    @Nullable
    private static View floatingView;

    private FloatingDebugPanel() {
    }

    public final void removeFloatingView() {
        View view = floatingView;
        // The parent is looked up defensively, since the view may be detached or sit under a
        // non-ViewGroup parent; the field is cleared either way so a later addDebugView can attach
        // again.
        ViewParent parent = view == null ? null : view.getParent();
        ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (viewGroup != null) {
            viewGroup.removeView(floatingView);
        }
        floatingView = null;
    }

    public final void openImHome(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        // Starts ImHomeActivity from the given activity with no extras.
        Intent intent = new Intent(activity, ImHomeActivity.class);
        activity.startActivity(intent);
    }

    public final void uploadLogs() {
        // Formats today's date as yyyy-MM-dd in the device locale and passes it as a one-element
        // array to Logan.s, with the device UUID and a fixed string.
        String date = DateFormatHelper.formatCurrentDate(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        Logan.s(new String[]{date}, RuntimeEnv.Companion.getInstance().getDeviceUuid(), "rms_admin");
        ToastUtils.show("日志信息已上报");
    }

    public final void addDebugView(@NotNull final Activity activity) {
        // Returns early in release builds, for a finishing activity, or when a column already
        // exists, so a second activity gets none until removeFloatingView runs.
        if (RuntimeEnv.Companion.getInstance().isRelease() || activity.isFinishing() || floatingView != null) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // The decor view must be a ViewGroup to host the column; otherwise nothing is added.
        ViewGroup viewGroup = decorView instanceof ViewGroup ? (ViewGroup) decorView : null;
        if (viewGroup == null) {
            return;
        }
        // The outer column holds the action list above the toggle button, both aligned to the end
        // edge.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.END);
        final LinearLayout linearLayout2 = new LinearLayout(activity);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        linearLayout2.setGravity(Gravity.END);
        // The action list starts as GONE. It takes no space until the toggle button shows it.
        linearLayout2.setVisibility(View.GONE);
        // Each action button opens its confirm dialog for this activity; the returned Unit only
        // satisfies ResultSupplier.
        linearLayout2.addView(instance.createDebugButton(activity, "清空频控", () -> {
            instance.showClearFloatingButtonDialog(activity);
            return Unit.INSTANCE;
        }), createButtonLayoutParams(activity));
        linearLayout2.addView(instance.createDebugButton(activity, "清空首页冷却", () -> {
            instance.showClearPopTabDialog(activity);
            return Unit.INSTANCE;
        }), createButtonLayoutParams(activity));
        linearLayout2.addView(instance.createDebugButton(activity, "删除引导", () -> {
            instance.showDeleteGuideDialog(activity);
            return Unit.INSTANCE;
        }), createButtonLayoutParams(activity));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        linearLayout.addView(linearLayout2, new LinearLayout.LayoutParams(-1, -2));
        // Toggles the list of debug actions
        linearLayout.addView(createDebugButton(activity, "悬浮调试", () -> {
            linearLayout2.setVisibility(linearLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
        }), createButtonLayoutParams(activity));
        // The column is 132dp wide with wrapped height; at density 2.75 that is 363 pixels.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp(activity, 132), -2, 8388629);
        // Keeps the column 12dp off the end edge, 33 pixels at density 2.75.
        layoutParams.setMarginEnd(instance.dp(activity, 12));
        Unit unitValue = Unit.INSTANCE;
        viewGroup.addView(linearLayout, layoutParams);
        // Set only after the view is added, so the guard at the top blocks repeat adds from then
        // on.
        floatingView = linearLayout;
    }

    public final void showCacheInfoDialog(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("更新时间:");
        ToastCache toastCache = ToastCache.INSTANCE;
        // A missing last id is formatted as time 0.
        Long lastId = toastCache.getLastId();
        sb.append(DateFormatHelper.formatTime(lastId == null ? 0L : lastId.longValue()));
        sb.append(" \n\npageMapConfigMap:");
        sb.append(toastCache.getLabels());
        sb.append(" \n\nentryToastMap:");
        sb.append(toastCache.getEntryItems());
        // Cancel just dismisses; confirm reloads the smart support data.
        ConfirmDialog2.builder().setParams(sb.toString()).setCancelText("取消").setConfirmText("重置")
                .setCancelListener(dialog -> onCacheInfoCancel(dialog))
                .setConfirmListener(dialog -> onCacheInfoReset(dialog))
                .build(activity).show();
    }

    private static final void onCacheInfoCancel(Dialog dialog) {
        dialog.dismiss();
    }

    private static final void onCacheInfoReset(Dialog dialog) {
        // The dialog is dismissed inside the reload callback, so it stays visible while the reload
        // is pending.
        ServiceFloatManager.loadSmartSupportData(new OnLoginListener.CallBack() {
            @Override
            public void onCall() {
                ToastUtils.show("更新成功");
                dialog.dismiss();
            }
        });
    }

    public final void showClearFloatingButtonDialog(@Nullable Activity activity) {
        // Does nothing in release builds or for a null or finishing activity, the same guard the
        // other two clear dialogs use.
        if (RuntimeEnv.Companion.getInstance().isRelease() || activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog2.builder().setParams("将清空悬浮按钮的已读、点击及冷却频控记录，不影响气泡配置、缓存、位置和语音引导。").setCancelText("取消").setConfirmText("确认清空")
                .setCancelListener(dialog -> onClearFloatingButtonCancel(dialog))
                .setConfirmListener(dialog -> onClearFloatingButtonConfirm(dialog))
                .build(activity).show();
    }

    private static final void onClearFloatingButtonCancel(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static final void onClearFloatingButtonConfirm(Dialog dialog) {
        // Dismisses first, then runs all three clears in turn; each runs even if an earlier one
        // failed.
        if (dialog != null) {
            dialog.dismiss();
        }
        FrequencyRecordCleaner frequencyRecordCleaner = FrequencyRecordCleaner.instance;
        FrequencyResult clearPromptRecords = frequencyRecordCleaner.clearPromptRecords();
        FrequencyResult clearCooldownRecords = frequencyRecordCleaner.clearCooldownRecords();
        FrequencyResult clearListDataRecords = frequencyRecordCleaner.clearListDataRecords();
        // The success toast needs all three results to be Success; any other result from any clear
        // shows the failure toast.
        boolean allCleared = (clearPromptRecords instanceof FrequencyResult.Success) && (clearCooldownRecords instanceof FrequencyResult.Success) && (clearListDataRecords instanceof FrequencyResult.Success);
        if (allCleared) {
            ToastUtils.show("悬浮按钮频控已清空");
        } else {
            ToastUtils.show("悬浮按钮频控清空失败");
        }
    }

    private final void showClearPopTabDialog(Activity activity) {
        if (RuntimeEnv.Companion.getInstance().isRelease() || activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog2.builder().setParams("将清空首页 Tab 气泡的页面暂停、手动关闭和滚动隐藏冷却记录，不影响悬浮球频控、已读和点击记录。").setCancelText("取消").setConfirmText("确认清空")
                .setCancelListener(dialog -> onClearPopTabCancel(dialog))
                .setConfirmListener(dialog -> onClearPopTabConfirm(dialog))
                .build(activity).show();
    }

    private static final void onClearPopTabCancel(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static final void onClearPopTabConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // clearAll returns nothing that is checked here, so the success toast follows it directly.
        HomeTabFrequencyControl.clearAll();
        ToastUtils.show("首页 Tab 气泡冷却已清空");
    }

    public final void showDeleteGuideDialog(@Nullable Activity activity) {
        if (RuntimeEnv.Companion.getInstance().isRelease() || activity == null || activity.isFinishing()) {
            return;
        }
        ConfirmDialog2.builder().setParams("将删除当前账号的悬浮按钮首次语音引导完成记录，下次初始化时会重新展示首次引导。").setCancelText("取消").setConfirmText("确认删除")
                .setCancelListener(dialog -> onDeleteGuideCancel(dialog))
                .setConfirmListener(dialog -> onDeleteGuideConfirm(dialog))
                .build(activity).show();
    }

    private static final void onDeleteGuideCancel(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static final void onDeleteGuideConfirm(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Only the voice guide records are cleared; Success picks the deleted toast, any other
        // result the failure toast.
        FrequencyResult clearVoiceGuideRecords = FrequencyRecordCleaner.instance.clearVoiceGuideRecords();
        if (clearVoiceGuideRecords instanceof FrequencyResult.Success) {
            ToastUtils.show("悬浮按钮首次引导已删除");
        } else {
            ToastUtils.show("悬浮按钮首次引导删除失败");
        }
    }

    /**
     * Builds a single-line white 12sp label on a rounded, semi-transparent dark background; a tap
     * calls action and ignores the returned Unit.
     */
    private final TextView createDebugButton(Activity activity, String title, ResultSupplier<Unit> action) {
        FloatingDebugPanel floatingDebugPanel = instance;
        TextView textView = new TextView(activity);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(12.0f);
        // Padding is 12dp horizontally and 8dp vertically, converted through dp.
        textView.setPadding(floatingDebugPanel.dp(activity, 12), floatingDebugPanel.dp(activity, 8), floatingDebugPanel.dp(activity, 12), floatingDebugPanel.dp(activity, 8));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setCornerRadius(floatingDebugPanel.dp(activity, 18));
        // ARGB color whose alpha CC (204 of 255) gives 80 percent opacity.
        gradientDrawable.setColor(Color.parseColor("#CC333333"));
        textView.setBackground(gradientDrawable);
        textView.setOnClickListener(view -> action.invoke());
        return textView;
    }

    private final LinearLayout.LayoutParams createButtonLayoutParams(Activity activity) {
        // Full width, wrapped height, with an 8dp gap below each button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = instance.dp(activity, 8);
        return layoutParams;
    }

    private final int dp(Activity activity, int dp) {
        // Multiplies by display density and truncates: 12dp at density 2.75 gives 33, and 18dp at
        // 1.5 gives 27.
        return (int) (dp * activity.getResources().getDisplayMetrics().density);
    }

    public final void clearDataCache() {
        // Delegates to the StorageProvider singleton's clear.
        StorageProvider.Companion.getInstance().clear();
    }

    public final void clearLocalCache() {
        // Clears LocalCacheManager, which is separate from the store that clearDataCache empties.
        LocalCacheManager.instance.clear();
    }

    public final void showDevTools(@Nullable Activity activity) {
        // A null activity skips opening dev tools.
        if (activity == null) {
            return;
        }
        DevToolsManager.getInstance().openDevTools(activity);
    }
}
