/*
 * Contract for applying a fixed set of properties to a view of type T, with one setter per
 * property. String and array values may be null, and orientations arrive as a React Native
 * ReadableArray.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;

public interface ViewPropertySetter<T extends View> {
    void setAnimated(T view, boolean value);

    void setAnimationType(T view, @Nullable String value);

    void setHardwareAccelerated(T view, boolean value);

    void setIdentifier(T view, int value);

    void setPresentationStyle(T view, @Nullable String value);

    void setStatusBarTranslucent(T view, boolean value);

    void setSupportedOrientations(T view, @Nullable ReadableArray value);

    void setTransparent(T view, boolean value);
}
