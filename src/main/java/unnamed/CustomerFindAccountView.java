package unnamed;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.manage.customer.model.CustomerAccountInfo;
import com.meituan.epassport.manage.customerv2.model.CategoryInfo;

import java.util.List;

/**
 * The account step of the customer find-account flow: the page names the enterprise number (or a
 * person's name and ID number), the presenter looks up the accounts behind it and, for the chosen
 * account, the verification categories.
 */
public interface CustomerFindAccountView extends BaseView {

    /**
     * The chosen account's verification categories are known; the flow moves on.
     */
    void onCategoryLoaded(CategoryInfo categoryInfo);

    /**
     * The accounts behind the given number; the page lets the user choose one.
     */
    void onAccountsFound(List<CustomerAccountInfo.AccountInfo> accountInfos);

    /**
     * Loading the categories failed.
     */
    void onError(Throwable e);

    /**
     * Looking up the accounts failed.
     */
    void onQueryFailed(Throwable err);
}
