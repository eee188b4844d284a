/*
 * Bridges openPOILocation to doOpenPOILocation by wrapping the bridge as a context and pairing it
 * with a new result callback, so subclasses do the actual work.
 */
package com.meituan.msi.addapter.poilocation;

import unnamed.MsiCallback;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.ResultCallback28;
import unnamed.ContainerBridge;

public abstract class IopenPOILocation implements IMsiOpenPOILocation {
    @Override
    public void msiOpenPOILocation(OpenPOILocationParam param, ContainerBridge bridge) {
        // Throws ClassCastException unless the bridge is also an MsiApiContext.
        MsiApiContextWrapper msiApiContext = new MsiApiContextWrapper((MsiApiContext) bridge);
        doOpenPOILocation(msiApiContext,param,new ResultCallback28<>(msiApiContext, false));
    }


    public abstract void doOpenPOILocation(MsiApiContextWrapper contextWrapper,OpenPOILocationParam param, MsiCallback api) ;

}
