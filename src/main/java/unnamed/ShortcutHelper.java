/*
 * Pins a home-screen shortcut and handles the case where the launcher refuses it. addShortcut logs
 * the request, loads the icon with Picasso, and once the bitmap arrives builds the shortcut and
 * asks the system to add it. Half a second later it checks whether the shortcut exists, then
 * either confirms with a toast or shows a dialog pointing to the permission settings. Metrics for
 * success and failure carry the shortcut id and name, plus a reason on failure.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.meituan.mmp.lib.api.report.MetricsModule;
import com.meituan.mmp.main.MMPEnvHelper;
import com.sankuai.common.utils.shortcut.ShortcutInfoCompat;
import com.sankuai.common.utils.shortcut.ShortcutUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import com.sankuai.meituan.ostoolbox.permission.RomUtils;
import com.sankuai.common.utils.shortcut.ShortcutSupport;
import com.sankuai.ngboss.baselibrary.utils.AppUtils;

/**
 *----说明----<br>
 * 创建快捷方式
 */
public class ShortcutHelper {
    /**
     * Picasso holds its targets only weakly, so each pending target is kept here until it is
     * called back. Without this, the anonymous target could be collected and the load would never
     * deliver.
     */
    private static final Set<Target> sPendingTargets = new HashSet<>();

    public static void addShortcut(final Activity activity, String iconUrl, final String shortcutId, final String shortcutName, Intent intent) {

        // One map is shared by the log call, every metric and reportFailure, which adds a reason
        // key to it.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("shortcutId", shortcutId);
        params.put("shortcutName", shortcutName);
        MMPEnvHelper.getLogger().log("mmp.util.shortcut.add", null, params);

        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                sPendingTargets.remove(this);
                // Below Android O the bitmap is dropped with no toast and no metric.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    return;
                }
               // The activity may have finished while the icon was loading; nothing is shown in
               // that case.
               if(activity==null||activity.isFinishing()) return;
                if (!ShortcutSupport.isSupported(activity)) {
                    ToastHelper.show(activity.getString(StringIds.mmp_shortcut_not_supported));
                    reportFailure(params, "system not supported");
                    return;
                }

                final ShortcutInfoCompat shortcutInfo = new ShortcutInfoCompat.Builder()
                        .setId(shortcutId)
                        .setAction(shortcutName)
                        .setShortLabel(shortcutName)
                        .setIcon(Icon.createWithBitmap(bitmap))
                        .setIntent(intent)
                        .setIntents(new Intent[]{intent})
                        .build();

                // The request result is not used alone; it is combined with an explicit
                // isShortcutAdded check after the delay.
                final ShortcutResult result = ShortcutUtils.requestShortcut(activity, shortcutInfo, 2);

                // Waits 500 ms before checking. The activity is tested again because it may have
                // finished during the wait.
                MainThreadExecutor2.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(activity==null||activity.isFinishing()) return;
                        if (result.isSuccess() && ShortcutUtils.isShortcutAdded(activity, shortcutInfo, 2)) {
                            ToastHelper.show(activity.getString(StringIds.mmp_shortcut_add_success));
                            MetricsModule.x("mmp.util.shortcut.add.success", params);
                        } else {
                            // This branch covers both a failed request and a shortcut that did not
                            // appear, so the dialog and the reason text are the same for both.
                            showPermissionDialog(activity);
                            reportFailure(params, "permission denied or other reason");
                        }
                    }
                }, 500);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                sPendingTargets.remove(this);
                ToastHelper.show(activity.getString(StringIds.mmp_shortcut_add_failed));
                reportFailure(params, "onBitmapFailed");
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        // Registered before the load starts, so the strong reference already exists when Picasso
        // calls back.
        sPendingTargets.add(target);
        Picasso.with(activity).load(iconUrl).into(target);

    }

    /**
     * Builds an intent for a screen where the user can grant the shortcut permission. When a ROM
     * check matches, it targets a vendor-specific launcher or security activity; otherwise it
     * opens this app's system details page. Null is returned only for a null context.
     */
    public static Intent getPermissionIntent(Context context) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent();
        if(RomUtils.isMiui()){
            final ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.setComponent(componentName);
            intent.putExtra("extra_pkgname", context.getPackageName());
        }else if(RomUtils.isOppo()){
            final ComponentName componentName = new ComponentName("com.oppo.launcher", "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
            intent.setComponent(componentName);
            intent.setAction("coloros.intent.action.launcher.SHORTCUT_SETTINGS");
        }else if(RomUtils.isVivo()){
            final ComponentName componentName = new ComponentName("com.bbk.launcher2", "com.bbk.launcher2.installshortcut.PurviewActivity");
            intent.setComponent(componentName);
        }else if(RomUtils.isMeizu()){
            // This branch replaces the intent with an action-based one instead of setting a
            // component.
            intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", context.getPackageName());
        }else{
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        }
        return intent;
    }

    private static void openHelpPage(Activity activity) {
        String helpUrl="https://help-center.example/awp/hfe/block/fc7fd8d9ae29/79510/index.html";

        final HelpPageDialog helpPageDialog = new HelpPageDialog(activity, helpUrl);
        helpPageDialog.show();
    }

    /**
     * Shows an explanation ending in an underlined, dark-gray line that opens the help page when
     * the message is tapped. The positive button opens the permission intent when one exists and
     * falls back to the help page otherwise. The negative button only dismisses the dialog.
     */
    private static void showPermissionDialog(final Activity activity) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);

        confirmDialog.setTitle(StringIds.mmp_shortcut_permission_title);

        final SpannableString spannableString = new SpannableString(activity.getString(StringIds.mmp_shortcut_permission_confirm_know_more));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.DKGRAY), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        final SpannableStringBuilder message = new SpannableStringBuilder()
                .append(String.format(activity.getString(StringIds.mmp_shortcut_permission_content), AppUtils.getAppName(activity)))
                .append("\n")
                .append(spannableString);
        confirmDialog.setMessage(message);
        confirmDialog.setMessageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHelpPage(activity);
            }
        });

        confirmDialog.setNegativeButton(StringIds.mmp_shortcut_dialog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        final Intent intent = getPermissionIntent(activity);
        // The label matches the action the button will take, chosen from the same null check as
        // the click handler.
        int buttonTextId = (intent != null) ? StringIds.mmp_shortcut_permission_confirm_settings : StringIds.mmp_shortcut_permission_confirm_know_more;
        confirmDialog.setPositiveButton(buttonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(intent != null) {
                    activity.startActivity(intent);
                } else {
                    openHelpPage(activity);
                }
            }
        });
        confirmDialog.show();
    }

    private static void reportFailure(HashMap<String, Object> params, String reason) {
        // Overwrites any earlier reason in the shared map before sending the failure metric.
        params.put("reason", reason);
        MetricsModule.x("mmp.util.shortcut.add.failed", params);
    }
}
