package com.sankuai.ng.component.devicesdk.callback;

/**
 * Told the DX mapping id that a device info sync returned.
 */
public interface DxMappingCallback {

    /**
     * Called with the mapping id of this device; may be null when the server sent none.
     */
    void onDxMappingId(String dxMappingId);
}
