// Stand-in for React Native's ActivityEventListener (the engine is not in this build): told of the
// host Activity's results and new Intents.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Intent;

public interface ActivityEventListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
