/*
 * Iterator that wraps each element of its owner's list in a new ModuleHolder as the element is
 * reached; remove is not supported.
 */
package unnamed;

import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.NativeModule;

import java.util.Iterator;
import java.util.List;

class ModuleIterator implements Iterator<ModuleHolder> {
    final ModuleIterable owner;
    int position;

    ModuleIterator(ModuleIterable moduleIterable) {
        this.owner = moduleIterable;
        this.position = 0;
    }

    @Override // java.util.Iterator
    public ModuleHolder next() {
        // Post-increment: with position 0, this call reads element 0 and leaves position at 1.
        // Past the end, list.get throws IndexOutOfBoundsException, and an element that is not a
        // NativeModule throws ClassCastException.
        List list = this.owner.modules;
        int i = this.position;
        this.position = i + 1;
        return new ModuleHolder((NativeModule) list.get(i));
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        // Reads the list's size on each call, so the list's length at that moment decides where
        // iteration ends.
        return this.position < this.owner.modules.size();
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove methods ");
    }
}
