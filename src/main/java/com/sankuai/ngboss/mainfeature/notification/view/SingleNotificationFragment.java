/*
 * Shows the same message-center MRN page as a standalone screen with a title bar.
 * onInitContentView sets the title, inflates the shared NotificationFragmentBinding layout and
 * swaps in a new NotificationMRNFragment carrying storeType "1".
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
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseTitleBarFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.BaseViewModel;
import com.sankuai.ngboss.mainfeature.mrn.NotificationMRNFragment;

import unnamed.NotificationFragmentBinding;

public class SingleNotificationFragment extends BaseTitleBarFragment {

    private NotificationFragmentBinding binding;
    private NotificationMRNFragment mrnFragment;

    @Override
    protected View onInitContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        setTitle("消息");
        binding = NotificationFragmentBinding.inflate(inflater, container, false);
        mrnFragment = new NotificationMRNFragment();
        Bundle bundle = new Bundle();
        // The arguments are set before the fragment goes into the transaction, because Android
        // rejects setArguments once the fragment is added and its state is saved.
        bundle.putString("storeType", "1");
        mrnFragment.setArguments(bundle);
        // This uses the child fragment manager, so the MRN
        // fragment's lifecycle follows this fragment, not the host. commit() runs asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.ng_notification_mrn, mrnFragment).commit();
        return binding.getRoot();
    }

    @Override
    @NonNull
    protected BaseViewModel obtainViewModel() {
        // Returns a plain BaseViewModel scoped to this fragment; ViewModelProviders hands back the
        // same instance for as long as this fragment's ViewModelStore lives.
        return ViewModelProviders.of(this).get(BaseViewModel.class);
    }
}
