/*
 * Carries the login screens' colours, drawables, tab mode, menu listeners and separator strings
 * from a Builder into a config object that has getters only. The Builder constructor fills in
 * defaults from the supplied Context, its two setters overwrite single values, and build passes
 * the Builder to the ThemeConfig2 constructor, which reads each field across. No field is written
 * after construction, and the parent EPassportConfig is set up from the same Builder during that
 * constructor.
 */
package com.meituan.epassport.base.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.meituan.epassport.R;

import unnamed.EPassportConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Immutable snapshot of login UI styling and behaviour, built only through Builder; every field is
 * copied once, in the constructor. As an EPassportConfig it is the theme
 * EPassportSdkManager.install takes.
 */
public class ThemeConfig2 extends EPassportConfig {
    @ColorInt
    private int themeColor; // 主题颜色
    private ColorStateList captchaColor; // 获取验证码颜色
    @DrawableRes
    private int defaultButtonBg; // 默认按钮背景
    private LoginType loginType; // Tab样式
    @DrawableRes
    private int backIcon; // 返回按钮
    @DrawableRes
    private int listItemSelected; // 列表项被选中的图标
    @ColorInt
    private int loginTabNormalColor; // 登录 Tab 未选中时的颜色
    private boolean showLoginTabs; // 是否展示登录 Tab
    private boolean showRegister; // 是否展示注册按钮
    private boolean autoFinish;
    @ColorInt
    private int titleColor; // 标题颜色
    @ColorInt
    private int bodyTextColor; // 主体文字颜色
    @DrawableRes
    private int privacyButtonBg;
    private boolean enableSwipe; // 是否允许登录模块滑动切换 Tab
    private Map<String, View.OnClickListener> menuListeners;
    @DrawableRes
    private int menuIcon;
    private String separator; // 菜单分隔符
    private Map<String, View.OnClickListener> rightMenuListeners;
    @DrawableRes
    private int rightMenuIcon; // 菜单图标
    private String accountSeparator;
    private String mobileSeparator;

    /**
     * Takes a Builder rather than separate arguments, so it is normally reached through
     * Builder.build; a null builder fails with NullPointerException on the first access, inside
     * the super call.
     */
    public ThemeConfig2(Builder builder) {
        // The parent config is created first, as Java requires, from the Builder's Context, and
        // setButtonBackground is given the same drawable id that getDefaultButtonBg later returns.
        super(new EPassportConfig.Builder(builder.context).setButtonBackground(builder.defaultButtonBg));
        this.themeColor = builder.themeColor;
        this.captchaColor = builder.captchaColor;
        this.defaultButtonBg = builder.defaultButtonBg;
        this.loginType = builder.loginType;
        this.backIcon = builder.backIcon;
        this.listItemSelected = builder.listItemSelected;
        this.loginTabNormalColor = builder.loginTabNormalColor;
        this.showLoginTabs = builder.showLoginTabs;
        this.showRegister = builder.showRegister;
        this.autoFinish = builder.autoFinish;
        this.titleColor = builder.titleColor;
        this.bodyTextColor = builder.bodyTextColor;
        this.enableSwipe = builder.enableSwipe;
        this.privacyButtonBg = builder.privacyButtonBg;
        // Both listener maps are assigned by reference, not copied, so the config shares the
        // Builder's map instances; they are LinkedHashMaps, so getMenuListeners iterates in
        // insertion order, and with no entries they are empty rather than null.
        this.menuListeners = builder.menuListeners;
        this.menuIcon = builder.menuIcon;
        this.separator = builder.separator;
        this.rightMenuListeners = builder.rightMenuListeners;
        this.rightMenuIcon = builder.rightMenuIcon;
        this.accountSeparator = builder.accountSeparator;
        this.mobileSeparator = builder.mobileSeparator;
    }

    public int getBodyTextColor() {
        return bodyTextColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getLoginTabNormalColor() {
        return loginTabNormalColor;
    }

    public boolean getShowLoginTabs() {
        return showLoginTabs;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public ColorStateList getCaptchaColor() {
        return captchaColor;
    }

    public int getListItemSelected() {
        return listItemSelected;
    }

    public int getDefaultButtonBg() {
        return defaultButtonBg;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public int getBackIcon() {
        return backIcon;
    }

    public int getPrivacyButtonBg() {
        return privacyButtonBg;
    }

    public boolean getEnableSwipe() {
        return enableSwipe;
    }

    public boolean getShowRegister() {
        return showRegister;
    }

    public boolean getAutoFinish() {
        return autoFinish;
    }

    public Map<String, View.OnClickListener> getMenuListeners() {
        return menuListeners;
    }

    public int getMenuIcon() {
        return menuIcon;
    }

    public String getSeparator() {
        return separator;
    }

    public Map<String, View.OnClickListener> getRightMenuListeners() {
        return rightMenuListeners;
    }

    public int getRightMenuIcon() {
        return rightMenuIcon;
    }

    public String getAccountSeparator() {
        return accountSeparator;
    }


    public String getMobileSeparator() {
        return mobileSeparator;
    }

    /**
     * Only defaultButtonBg and autoFinish have setters, so every other field keeps what the
     * constructor assigns or Java's zero default.
     */
    public static class Builder {
        @ColorInt
        private int themeColor;
        private ColorStateList captchaColor;
        @DrawableRes
        private int defaultButtonBg;
        private boolean showLoginTabs;
        private LoginType loginType;
        @DrawableRes
        private int backIcon;
        @DrawableRes
        private int listItemSelected;
        @ColorInt
        private int loginTabNormalColor;
        private boolean showRegister;
        private boolean autoFinish;
        @ColorInt
        private int titleColor;
        @ColorInt
        private int bodyTextColor;
        private boolean enableSwipe;
        @DrawableRes
        private int privacyButtonBg;
        private Map<String, View.OnClickListener> menuListeners = new LinkedHashMap<>();
        @DrawableRes
        private int menuIcon;
        private String separator;
        private Map<String, View.OnClickListener> rightMenuListeners = new LinkedHashMap<>();
        @DrawableRes
        private int rightMenuIcon;
        private String accountSeparator;
        private String mobileSeparator;
        /**
         * Kept so the ThemeConfig2 constructor can pass it on to EPassportConfig.Builder.
         */
        private final Context context;

        /**
         * Colours are resolved once here with ContextCompat against this Context and stored as
         * ints, while drawables stay raw resource ids. Fields given nothing here keep zero values:
         * showRegister is false, and menuIcon and rightMenuIcon are 0.
         */
        public Builder(Context context) {
            this.context = context;
            themeColor = ContextCompat.getColor(context, R.color.epassport_theme_color);
            captchaColor = ContextCompat.getColorStateList(context, R.color.epassport_sign_up_color_get_captcha);
            defaultButtonBg = R.drawable.epassport_default_btn_bg;
            loginType = LoginType.ACCOUNT_MOBILE;
            backIcon = R.drawable.epassport_back;
            listItemSelected = R.drawable.epassport_list_item_selected;
            loginTabNormalColor = ContextCompat.getColor(context, R.color.epassport_login_tab_normal);
            showLoginTabs = true;
            titleColor = ContextCompat.getColor(context, R.color.epassport_white);
            // ARGB literal with alpha 0xFF, so fully opaque black, the one colour not read from
            // resources.
            bodyTextColor = 0xFF000000;
            privacyButtonBg = R.drawable.epassport_signup_privacy_btn;
            enableSwipe = true;
            autoFinish = false;
            // Menu and account separators default to the ideographic enumeration comma;
            // mobileSeparator gets no value and stays null.
            separator ="、";
            accountSeparator = "、";
        }

        /**
         * The id is stored unchecked and reaches both getDefaultButtonBg and the parent's
         * setButtonBackground.
         */
        public Builder setDefaultButtonBg(@DrawableRes int defaultButtonBg) {
            this.defaultButtonBg = defaultButtonBg;
            return this;
        }

        public Builder setAutoFinish(boolean autoFinish) {
            this.autoFinish = autoFinish;
            return this;
        }

        /**
         * Each call makes a new ThemeConfig2, but all configs from one Builder share its two
         * listener maps.
         */
        public ThemeConfig2 build() {
            return new ThemeConfig2(this);
        }
    }

}
