/*
 * Adapts openLocation to a callback style: the bridge is wrapped as a context, and subclasses do
 * the work in doOpenLocation.
 */
package com.meituan.msi.addapter.location;

import unnamed.MsiCallback;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.ResultCallback28;
import unnamed.ContainerBridge;

public abstract class IOpenLocation implements IMsiOpenLocation {
    @Override
    public void msiOpenLocation(OpenLocationParam param, ContainerBridge bridge) {
       // The cast requires the bridge to also be an MsiApiContext, or a ClassCastException is
       // thrown.
       MsiApiContextWrapper msiApiContext = new MsiApiContextWrapper((MsiApiContext) bridge);
       doOpenLocation(msiApiContext,param,new ResultCallback28<>(msiApiContext, false));
    }


    public abstract void doOpenLocation(MsiApiContextWrapper contextWrapper,OpenLocationParam param, MsiCallback api) ;
}
