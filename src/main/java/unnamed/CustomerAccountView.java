/*
 * View contract for looking up customer accounts by phone: it adds callbacks for a sent SMS, the
 * account list and two separate error paths on top of LoginView3 and CompletionCallback.
 */
package unnamed;

import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;

import java.util.List;
import java.util.Map;
import com.meituan.epassport.base.network.CompletionCallback;

/**
 * 客户账号信息提示
 */

public interface CustomerAccountView extends LoginView3, CompletionCallback {

    void onSmsSent(Map<String, String> param);

    void showCustomerAccounts(List<CustomerAccountInfo.AccountInfo> accountInfos);

    void showError(Throwable e);
    
    void showAccountError(Throwable e);
}
