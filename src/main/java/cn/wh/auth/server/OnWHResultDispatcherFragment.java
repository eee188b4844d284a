/*
 * Fragment that routes its creation, its activity results and its result-request starts to
 * JniLib1684991954.cV. Each call passes the fragment itself, the method's arguments and a fixed
 * integer that differs per method.
 */
package cn.wh.auth.server;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.fort.andJni.JniLib1684991954;

import unnamed.ActivityResultTracker;

public class OnWHResultDispatcherFragment extends Fragment {
    public static final String TAG = "on_wh_local_result_dispatcher";

    private SparseArray<ResultRequestService.Callback> mCallbacks = new SparseArray<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tracker's start and end calls wrap only the forwarded result call.
        ActivityResultTracker.traceStartFragment();
        JniLib1684991954.cV(this, requestCode, resultCode, data, 20);
        ActivityResultTracker.traceEndFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        JniLib1684991954.cV(this, savedInstanceState, 21);
    }

    // 发起startActivityForResult
    public void startForResult(Intent intent, ResultRequestService.Callback callback) {
       JniLib1684991954.cV(this, intent, callback, 22);
    }
}
