/*
 * Keeps one process-wide BugFixConfig of feature switches. It starts from the field defaults and
 * is replaced whole whenever a successful remote update arrives. Incoming JSON is parsed leniently
 * by Gson into a fresh object, and empty text or a parse failure leaves the current config in
 * place. Callers read the current object through getConfig, and registerHornCallback must be
 * called before any remote update can arrive.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;

import java.util.List;

@Deprecated
public class MsiBugFixConfigManager {
    
    /**
     * Gson builds this type through its implicit no-arg constructor, so any key missing from the
     * JSON keeps the default written here. For example, a payload holding only
     * enable_fix_system_info false still leaves textareaConfirmDelay at 1000.
     */
    public static class BugFixConfig {
        @SerializedName("enabled_referer_list")
        public List<String> enabledRefererList;
        @SerializedName("enable_fix_system_info")
        public boolean enableFixSystemInfo = true;
        @SerializedName("textarea_keyboard_height_event_fixed")
        public boolean textareaKeyboardHeightEventFixed = true;
        @SerializedName("enable_use_display_metrics")
        public boolean enableUseDisplayMetrics = false;
        @SerializedName("enable_input_clear_focus_compatible")
        public boolean enableInputClearFocusCompatible = true;
        
        @SerializedName("enable_confirm_hold_compatible")
        public boolean enableConfirmHoldCompatible = false;

        @SerializedName("enable_update_textarea_confirm_bar")
        public boolean enableUpdateTextareaConfirmBar = false;

        @SerializedName("enable_textarea_focus_repair")
        public boolean enableTextareaFocusRepair = false;

        @SerializedName("textarea_confirm_delay")
        public int textareaConfirmDelay = 1000;
    }
    
    private static BugFixConfig config = new BugFixConfig();
    
    public static BugFixConfig getConfig() {
        return config;
    }

    private static final Gson GSON = new GsonBuilder().setLenient().create();
    
    private static void parseConfig(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        BugFixConfig tempConfig = null;
        try {
            tempConfig = GSON.fromJson(response, BugFixConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempConfig != null) {
            synchronized (BugFixConfig.class) {
                // The parsed object replaces the reference whole rather than copying fields into
                // the old one. A caller already holding the old config keeps seeing the old
                // values.
                config = tempConfig;
            }
        }
    }
    
    static void updateConfig(String response) {
        parseConfig(response);
    }
    
    public static void registerHornCallback() {
        Horn.register("msi_bugfix_config_android", new HornCallback() {
            @Override
            public void onChanged(boolean succeed, String result) {
                Log.d("msi_bug_fix_config", "horn onChanged result=" + result);
                // Failed callbacks are only logged, and the previous config stays active.
                if (succeed) {
                    updateConfig(result);
                }
            }
        });
    }
}
