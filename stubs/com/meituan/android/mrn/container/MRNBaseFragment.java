// Stand-in for the MRN SDK's MRNBaseFragment (the in-house React Native page container as a
// Fragment, not in this build): it loads no JS bundle (the bundles are not in the tree); its view
// names the bundle and component that its arguments' mrn link (key "mrn_arg") or its subclass
// names, and it keeps a React instance holding the native modules of its packages.
package com.meituan.android.mrn.container;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.meituan.android.mrn.shell.MRNMainPackage;

import java.util.ArrayList;
import java.util.List;

public class MRNBaseFragment extends Fragment {
    private MRNFragmentDelegate mDelegate;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDelegate = s3();
        mReactInstanceManager = new ReactInstanceManager(inflater.getContext().getApplicationContext(), getRegistPackages());
        mReactInstanceManager.createReactContextInBackground();
        mRootView = new ReactRootView(inflater.getContext());
        mRootView.setId(View.generateViewId());
        mRootView.addView(createLoadingView(inflater.getContext()));
        TextView label = new TextView(inflater.getContext());
        label.setGravity(Gravity.CENTER);
        label.setText(getJSBundleName() + "\n" + getMainComponentName());
        mRootView.addView(label, new FrameLayout.LayoutParams(-1, -1));
        return mRootView;
    }

    /** Makes the delegate over the arguments' mrn link ("mrn_arg"). */
    protected MRNFragmentDelegate s3() {
        Bundle arguments = getArguments();
        Object link = arguments == null ? null : arguments.get("mrn_arg");
        return new MRNFragmentDelegate(link instanceof Uri ? (Uri) link : link instanceof String ? Uri.parse((String) link) : null);
    }

    /** The view shown while a bundle loads: an empty view here, as no bundle loads. */
    protected View createLoadingView(Context context) {
        return new View(context);
    }

    /** The packages whose native modules and view managers the instance registers: MRN's own and the app's. */
    public List<ReactPackage> getRegistPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MRNMainPackage());
        packages.addAll(MRNBaseActivity.builderPackages());
        return packages;
    }

    /** The bundle named by the mrn link ("rn_" + mrn_biz + "_" + mrn_entry), or null. */
    public String getJSBundleName() {
        return delegate().getJSBundleName();
    }

    /** The component named by the link's mrn_component, or null. */
    public String getMainComponentName() {
        return delegate().getMainComponentName();
    }

    /** The root view of this page (its whole view), null before the view is made. */
    public ReactRootView getReactRootView() {
        return mRootView;
    }

    /** The React instance of this page, null before its view is made. */
    public ReactInstanceManager w3() {
        return mReactInstanceManager;
    }

    /** Handles a back press: with no JS page to hand it to, the host Activity finishes. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext().onHostResume(getActivity());
        }
    }

    @Override
    public void onPause() {
        if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext().onHostPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mReactInstanceManager != null && mReactInstanceManager.getCurrentReactContext() != null) {
            mReactInstanceManager.getCurrentReactContext().onHostDestroy();
        }
        super.onDestroy();
    }

    private MRNFragmentDelegate delegate() {
        if (mDelegate == null) {
            mDelegate = s3();
        }
        return mDelegate;
    }
}
