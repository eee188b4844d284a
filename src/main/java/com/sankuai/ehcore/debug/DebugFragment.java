/*
 * A debug settings screen with six switches, each bound to one boolean preference key.
 * onViewCreated first sets every switch from the value read through PreferenceHelper and only then
 * attaches the listeners. After that, each toggle writes the new value to the default
 * SharedPreferences through saveBoolean. Two toggles do more than store a value: the debug switch
 * reloads HornCache, and the Horn debug switch turns on Horn's debug mode when it is checked.
 */
package com.sankuai.ehcore.debug;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.sankuai.ehcore.R;

import unnamed.HornCache;
import com.meituan.android.common.horn.Horn;
import unnamed.PreferenceHelper;

public class DebugFragment extends Fragment {

    /**
     * Preference keys that both the initial read and the listener writes use; the debug switch
     * stores under KEY_DEBUG, for example.
     */
    public static String KEY_GLOBAL_DOWNGRADE = "eh_global_downgrade";
    public static String KEY_GLOBAL_AUTOSHOW = "eh_global_autoshow";
    public static String KEY_DIRECT_SHOW = "eh_direct_show";
    public static String KEY_FULL_OPEN = "eh_full_open";
    public static String KEY_DEBUG = "eh_debug";
    public static String KEY_HORN_DEBUG = "eh_horn_debug";

    /**
     * The checked states are set before any listener is attached, so restoring the stored values
     * does not fire the callbacks or write anything back.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((Switch) view.findViewById(R.id.sw_global_downgrade)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_GLOBAL_DOWNGRADE));
        ((Switch) view.findViewById(R.id.sw_global_autoshow)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_GLOBAL_AUTOSHOW));
        ((Switch) view.findViewById(R.id.sw_global_eh)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_FULL_OPEN));
        ((Switch) view.findViewById(R.id.sw_direct_pull)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_DIRECT_SHOW));
        ((Switch) view.findViewById(R.id.sw_debug)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_DEBUG));
        ((Switch) view.findViewById(R.id.sw_horn_debug)).setChecked(PreferenceHelper.getBoolean(getActivity(), KEY_HORN_DEBUG));

        ((Switch) view.findViewById(R.id.sw_global_downgrade)).setOnCheckedChangeListener(this::onGlobalDowngradeChanged);
        ((Switch) view.findViewById(R.id.sw_global_autoshow)).setOnCheckedChangeListener(this::onGlobalAutoshowChanged);
        ((Switch) view.findViewById(R.id.sw_global_eh)).setOnCheckedChangeListener(this::onFullOpenChanged);
        ((Switch) view.findViewById(R.id.sw_direct_pull)).setOnCheckedChangeListener(this::onDirectShowChanged);
        ((Switch) view.findViewById(R.id.sw_debug)).setOnCheckedChangeListener(this::onDebugChanged);
        ((Switch) view.findViewById(R.id.sw_horn_debug)).setOnCheckedChangeListener(this::onHornDebugChanged);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ehcore_debug_settings, container, false);
    }

    /**
     * The write uses apply(), so it is queued and stored in the background and the method returns
     * nothing about success.
     */
    private void saveBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    final void onGlobalDowngradeChanged(CompoundButton buttonView, boolean isChecked) {
        saveBoolean(KEY_GLOBAL_DOWNGRADE, isChecked);
    }

    final void onGlobalAutoshowChanged(CompoundButton buttonView, boolean isChecked) {
        saveBoolean(KEY_GLOBAL_AUTOSHOW, isChecked);
    }

    final void onFullOpenChanged(CompoundButton buttonView, boolean isChecked) {
        saveBoolean(KEY_FULL_OPEN, isChecked);
    }

    final void onDirectShowChanged(CompoundButton buttonView, boolean isChecked) {
        saveBoolean(KEY_DIRECT_SHOW, isChecked);
    }

    /**
     * HornCache is reloaded on every toggle, both on and off, and only after the new value has
     * been handed to the editor.
     */
    final void onDebugChanged(CompoundButton buttonView, boolean isChecked) {
        saveBoolean(KEY_DEBUG, isChecked);
        HornCache.getInstance().reload();
    }

    /**
     * Only enabling is forwarded to Horn. Turning the switch off just stores false
     * under KEY_HORN_DEBUG.
     */
    final void onHornDebugChanged(CompoundButton buttonView, boolean isChecked) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the switch fires.
        saveBoolean(KEY_HORN_DEBUG, isChecked);
        if (isChecked)
            Horn.debug(requireContext().getApplicationContext(), true);
    }
}
