package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meituan.epassport.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Look and switches of the epassport screens, set once through Builder and read through
 * EngineHolder2.instance. Colours default to the epassport theme colour (action bar: white bar,
 * black title), resources to the epassport defaults, and the optional features to off.
 */
public class EPassportConfig {

    private final boolean enabled;
    private final int themeColor;
    private final int themeColorRes;
    private final int textColor;
    private final int backgroundColor;
    private final int actionBarBackgroundColor;
    private final int actionBarTitleColor;
    private final int actionBarRightTextColor;
    private final int buttonBackground;
    private final int checkBoxBackground;
    private final int checkedIconRes;
    private final int backIconRes;
    private final int privacyLinkColor;
    private final int secondaryPrivacyLinkColor;
    private final Map<String, View.OnClickListener> privacyLinks;
    private final Map<String, View.OnClickListener> secondaryPrivacyLinks;
    private final String privacySeparator;
    private final String secondaryPrivacySeparator;
    private final String tipText;

    protected EPassportConfig(Builder builder) {
        this.enabled = builder.enabled;
        this.themeColorRes = R.color.epassport_theme_color;
        this.themeColor = ContextCompat.getColor(builder.context, themeColorRes);
        this.textColor = ContextCompat.getColor(builder.context, R.color.epassport_color_black);
        this.backgroundColor = themeColor;
        this.actionBarBackgroundColor = ContextCompat.getColor(builder.context, R.color.epassport_color_white);
        this.actionBarTitleColor = textColor;
        this.actionBarRightTextColor = textColor;
        this.buttonBackground = builder.buttonBackground;
        this.checkBoxBackground = 0;
        this.checkedIconRes = R.drawable.epassport_list_item_selected;
        this.backIconRes = R.drawable.epassport_back;
        this.privacyLinkColor = themeColor;
        this.secondaryPrivacyLinkColor = themeColor;
        this.privacyLinks = new LinkedHashMap<>();
        this.secondaryPrivacyLinks = new LinkedHashMap<>();
        this.privacySeparator = "、";
        this.secondaryPrivacySeparator = "、";
        this.tipText = "";
    }

    /**
     * Whether the SDK is switched on (Builder.setEnabled); false by default.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public int getThemeColorRes() {
        return themeColorRes;
    }

    public int getPrimaryColor() {
        return themeColor;
    }

    public int getThemeTextColor() {
        return themeColor;
    }

    public int getCountdownTextColor() {
        return themeColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getActionBarBackgroundColor() {
        return actionBarBackgroundColor;
    }

    public int getActionBarTitleColor() {
        return actionBarTitleColor;
    }

    public int getActionBarRightTextColor() {
        return actionBarRightTextColor;
    }

    public int getBackIconRes() {
        return backIconRes;
    }

    /**
     * The button background set through the Builder; 0 when none was set.
     */
    public int getButtonBackground() {
        return buttonBackground;
    }

    public int getButtonBackgroundRes() {
        return buttonBackground;
    }

    public int getLoginButtonBackground() {
        return buttonBackground;
    }

    public int getCheckBoxBackground() {
        return checkBoxBackground;
    }

    public int getPrivacyCheckBoxBackground() {
        return checkBoxBackground;
    }

    public int getCheckedIconRes() {
        return checkedIconRes;
    }

    public int getPrivacyLinkColor() {
        return privacyLinkColor;
    }

    public int getSecondaryPrivacyLinkColor() {
        return secondaryPrivacyLinkColor;
    }

    /**
     * Link text to click handler, in insertion order; empty by default.
     */
    public Map<String, View.OnClickListener> getPrivacyLinks() {
        return privacyLinks;
    }

    public Map<String, View.OnClickListener> getSecondaryPrivacyLinks() {
        return secondaryPrivacyLinks;
    }

    public String getPrivacySeparator() {
        return privacySeparator;
    }

    public String getSecondaryPrivacySeparator() {
        return secondaryPrivacySeparator;
    }

    /**
     * Whether the login page remembers the password; off by default.
     */
    public boolean getLoginConfig() {
        return false;
    }

    public String getTipText() {
        return tipText;
    }

    /**
     * Whether the log-in page shows the link to sign up; off by default.
     */
    public boolean isRegisterVisible() {
        return false;
    }

    public boolean isVoiceLoginEnabled() {
        return false;
    }

    public boolean isForgotPasswordEnabled() {
        return false;
    }

    public boolean isPhoneInactiveEnabled() {
        return false;
    }

    public boolean isPhoneInactiveVisible() {
        return false;
    }

    /**
     * Whether the account log-in page shows the tenant row; off by default.
     */
    public boolean isTenantVisible() {
        return false;
    }

    /**
     * Collects the values callers set; build() reads the defaults from the context's resources.
     */
    public static class Builder {
        private final Context context;
        private int buttonBackground;
        private boolean enabled;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setButtonBackground(int buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public EPassportConfig build() {
            return new EPassportConfig(this);
        }
    }
}
