/*
 * Lets a hide/show host drive this web fragment's pause, stop, start and resume. onHiddenChanged
 * calls the parent's pause and stop on hide, or start and resume on show, then records the state.
 * While hidden, the four lifecycle overrides skip the parent's code and only set mCalled so the
 * Fragment check still passes. onDestroy always reaches the parent.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import com.sankuai.meituan.android.knb.KNBWebFragment;

/**
 * 可被hide/show切换的Fragment，隐藏时在onHiddenChanged中分发生命周期回调，其余回调被忽略。
 */
public class SuspendableWebFragment extends KNBWebFragment {
    private boolean hidden;

    // 跳过super调用时手动置位mCalled，避免框架检查未调用super
    private void markCalled() {
        FragmentManager fragmentManager = getFragmentManager();
        // Skips the reflective write when there is no fragment manager or it is already destroyed.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            try {
                // Any reflection failure is swallowed, so the lifecycle call still returns
                // normally.
                FieldUtils.setField(this, "mCalled", true);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (isHidden) {
            super.onPause();
            super.onStop();
        } else {
            super.onStart();
            super.onResume();
        }
        // Set only after the parent callbacks have run; from here on, the overrides below ignore
        // the host's lifecycle calls until the fragment is shown again.
        hidden = isHidden;
    }

    @Override
    public void onPause() {
        // While hidden, the parent was already paused by onHiddenChanged, so a host pause must not
        // reach it a second time.
        if (hidden) {
            markCalled();
        } else {
            super.onPause();
        }
    }

    @Override
    public void onResume() {
        if (hidden) {
            markCalled();
        } else {
            super.onResume();
        }
    }

    @Override
    public void onStart() {
        if (hidden) {
            markCalled();
        } else {
            super.onStart();
        }
    }

    @Override
    public void onStop() {
        if (hidden) {
            markCalled();
        } else {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
