/*
 * Iterable over a list of native modules. Each iterator() call returns a fresh ModuleIterator that
 * starts at position 0 over the same list, which is held by reference and not copied.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.ModuleHolder;

import java.util.Iterator;
import java.util.List;

final class ModuleIterable implements Iterable<ModuleHolder> {
    final List modules;

    ModuleIterable(List list) {
        this.modules = list;
    }

    @Override // java.lang.Iterable
    @NonNull
    public Iterator<ModuleHolder> iterator() {
        return new ModuleIterator(this);
    }
}
