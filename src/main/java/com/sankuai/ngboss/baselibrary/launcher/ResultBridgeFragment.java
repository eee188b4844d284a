/*
 * Starts activities for a result on behalf of a host activity and sends each result to a callback,
 * so the host needs no onActivityResult override. Companion.getOrCreate finds the headless
 * instance by its tag or attaches a new one. startForResult assigns a fresh request code and
 * stores the callback under it, and onActivityResult removes and invokes that callback. The
 * instance is retained across configuration changes, so pending callbacks and the counter survive
 * rotation.
 */
package com.sankuai.ngboss.baselibrary.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.LoadingIndicator;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ResultBridgeFragment extends Fragment {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Request codes start at 1000 and rise by one per call: the first startForResult returns 1000
     * and the next returns 1001.
     */
    @NotNull
    private final AtomicInteger nextRequestCode = new AtomicInteger(1000);

    @NotNull
    private final Map<Integer, Function2<? super Integer, ? super Intent, Unit>> callbacks = new LinkedHashMap<>();

    public final int startForResult(@NotNull Intent intent, @NotNull Function2<? super Integer, ? super Intent, Unit> resultCallback) {
        int code = this.nextRequestCode.getAndIncrement();
        this.callbacks.put(code, resultCallback);
        startActivityForResult(intent, code);
        return code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LoadingIndicator.begin();
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the entry rather than reading it means each callback fires at most once; a
        // result whose code has no entry is ignored.
        Function2<? super Integer, ? super Intent, Unit> callback = this.callbacks.remove(requestCode);
        if (callback != null) {
            callback.invoke(resultCode, data);
        }
        LoadingIndicator.end();
    }

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final ResultBridgeFragment getOrCreate(@NotNull FragmentActivity activity) {
            Fragment findQuery = activity.getSupportFragmentManager().findFragmentByTag("ResultBridgeFragment");
            ResultBridgeFragment existing = findQuery instanceof ResultBridgeFragment ? (ResultBridgeFragment) findQuery : null;
            if (existing != null) {
                return existing;
            }
            ResultBridgeFragment created = new ResultBridgeFragment();
            // Committing now attaches the fragment before it is returned, so the caller can call
            // startForResult on it at once.
            activity.getSupportFragmentManager().beginTransaction().add(created, "ResultBridgeFragment").commitNowAllowingStateLoss();
            return created;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }
}
