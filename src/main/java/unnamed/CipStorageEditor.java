/*
 * Adapts a storage center object to the SharedPreferences.Editor interface, so code written
 * against preference editors can write to it. Every put, remove and clear call forwards straight
 * to the wrapped storage and returns this same editor for chaining. No change is buffered in this
 * class, so apply and commit have nothing to flush.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.android.cipstorage.CIPStorageCenter;

import java.util.Set;

public class CipStorageEditor implements SharedPreferences.Editor {
    private CIPStorageCenter storage;

    public CipStorageEditor(@NonNull final CIPStorageCenter storageCenter) {
        storage = storageCenter;
    }

    /**
     * Nothing to do here, because each put was already passed to the storage when it was called.
     */
    @Override
    public void apply() {

    }

    @Override
    public SharedPreferences.Editor clear() {
        storage.removeStorageObject();
        return this;
    }

    /**
     * Always reports success, since this class holds no pending edits to write.
     */
    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public SharedPreferences.Editor putBoolean(final String key, final boolean value) {
        storage.setBoolean(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(final String key, final float value) {
        storage.setFloat(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(final String key, final int value) {
        storage.setInteger(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(final String key, final long value) {
        storage.setLong(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(final String key, @Nullable final String value) {
        storage.setString(key, value);
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(final String key, @Nullable final Set<String> values) {
        storage.setStringSet(key, values);
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(final String key) {
        storage.remove(key);
        return this;
    }
}
