/*
 * Defines field-by-field storage for the active account: profile fields, token values with their
 * timing numbers, and flags for required account changes. AccountStore writes batches of these
 * fields and then calls commit from StoreLifecycle.
 */
package com.meituan.epassport.base.datastore;

import java.util.List;

public interface AccountFieldStore extends StoreLifecycle {

    int getBizAcctId();

    String getLoginName();

    void setLoginName(String login);

    String getMaskMobile();

    void setMaskMobile(String maskMobile);

    String getUserName();

    void setUserName(String name);

    String getContact();

    void setContact(String contact);

    List<Integer> getBgSources();

    void setBgSources(List<Integer> biz);

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    int getExpireIn();

    void setExpireIn(int expireIn);

    int getRefreshIn();

    void setRefreshIn(int refreshIn);

    boolean isNeedChangePassword();

    void setNeedChangePassword(boolean need);

    boolean isNeedChangeLogin();

    void setNeedChangeLogin(boolean need);

    boolean isNeedChangeName();

    void setNeedChangeName(boolean need);

    boolean isNeedChangeContact();

    void setNeedChangeContact(boolean need);

    boolean isNeedBindMobile();

    void setNeedBindMobile(boolean need);

    boolean isNeedChangeRepetition();

    void setNeedChangeRepetition(boolean need);

    /**
     * Written together with the other profile fields in AccountStore.saveTokenModel and saveUser.
     */
    void setBizAcctId(int bizAcctId);
}
