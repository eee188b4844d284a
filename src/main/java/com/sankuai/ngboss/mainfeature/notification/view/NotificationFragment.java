/*
 * Hosts the message-center MRN page. onInitView inflates the layout, builds a
 * NotificationMRNFragment with storeType "1" and places it in the ng_notification_mrn container.
 * onResume reapplies the service-float setting each time the fragment comes back to the
 * foreground.
 */
package com.sankuai.ngboss.mainfeature.notification.view;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.mrn.NotificationMRNFragment;

import unnamed.NotificationFragmentBinding;

/**
 * 消息中心
 */
public class NotificationFragment extends BaseFragment {

    private NotificationFragmentBinding binding;
    private NotificationMRNFragment mrnFragment;

    @Override
    protected View onInitView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        // A new MRN fragment is made on every view initialization, and replace() removes whatever
        // fragment the container held before, so only one instance stays in that container.
        mrnFragment = new NotificationMRNFragment();
        Bundle bundle = new Bundle();
        bundle.putString("storeType", "1");
        mrnFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.ng_notification_mrn, mrnFragment).commit();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the float is set back to false even if
        // another screen changed it while this fragment was hidden.
        BaseServiceFloatActivity.showServiceFloatStatic(false);
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    @NonNull
    protected BaseViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }
}
