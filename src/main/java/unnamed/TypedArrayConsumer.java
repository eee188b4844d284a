/*
 * Contract for applying attributes read from a TypedArray, typed by View subclass.
 */
package unnamed;

import android.content.res.TypedArray;
import android.view.View;

public interface TypedArrayConsumer<T extends View> {
    void applyAttributes(TypedArray typedArray);
}
