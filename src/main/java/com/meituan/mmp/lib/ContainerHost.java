/*
 * Declares what a container needs from the screen that hosts it: lifecycle ownership, the activity
 * and its intent, view lookup, state checks, starting activities for a result, and error handling.
 */
package com.meituan.mmp.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public interface ContainerHost extends android.arch.lifecycle.LifecycleOwner {

    Activity getActivity();

    Intent createIntent(String path, Bundle options);

    Intent getIntent();

    <T extends View> T findViewById(int id);

    boolean isLaunching();

    boolean isTransparent();

    boolean isReady();

    String getAppId();

    void startActivityForResult(Intent intent, int requestCode, Bundle options);

    boolean handleError(ErrorCode errorCode, String message);

    boolean needsLoading();
}
