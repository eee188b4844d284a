package unnamed;

import com.meituan.epassport.base.ui.BaseView;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;

/**
 * What SubAccountPresenter reports to: the sub-account info it loads and the outcome of a
 * modify request. Implemented by the modify-sub-account page and by the bridges that run the
 * modify flow without a page.
 */
public interface SubAccountModifyListener extends BaseView {

    void onSubAccountInfoLoaded(SubAccountInfo response);

    void onSubAccountInfoFailed(Throwable throwable);

    void onModifySuccess();

    void onModifyFailed(Throwable throwable);
}
