// Stand-in for the Honor push SDK's IPushInvoke binder interface (Honor's own repository, not served
// here): the push service's remote handle. No push service exists here.
package com.hihonor.push.framework.aidl;

import android.os.IInterface;

public interface IPushInvoke extends IInterface {
}
