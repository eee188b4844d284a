package com.sankuai.ngboss.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.SettingsFragment;

/**
 * Views of the settings page (ng_settings_fragment): the server's menu rows, the check-update row
 * with the version state, and the about entry.
 */
public final class NgSettingsFragmentBinding {

    @NonNull
    private final View root;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final View checkUpdate;

    @NonNull
    public final TextView ngNewVersion;

    @NonNull
    public final TextView aboutEntry;

    private NgSettingsFragmentBinding(@NonNull View root) {
        this.root = root;
        menuContainer = root.findViewById(R.id.ng_settings_menu_container);
        checkUpdate = root.findViewById(R.id.ng_settings_check_update);
        ngNewVersion = root.findViewById(R.id.ng_new_version);
        aboutEntry = root.findViewById(R.id.ng_settings_about_entry);
    }

    /**
     * Inflates ng_settings_fragment into parent (attached when attachToParent is true).
     */
    @NonNull
    public static NgSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new NgSettingsFragmentBinding(inflater.inflate(R.layout.ng_settings_fragment, parent, attachToParent));
    }

    /**
     * The layout observes no live data, so the owner is not kept.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    }

    /**
     * Sends the check-update row's click to the page.
     */
    public void setFragment(@NonNull SettingsFragment fragment) {
        checkUpdate.setOnClickListener(v -> fragment.checkUpdate());
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
