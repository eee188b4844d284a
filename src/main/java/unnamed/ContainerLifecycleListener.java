/*
 * Callback contract a container uses to pass its lifecycle events on to listeners. Only the create
 * and attach callbacks receive the ContainerController, and attach requires a non-null one.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.support.annotation.NonNull;

import com.meituan.mmp.lib.ContainerController;

public interface ContainerLifecycleListener {

    void onStart();
    void onCreate(ContainerController containerController);
    void onStop();
    void onAttach(@NonNull ContainerController containerController);
    void onDestroy();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onConfigurationChanged(Configuration configuration);
    void onResume();

    void onPause();
}
