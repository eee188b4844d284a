package com.meituan.uuid;

/**
 * Told when the device UUID changes.
 */
public interface UUIDChangedListener {

    /**
     * Called with the UUID before and after the change.
     */
    void notifyChanged(String oldUUID, String currentUUID);
}
