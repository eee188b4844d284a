package com.sankuai.ngboss.login.forget.viewmodel;

import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import java.util.List;

import unnamed.d18;
import unnamed.wi8;

/**
 * Screen state holding the identity items to list and the verification result.
 */
public class IdentityCheckViewModel extends StateViewModel {

    public wi8<List<Object>> identityItems = new wi8<>();

    public wi8<Boolean> verifyResult = new wi8<>();

    private d18 disposables = new d18();
}
