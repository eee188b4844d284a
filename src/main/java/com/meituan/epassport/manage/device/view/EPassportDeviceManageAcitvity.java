/*
 * Hosts EPassportDeviceManageFragment in a title-less activity, placing it into the container of a
 * shared common layout when the activity is created.
 */
package com.meituan.epassport.manage.device.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import unnamed.IdRes4;
import unnamed.LayoutRes2;

public class EPassportDeviceManageAcitvity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; after content is added the
        // request throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutRes2.epassport_activity_common_layout);
        getSupportFragmentManager().beginTransaction().replace(IdRes4.container, EPassportDeviceManageFragment.newInstance()).commit();
    }
}
