/*
 * A broadcast receiver reacts to any intent by calling canDismiss with the business-operation exit
 * reason; canDismiss returns false for every reason and the result is ignored.
 */
package com.meituan.msi.pip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.pip.PipExitReason;

public class PipManager {



    static class FloatViewReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            canDismiss(PipExitReason.EXIT_CLOSE_BY_BIZ_OPERATION);
        }
    }

    public static boolean canDismiss(PipExitReason reason) {
        return false;
    }

}
