/*
 * Layers local overrides on top of a wrapped ConfigSource. Each overridable getter returns its own
 * field when that field counts as set and otherwise delegates to the source. App identity values
 * such as app key, uuid and channel always come straight from the source. Only bizName and contact
 * can be written, through the MutableConfig setters, so ConfigManager hands out the same object as
 * both the read and the write interface.
 */
package com.meituan.epassport.base;

import android.text.TextUtils;

/**
 * 优先返回本地设置的值，未设置时回退到原始配置。
 */
public class FallbackConfig implements MutableConfig, ConfigSource {
    /**
     * Every fallback reads from here, so a null source makes any getter that is not overridden
     * throw.
     */
    private final ConfigSource source;
    private String login;
    private String name;
    /**
     * -1 marks loginType as unset, and any other value, including 0, overrides the source.
     */
    private int loginType = -1;
    private String bizName;
    private String contact;
    private String maskMobile;
    /**
     * -1 means unset here as well, so 0 is a real override.
     */
    private int authLevel = -1;
    private String accountId;
    /**
     * false cannot override the source, because isSecondVerify returns this field only when it is
     * true.
     */
    private boolean secondVerify = false;
    private String countryCode;
    private String language;
    private String locale;
    private String envName;

    public FallbackConfig(ConfigSource source) {
        this.source = source;
    }

    @Override
    public String getLogin() {
        // This is a null-only check, so an empty login still overrides the source.
        if (login != null) {
            return login;
        }
        return source.getLogin();
    }

    @Override
    public String getName() {
        if (name != null) {
            return name;
        }
        return source.getName();
    }

    @Override
    public int getLoginType() {
        if (loginType != -1) {
            return loginType;
        }
        return source.getLoginType();
    }

    @Override
    public String getBizName() {
        // This is an emptiness check, so setting bizName to "" or to null both fall back to the
        // source.
        if (!TextUtils.isEmpty(bizName)) {
            return bizName;
        }
        return source.getBizName();
    }

    @Override
    public String getContact() {
        if (!TextUtils.isEmpty(contact)) {
            return contact;
        }
        return source.getContact();
    }

    @Override
    public String getMaskMobile() {
        if (!TextUtils.isEmpty(maskMobile)) {
            return maskMobile;
        }
        return source.getMaskMobile();
    }

    @Override
    public int getAuthLevel() {
        if (authLevel != -1) {
            return authLevel;
        }
        return source.getAuthLevel();
    }

    @Override
    public String getAccountId() {
        if (accountId != null) {
            return accountId;
        }
        return source.getAccountId();
    }

    @Override
    public boolean isSecondVerify() {
        if (secondVerify) {
            return secondVerify;
        }
        return source.isSecondVerify();
    }

    @Override
    public String getCountryCode() {
        if (countryCode != null) {
            return countryCode;
        }
        return source.getCountryCode();
    }

    @Override
    public String getLanguage() {
        if (language != null) {
            return language;
        }
        // Example: a source language of null or "" yields "zh-Hans", while "en" passes through
        // unchanged.
        return TextUtils.isEmpty(source.getLanguage()) ? "zh-Hans" : source.getLanguage();
    }

    @Override
    public String getLocale() {
        if (locale != null) {
            return locale;
        }
        // Uses the same default rule as getLanguage, applied to the source locale.
        return TextUtils.isEmpty(source.getLocale()) ? "zh-Hans" : source.getLocale();
    }

    @Override
    public String getEnvName() {
        if (!TextUtils.isEmpty(envName)) {
            return envName;
        }
        return source.getEnvName();
    }

    @Override
    public String getAppKey() {
        return source.getAppKey();
    }

    @Override
    public String getAppId() {
        return source.getAppId();
    }

    @Override
    public boolean isDebugEnabled() {
        return source.isDebugEnabled();
    }

    @Override
    public String getUuid() {
        return source.getUuid();
    }

    @Override
    public String getChannel() {
        return source.getChannel();
    }

    @Override
    public String getVersionCode() {
        return source.getVersionCode();
    }

    @Override
    public String getAppVersion() {
        return source.getAppVersion();
    }

    @Override
    public String getInterCode() {
        return source.getInterCode();
    }

    @Override
    public String getDefaultInterCode() {
        return source.getDefaultInterCode();
    }

    @Override
    public int getPartType() {
        return source.getPartType();
    }

    @Override
    public String getOrgId() {
        return source.getOrgId();
    }

    @Override
    public String getPartKey() {
        return source.getPartKey();
    }

    @Override
    public void setBizName(String bizName) {
        // Passing null or "" clears the override, since getBizName then falls back to the source.
        this.bizName = bizName;
    }

    @Override
    public void setContact(String contact) {
        this.contact = contact;
    }
}
