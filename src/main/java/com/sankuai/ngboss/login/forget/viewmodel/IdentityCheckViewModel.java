package com.sankuai.ngboss.login.forget.viewmodel;

import com.sankuai.ngboss.baselibrary.network.NgBossCallback;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;
import com.sankuai.ngboss.login.forget.model.MerchantQueryModel;
import com.sankuai.ngboss.login.forget.model.bean.MerchantItem;
import com.sankuai.ngboss.login.forget.model.bean.RmsMerchantsTo;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import android.arch.lifecycle.MutableLiveData;

/**
 * Screen state holding the identity items to list and the verification result.
 */
public class IdentityCheckViewModel extends StateViewModel {

    public MutableLiveData<List<Object>> identityItems = new MutableLiveData<>();

    public MutableLiveData<Boolean> verifyResult = new MutableLiveData<>();

    private CompositeDisposable disposables = new CompositeDisposable();

    /** The merchants the account belongs to, as the merchant search returned them. */
    public MutableLiveData<List<MerchantItem>> merchantListData = new MutableLiveData<>();

    /** Whether the merchant filter found nothing. */
    public MutableLiveData<Boolean> noResultVisible = new MutableLiveData<>();

    /**
     * Looks up the merchants of the account behind the token and posts them to merchantListData;
     * a failure shows its message.
     */
    public void fetchMerchantList(String uniToken) {
        new MerchantQueryModel().queryMerchants(uniToken, new NgBossCallback<RmsMerchantsTo>(this) {
            @Override
            public void onSuccess(RmsMerchantsTo merchantsTo) {
                merchantListData.setValue(merchantsTo == null ? null : merchantsTo.merchants);
            }

            @Override
            public void onFailure(int code, String msg) {
                postErrorMessage(msg);
            }
        });
    }
}
