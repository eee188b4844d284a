/*
 * The view contract for token refresh: showLoading and hideLoading from BaseView bracket the
 * request, then onRefreshed or onRefreshFailed receives the new token or the error.
 */
package com.meituan.epassport.base.network;

import com.meituan.epassport.base.network.model.RefreshToken;
import com.meituan.epassport.base.ui.BaseView;

public interface RefreshTokenView extends BaseView {
    void onRefreshed(RefreshToken refreshToken);

    void onRefreshFailed(Throwable throwable);
}
