// Stand-in for the KNB/Titans web container's KNBWebFragment (not served here): a support Fragment
// that shows one KNBWebCompat (a platform WebView) loading its "url" argument.
package com.sankuai.meituan.android.knb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment hosting one web container.
 */
public class KNBWebFragment extends Fragment {
    protected KNBWebCompat knbWebCompat;

    /**
     * Makes the container; subclasses pick the engine type.
     */
    protected KNBWebCompat createCompat() {
        return KNBWebCompactFactory.getKNBCompact(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        knbWebCompat = createCompat();
        knbWebCompat.onCreate(getActivity(), getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return knbWebCompat.onCreateView(inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        knbWebCompat.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        knbWebCompat.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        knbWebCompat.onDestroy();
        super.onDestroy();
    }

    /**
     * Goes back in the page history, or finishes the activity.
     */
    public void onBackPressed() {
        knbWebCompat.onBackPressed();
    }

    /** Returns the container's page handle. */
    public KNBWebCompat.WebHandler getWebHandler() {
        return knbWebCompat.getWebHandler();
    }

    /** Returns the container's UI settings. */
    public KNBWebCompat.WebSettings getWebSettings() {
        return knbWebCompat.getWebSettings();
    }
}
