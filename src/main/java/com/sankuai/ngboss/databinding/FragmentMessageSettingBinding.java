package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.ngboss.R;

/**
 * Views of the message settings pages (fragment_message_setting): the tip above the list and the
 * list of settings.
 */
public final class FragmentMessageSettingBinding {

    @NonNull
    private final View root;

    @NonNull
    public final TextView ngTvMessageSettingTip;

    @NonNull
    public final RecyclerView ngRlMessageSettingContainer;

    private FragmentMessageSettingBinding(@NonNull View root) {
        this.root = root;
        ngTvMessageSettingTip = root.findViewById(R.id.ng_tv_message_setting_tip);
        ngRlMessageSettingContainer = root.findViewById(R.id.ng_rl_message_setting_container);
    }

    /**
     * Inflates fragment_message_setting into parent (attached when attachToParent is true).
     */
    @NonNull
    public static FragmentMessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FragmentMessageSettingBinding(inflater.inflate(R.layout.fragment_message_setting, parent, attachToParent));
    }

    /**
     * The layout observes no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
