// Stand-in for android.arch.lifecycle.DefaultLifecycleObserver (lifecycle common-java8, not served
// here): a lifecycle observer whose callbacks all default to doing nothing. It extends the
// lifecycle runtime's FullLifecycleObserver, so a LifecycleRegistry dispatches each event to it.
package android.arch.lifecycle;

public interface DefaultLifecycleObserver extends FullLifecycleObserver {

    @Override
    default void onCreate(LifecycleOwner owner) {
    }

    @Override
    default void onStart(LifecycleOwner owner) {
    }

    @Override
    default void onResume(LifecycleOwner owner) {
    }

    @Override
    default void onPause(LifecycleOwner owner) {
    }

    @Override
    default void onStop(LifecycleOwner owner) {
    }

    @Override
    default void onDestroy(LifecycleOwner owner) {
    }
}
