package com.sankuai.ngboss.login.forget.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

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
}
