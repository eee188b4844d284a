/*
 * Adds only a type parameter to BaseAdapter; subclasses implement all of its adapter methods.
 */
package unnamed;

import android.widget.BaseAdapter;

public abstract class TypedBaseAdapter<T> extends BaseAdapter {
}
