package unnamed;

import android.os.Bundle;
import android.view.View;

import com.facebook.react.ReactRootView;

import java.util.List;

/**
 * React Host bridging interface.
 */
public interface ReactNativeHostDelegate {

    /**
     * Get JSBundleName.
     *
     * @return bundle name
     */
    String getJSBundleName();

    /**
     * Get MainComponentName.
     *
     * @return component name.
     */
    String getMainComponentName();

    /**
     * Get RegistPackages.
     *
     * @return register packages.
     */
    List<ReactPackageProvider> getRegistPackages();

    /**
     * Get ReactRootView.
     *
     * @return react root view.
     */
    ReactRootView getReactRootView();

    /**
     * Get LaunchOptions.
     *
     * @return launch option.
     */
    Bundle getLaunchOptions();

    /**
     * Get ErrorView.
     *
     * @return error view
     */
    View getErrorView();

    /**
     * Get Default Hardware Back.
     *
     * @return back button handler.
     */
    Releasable getDefaultHardwareBackBtnHandler();

    /**
     * Get renderStartTime.
     *
     * @return start time.
     */
    @Deprecated
    long getRenderStartTime();

    /**
     * Called when host destroy.
     */
    void onHostDestroy();

    void onHostPause();

    /**
     * Called when host resume.
     */
    void onHostResume();

    @Deprecated
    boolean onBackPressed();

    /**
     * Called when menu pressed.
     *
     * @return result
     */
    @Deprecated
    boolean onMenuPressed();
}
