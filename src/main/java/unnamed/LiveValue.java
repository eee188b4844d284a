package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.os.Looper;

/**
 * A LiveData value that a view model sets and pages observe; it can be set from any thread.
 */
public class LiveValue<T> extends MutableLiveData<T> {

    /**
     * Sets the value. On the main thread observers are told at once; from another thread the value
     * is posted to the main thread, as {@link #post(Object)} does.
     */
    public void setData(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * Posts the value to the main thread; observers are told there.
     */
    public void post(T value) {
        postValue(value);
    }
}
