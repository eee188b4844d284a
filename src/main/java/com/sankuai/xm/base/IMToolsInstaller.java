/*
 * Hooks one-time SDK startup onto the creation of a ContentProvider. It inits LifecycleHelper with
 * the context and installs the Android service registry provider in ServiceManager. The platform
 * calls onCreate, which forwards to initialize. The data methods serve nothing: they return 0 or
 * null.
 */
package com.sankuai.xm.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.sankuai.xm.base.lifecycle.LifecycleHelper;
import com.sankuai.xm.base.service.AndroidServiceRegistryProvider;
import com.sankuai.xm.base.service.ServiceManager;

public class IMToolsInstaller extends ContentProvider {
    private static volatile boolean initialized = false;

    @Override
    public boolean onCreate() {
        initialize(getContext());
        return true;
    }

    /**
     * This uses double-checked locking on a volatile flag, so the setup body runs at most once
     * when onCreate and a direct call race. The flag is set only after both steps finish, so an
     * exception leaves it false and a later call tries again.
     */
    public static void initialize(Context context) {
        if (!initialized) {
            synchronized (IMToolsInstaller.class) {
                if (!initialized) {
                    LifecycleHelper.getInstance().init(context, true);
                    ServiceManager.setServiceRegistryProvider(new AndroidServiceRegistryProvider());
                    initialized = true;
                }
            }
        }
    }


    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }


    @Override
    public String getType(Uri arg0) {
        return null;
    }


    @Override
    public Uri insert(Uri arg0, ContentValues arg1) {
        return null;
    }


    @Override
    public Cursor query(Uri arg0, String[] arg1, String arg2, String[] arg3,
            String arg4) {
        return null;
    }


    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2,
            String[] arg3) {
        return 0;
    }
}
