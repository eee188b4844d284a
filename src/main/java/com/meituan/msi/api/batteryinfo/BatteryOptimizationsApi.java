/*
 * Answers isIgnoringBatteryOptimizations by asking the system PowerManager whether the calling
 * package is exempt from battery optimizations, then both reports the result through the api
 * context and returns it.
 */
package com.meituan.msi.api.batteryinfo;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;

import unnamed.AppContextHolder;
import unnamed.MsiApiContext;

public class BatteryOptimizationsApi implements IMsiApi {
  @MsiApiMethod(name = "isIgnoringBatteryOptimizations", response = BatteryOptimizationsResponse.class)
  public BatteryOptimizationsResponse isIgnoringBatteryOptimizations(MsiApiContext apiContext) {
    boolean isIgnoring = false;
    // Without a PowerManager the answer stays false; the service comes from the app context but
    // the package name from the call's own context.
    PowerManager pm = (PowerManager) AppContextHolder.getContext().getSystemService(Context.POWER_SERVICE);
    if (pm != null) {
      // below Android M there is no battery optimization, treat as ignoring
      isIgnoring = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? pm.isIgnoringBatteryOptimizations(
          apiContext.getContext().getPackageName()) : true;
    }
    BatteryOptimizationsResponse response = new BatteryOptimizationsResponse();
    response.isIgnoring = isIgnoring;
    apiContext.onSuccess(response);
    return response;
  }
}
