/*
 * Entry screen of the Horn developer tools. onCreate initialises Horn, then wires buttons that
 * open other tool screens through ACTION_VIEW intents limited to this app's package, and buttons
 * that show or dismiss the DevMenuOverlay monitor. On API 23 and above, opening the monitor first
 * checks overlay permission; if it is missing, the system settings screen is started with
 * overlayRequestCode, and onActivityResult opens the monitor only if permission was granted there.
 * The init-failure button shows a count taken from HornNetworkMonitorManager when the activity is
 * created.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.android.common.horn.devtools.R;
import com.sankuai.meituan.dev.horn.networkmonitor.HornNetworkMonitorManager;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityResultTracker;
import unnamed.DevMenuOverlay;

public class HornConfigActivity extends Activity {

    /**
     * Matched in onActivityResult to recognise the return from the overlay-permission settings
     * screen.
     */
    private int overlayRequestCode = 0x01;

    private TextView debugEditText;

    /**
     * Enables Horn debug mode for both the application context and this activity, then registers
     * two callbacks on the same key, each printing the value string it receives with its own
     * prefix.
     */
    public void hronObtain(View view) {

        Horn.debug(getApplication(), true);

        Map hornParams = new HashMap();
        hornParams.put("cid", "1");
        Horn.debug(this, true);
        Horn.register("babel-config", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                System.out.println("babel-config:" + s);
            }
        });
        Horn.register("babel-config", new HornCallback() {
            @Override
            public void onChanged(boolean b, String s) {
                System.out.println("aid:" + s);
            }
        });

    }

    /**
     * Marked for API 23 because Settings.canDrawOverlays exists only from that level.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tracker calls bracket the whole method, including the call to super.
        ActivityResultTracker.traceStartActivity();
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == overlayRequestCode) {
            // Permission is checked again because the user may leave settings without granting it;
            // in that case nothing opens.
            if (Settings.canDrawOverlays(this)) {
                //有悬浮窗权限的
                openNetworkMonitor();
            }
        }
        ActivityResultTracker.traceEndActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Horn is initialised before the layout is set, so it is ready before any button can be
        // pressed.
        Horn.init(this);
        setContentView(R.layout.activity_horn_debug_main);
        debugEditText = (TextView) findViewById(R.id.horn_debug_edit);
        findViewById(R.id.btn_open_network_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 the click does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if(!Settings.canDrawOverlays(HornConfigActivity.this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        // The toast is shown right after launching settings, so the prompt appears
                        // as the settings screen opens.
                        startActivityForResult(intent,overlayRequestCode);
                        Toast.makeText(HornConfigActivity.this,"请开启悬浮窗权限",Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        openNetworkMonitor();
                    }
                }
            }
        });

        findViewById(R.id.btn_close_network_monitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeNetworkMonitor();
            }
        });

        debugEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/dev/hornconfiglist"));
                // CLEAR_TOP reuses the target screen if it is already in the task, clearing the
                // screens above it, and setPackage keeps the intent from resolving to another app.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);


            }
        });
        findViewById(R.id.btn_network_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/dev/recentconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });
        findViewById(R.id.btn_focus_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/dev/focusconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        findViewById(R.id.btn_network_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/dev/recentconfig"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        // The label changes only for a non-null, non-empty failure list, and the count is read
        // once here, so failures arriving later show only after the activity is recreated.
        if(HornNetworkMonitorManager.getInitFailures() != null && HornNetworkMonitorManager.getInitFailures().size() > 0) {
            TextView btn = (TextView) findViewById(R.id.btn_uninitialied_list);
            btn.setText("Horn初始化异常监视(" + HornNetworkMonitorManager.getInitFailures().size() + ")");
        }
        findViewById(R.id.btn_uninitialied_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://www.app.example/dev/uninitialized"));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setPackage(HornConfigActivity.this.getPackageName());
                startActivity(intent);
            }
        });

        // Shows the Horn SDK version each time the activity is created.
        Toast.makeText(this, "sdkVer:" + Horn.getSdkVersion(), Toast.LENGTH_SHORT).show();
    }

    private void closeNetworkMonitor() {
        DevMenuOverlay.dismissWithFlag(this,false);
    }

    private void openNetworkMonitor() {
        DevMenuOverlay.show(this);
    }
}
