/*
 * Callback receiving either a load error or the loaded customer account info.
 */
package unnamed;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

public interface AccountCallback extends LoginView3 {
    void onError(Throwable e);

    /**
     * 账户信息加载成功
     */
    void onAccountLoaded(CustomerAccountInfo customerAccount);
}
