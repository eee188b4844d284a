package com.meituan.passport.login;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.RecommendOauthItem;
import com.meituan.passport.utils.OneKeyUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountInfoProvider;

/**
 * Which other ways of logging in a log-in page offers below its form: from the carrier one-key
 * page the phone-number log-in, from the other pages the carrier one-key log-in when the
 * carrier's pre-log-in found a number; then the third-party log-ins (WeChat, QQ).
 */
public enum OAuthCenter {
    INSTANCE;

    /**
     * The items for the page of that log-in mode (null for a page of no known mode).
     */
    public List<OAuthItem> getoAuthItems(AccountInfoProvider.LoginMode loginMode) {
        List<OAuthItem> items = new ArrayList<>();
        if (loginMode == AccountInfoProvider.LoginMode.CHINA_MOBILE) {
            items.add(new OAuthItem("verification_code/password", "手机号"));
        } else if (OneKeyUtils.getSupportOperatorLogin()) {
            items.add(new OAuthItem("password_free", "本机号码"));
        }
        for (RecommendOauthItem oauth : RecommendOauthItem.values()) {
            items.add(new OAuthItem(oauth.type, oauth.name));
        }
        return items;
    }

    /**
     * Told by the host which third-party log-ins it can start.
     */
    public interface OAuthListener {
        boolean isSupported(String type);
    }
}
