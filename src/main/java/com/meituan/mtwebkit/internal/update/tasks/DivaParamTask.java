/*
 * Builds the list of extra name-value parameters sent with loader requests, mixing OS and device
 * fields from Build with fields from the environment info.
 */
package com.meituan.mtwebkit.internal.update.tasks;

import android.content.Context;
import android.os.Build;

import com.meituan.met.mercury.load.bean.ExtraParamsBean;
import com.meituan.mtwebkit.internal.task.Depend;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEnv;
import unnamed.BaseTask;

public class DivaParamTask extends BaseTask<List<ExtraParamsBean>> {
    @Depend
    private MTWebViewEnvInfoTask envInfoTask;

    @Override
    protected List<ExtraParamsBean> execute() throws Throwable {
        Context context = AppEnv.getContext();
        List<ExtraParamsBean> listParam = new ArrayList<>();
        listParam.add(new ExtraParamsBean("osVersion", android.os.Build.VERSION.RELEASE));
        // userid, uuid and cityid all come from the same environment info result; cityid is turned
        // into a string.
        listParam.add(new ExtraParamsBean("userid", envInfoTask.getResult().getVersionName()));
        listParam.add(new ExtraParamsBean("uuid", envInfoTask.getResult().getUUID()));
        listParam.add(new ExtraParamsBean("cityid", String.valueOf(envInfoTask.getResult().getCityID())));
        listParam.add(new ExtraParamsBean("deviceModel",android.os.Build.MODEL));
        listParam.add(new ExtraParamsBean("manufacturer", android.os.Build.MANUFACTURER));
        // getPackageInfo can throw NameNotFoundException, which leaves execute through its throws
        // clause.
        listParam.add(new ExtraParamsBean("appVersionCode"
                ,String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode)));
        return listParam;
    }


}
