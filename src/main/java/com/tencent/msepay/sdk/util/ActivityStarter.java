/*
 * Starts activities through one routine. It adds FLAG_ACTIVITY_NEW_TASK for non-activity contexts,
 * lets an optional static interceptor take over the start, and runs an optional action just before
 * starting. It then logs success or failure under "StartHelper". Exceptions thrown while starting
 * are logged and become a false return.
 */
package com.tencent.msepay.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityStarter
{

    private static StartInterceptor interceptor;

    /**
     * Returning true means the interceptor handled the start. Whatever it left in result.succeeded
     * becomes the return value, and context.startActivity is not called.
     */
    public static interface StartInterceptor
    {
        public abstract boolean interceptStart(Context context, Intent intent, StartResult result);
    }

    public static class StartResult
    {

        /**
         * Defaults to false, so an interceptor that takes over without setting it reports failure.
         */
        boolean succeeded;

        public StartResult()
        {
        }
    }


    public static boolean launchApp(Context context) {
        try {
            // Uses the launcher intent of this app's own package. A package with no launcher
            // activity yields null here.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            return startActivity(context, intent);
        } catch (Exception e) {
            Logger2.logErrorWithException("", e, new Object[] { "" });
        }

        return false;
    }

    public static boolean startActivity(Context context, Intent intent)
    {
        return startActivity(context, intent, null);
    }



    public static boolean startActivity(Context context, Intent intent, Runnable additionalAction)
    {
        boolean succeeded = false;
        try{
            if(!(context instanceof Activity)) {
                // A start from a non-activity context, such as the application context, must open
                // a new task. The flag is added to the caller's own intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            if(interceptor != null)
            {
                StartResult result = new StartResult();
                if(interceptor.interceptStart(context, intent, result)) {
                    succeeded = result.succeeded;
                    return succeeded;
                }
            }
            if(additionalAction != null)
                additionalAction.run();
            context.startActivity(intent);
            succeeded = true;
            return true;

        }catch(Exception ex3){
            Logger2.logErrorWithException("", ex3, new Object[] { "" });
        }finally {
            if(!succeeded){
                Logger2.logInfo("StartHelper", new Object[] {
                        context.getClass().getName() + " start activity:" + intent.getComponent() + " failed!"
                });
            } else {
                Logger2.logInfo("StartHelper", new Object[] {
                        context.getClass().getName() + " start activity:" + intent.getComponent() + " success"
                });
            }
        }
        return false;
    }
}
