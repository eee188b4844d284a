/*
 * Exposes a platform WebView permission request through the MTPermissionRequest type, with every
 * method forwarding unchanged to the wrapped request, so origin, resources, grant and deny all act
 * on one platform object.
 */
package com.meituan.mtwebkit.internal.system;

import android.net.Uri;
import android.webkit.PermissionRequest;

import com.meituan.mtwebkit.MTPermissionRequest;

class PermissionRequestAdapter extends MTPermissionRequest {
    private PermissionRequest permissionRequest;

    PermissionRequestAdapter(PermissionRequest permissionRequest) {
        this.permissionRequest = permissionRequest;
    }

    @Override
    public void deny() {
        permissionRequest.deny();
    }

    @Override
    public Uri getOrigin() {
        return permissionRequest.getOrigin();
    }

    @Override
    public String[] getResources() {
        return permissionRequest.getResources();
    }

    /**
     * The array goes to the platform as is, with no check against getResources().
     */
    @Override
    public void grant(String[] resources) {
        permissionRequest.grant(resources);
    }
}
