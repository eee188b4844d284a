/*
 * Callbacks a screen implements to show a loaded sub-account and report load or save results.
 */
package unnamed;

import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;

public interface ModifyView extends LoadingView3 {

    void showLoadError(Throwable e);

    void showSubAccount(SubAccountInfo subAccount);

    void showSaveError(Throwable e);

    void onSaveSuccess();
}
