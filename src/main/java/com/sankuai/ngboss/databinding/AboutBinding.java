package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.BossAboutFragment;

/**
 * Views of the about page (ng_boss_about): the user-agreement, privacy-policy and check-update rows,
 * each of which calls the page's action of the same name.
 */
public final class AboutBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView userAgreement;

    @NonNull
    public final TextView privacyPolicy;

    @NonNull
    public final TextView checkUpdate;

    private AboutBinding(@NonNull View root) {
        this.root = root;
        userAgreement = root.findViewById(R.id.ng_about_user_agreement);
        privacyPolicy = root.findViewById(R.id.ng_about_privacy_policy);
        checkUpdate = root.findViewById(R.id.ng_about_check_update);
    }

    /**
     * Inflates ng_boss_about into parent (attached when attachToParent is true).
     */
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new AboutBinding(inflater.inflate(R.layout.ng_boss_about, parent, attachToParent));
    }

    /**
     * The layout observes no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    /**
     * Sends each row's click to the page: user agreement, privacy policy, check for an update.
     */
    public void setFragment(@NonNull BossAboutFragment fragment) {
        userAgreement.setOnClickListener(v -> fragment.openUserAgreement());
        privacyPolicy.setOnClickListener(v -> fragment.openPrivacyPolicy());
        checkUpdate.setOnClickListener(v -> fragment.checkUpdate());
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
