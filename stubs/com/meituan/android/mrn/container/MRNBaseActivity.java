// Stand-in for the MRN SDK's MRNBaseActivity (the in-house React Native page container, not in
// this build): it loads no JS bundle (the bundles are not in the tree); it shows a plain view that
// names the bundle and component of its mrn link, and keeps a React instance holding the native
// modules of its packages (MRN's own and the app's package builders'), told of the page's lifecycle and results.
package com.meituan.android.mrn.container;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.meituan.android.mrn.shell.MRNMainPackage;
import com.facebook.react.bridge.ReactContext;
import com.meituan.android.mrn.IMRNPackageBuilder;

import java.util.ArrayList;
import java.util.List;

public class MRNBaseActivity extends AppCompatActivity {
    private MRNSceneCompatDelegate mDelegate;
    private ReactInstanceManager mReactInstanceManager;
    private FrameLayout mContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate = createReactSceneCompatDelegate();
        mReactInstanceManager = new ReactInstanceManager(getApplicationContext(), getRegistPackages());
        mReactInstanceManager.createReactContextInBackground();
        mContentView = new FrameLayout(this);
        TextView label = new TextView(this);
        label.setGravity(Gravity.CENTER);
        label.setText(getJSBundleName() + "\n" + getMainComponentName());
        mContentView.addView(label, new FrameLayout.LayoutParams(-1, -1));
        setContentView(mContentView);
    }

    /** Makes the delegate over the Intent's mrn link. */
    protected MRNSceneCompatDelegate createReactSceneCompatDelegate() {
        return new MRNSceneCompatDelegate(getIntent() == null ? null : getIntent().getData());
    }

    /** The view shown while a bundle loads (none loads in this stand-in, so it is never shown). */
    public View getProgressView() {
        return new ProgressBar(this);
    }

    /** The loading view now shown; null, since no bundle loads in this stand-in. */
    public View getLoadingView() {
        return null;
    }

    /** Whether the config lets back presses go to the page's JS first; no JS runs here, so not. */
    protected boolean isBackPressEnabledByConfig() {
        return false;
    }

    /** The view shown when a bundle fails to load (never shown in this stand-in). */
    public View getErrorView() {
        return new View(this);
    }

    /**
     * The packages whose native modules and view managers the page's instance registers: MRN's own, then those of
     * the app's package builders (IMRNPackageBuilder in the service table).
     */
    public List<ReactPackage> getRegistPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MRNMainPackage());
        packages.addAll(builderPackages());
        return packages;
    }

    /** The React packages of every IMRNPackageBuilder that the service table names and the build holds. */
    public static List<ReactPackage> builderPackages() {
        List<ReactPackage> packages = new ArrayList<>();
        java.util.Map<String, String> builders = unnamed.ServiceRegistry2.copyServiceMap().get(IMRNPackageBuilder.class.getName());
        for (String key : builders == null ? java.util.Collections.<String>emptySet() : builders.keySet()) {
            for (IMRNPackageBuilder builder : unnamed.ServiceRegistry2.getServices(IMRNPackageBuilder.class, key)) {
                for (unnamed.ReactPackageProvider provider : builder.a()) {
                    packages.add(new ReactPackage() {
                        @Override
                        public List<com.facebook.react.bridge.NativeModule> createNativeModules(
                                com.facebook.react.bridge.ReactApplicationContext context) {
                            return provider.createNativeModules(context);
                        }

                        @Override
                        public List<com.facebook.react.uimanager.ViewManager> createViewManagers(
                                com.facebook.react.bridge.ReactApplicationContext context) {
                            return provider.createViewManagers(context);
                        }
                    });
                }
            }
        }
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

    /** The initial properties of the page: the link's query parameters, then the Intent's extras. */
    public Bundle getLaunchOptions() {
        Bundle options = new Bundle();
        Uri uri = delegate().getUri();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                options.putString(name, uri.getQueryParameter(name));
            }
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            options.putAll(intent.getExtras());
        }
        return options;
    }

    /** The page's React instance (its context holds the registered native modules), null before onCreate. */
    public ReactInstanceManager I4() {
        return mReactInstanceManager;
    }

    /** The page's content layout, null before onCreate. */
    public FrameLayout J4() {
        return mContentView;
    }

    /** The page's delegate over its mrn link. */
    public MRNSceneCompatDelegate getMRNDelegate() {
        return delegate();
    }

    /** The React context of the page's instance, null before onCreate. */
    public ReactContext getReactContext() {
        return reactContext();
    }

    private MRNSceneCompatDelegate delegate() {
        if (mDelegate == null) {
            mDelegate = createReactSceneCompatDelegate();
        }
        return mDelegate;
    }

    private ReactContext reactContext() {
        return mReactInstanceManager == null ? null : mReactInstanceManager.getCurrentReactContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (reactContext() != null) {
            reactContext().onHostResume(this);
        }
    }

    @Override
    protected void onPause() {
        if (reactContext() != null) {
            reactContext().onHostPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The page's container listeners (e.g. the page router's) learn that it goes.
        unnamed.MrnEvents.dispatch(reactContext(), unnamed.ContainerListenerAdapter.WILL_RELEASE,
                new unnamed.ContainerEvents.ReleaseEvent(this));
        if (reactContext() != null) {
            reactContext().onHostDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The page's result listeners (e.g. the page router's) get the result of a page it opened.
        unnamed.MrnEvents.dispatch(reactContext(), unnamed.ActivityResultListener.LISTENER,
                new unnamed.ActivityResultListener.ActivityResultEvent().setActivity(this)
                        .setRequestCode(requestCode).setResultCode(resultCode).setIntent(data));
        if (reactContext() != null) {
            reactContext().onActivityResult(this, requestCode, resultCode, data);
        }
    }
}
