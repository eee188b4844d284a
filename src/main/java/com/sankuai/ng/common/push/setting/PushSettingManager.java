package com.sankuai.ng.common.push.setting;

import com.sankuai.ng.common.network.ApiResponse2;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ng.common.push.setting.bean.NoticeSetting;
import com.sankuai.ng.retrofit2.Response2;

import java.io.IOException;

/**
 * Reads and changes the store's notice settings at the push service. Both calls block the calling
 * thread.
 */
public final class PushSettingManager {

    private static final PushSettingManager INSTANCE = new PushSettingManager();

    private PushSettingManager() {
    }

    public static PushSettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * The store's notice settings tree; null when the service answers without one.
     */
    public NoticeSetting fetchSetting() throws ApiException {
        return execute(ServiceFactory.create(PushSettingApi.class).querySettings());
    }

    /**
     * Sets the switch of one notice type (operate: 1 on, 0 off); true when the service took it.
     */
    public boolean updateNoticeSwitch(int noticeType, int operate) throws ApiException {
        Boolean result = execute(ServiceFactory.create(PushSettingApi.class)
                .updateSwitch(new NoticeSwitchRequest(noticeType, operate)));
        return Boolean.TRUE.equals(result);
    }

    private static <T> T execute(com.sankuai.ng.retrofit2.Call2<ApiResponse2<T>> call) throws ApiException {
        Response2<ApiResponse2<T>> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw ApiException.builder(e);
        }
        if (response == null || !response.isSuccessful() || response.body() == null) {
            throw ApiException.builder();
        }
        ApiResponse2<T> body = response.body();
        if (!body.isSuccess()) {
            throw ApiException.builder(body);
        }
        return body.getData();
    }
}
