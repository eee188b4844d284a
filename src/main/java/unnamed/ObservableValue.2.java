package unnamed;

import android.arch.lifecycle.LiveData;

/**
 * s and v only delegate to LiveData; declaring them public lets any caller reach them.
 */
public class ObservableValue<T> extends LiveData<T> {
    @Override
    public void s(T value) {
        super.s(value);
    }

    @Override
    public void v(T value) {
        super.v(value);
    }

}
