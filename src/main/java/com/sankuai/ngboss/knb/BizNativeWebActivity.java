/*
 * Hosts a web page fragment inside a native screen and turns broadcasts sent by that page into
 * native actions. onCreate builds the fragment's arguments through handleIntent, which also sets
 * mUrl and mEncodedPath. onStart and onStop register and unregister the receivers, so page
 * broadcasts are handled only while the screen is started. A QR scan request stores resultAction
 * and launches the capture screen with request code 18; onActivityResult publishes the outcome
 * under that action and then clears it. The appear broadcast sets isWebDidAppear, which onDestroy
 * reads to decide whether to report a failed load.
 */
package com.sankuai.ngboss.knb;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.sankuai.ngboss.baselibrary.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;
import com.sankuai.ngboss.baselibrary.utils.GsonUtils;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;
import com.sankuai.ngboss.baselibrary.utils.WebMonitorUtils;
import com.sankuai.ngboss.knb.JsHandler.KnbBroadcastUtils;
import com.sankuai.ngboss.knb.JsHandler.PublishForResult;
import com.sankuai.ngboss.knb.JsHandler.ScanQRCodeResult;
import com.sankuai.ngboss.knb.bean.ActionData;

public class BizNativeWebActivity extends BaseActivity {
  private final String TAG = "BizNativeWebActivity";

  private TitansWebFragment mWebFragment;
  private String mEncodedPath;
  private Boolean isWebDidAppear = false;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.ng_boss_activity_webview);
    // handleIntent must run here, before the check below, because it is what fills mUrl and
    // mEncodedPath.
    mWebFragment = (TitansWebFragment) Fragment.instantiate(this, TitansWebFragment.class.getName(), handleIntent());
    getSupportFragmentManager().beginTransaction().add(R.id.ng_knb_container, mWebFragment).commitAllowingStateLoss();
    // The screen closes only when login has failed and both the deep-link url (mUrl) and the
    // extras url (mEncodedPath) are present; the fragment has already been added by then.
    if(!RuntimeEnv.ins().isLoginSuccess() && !KnbStringUtils.isEmpty(mUrl) && !KnbStringUtils.isEmpty(mEncodedPath)){
      // 异常情况  获取token失败  直接结束此页面
      ELog.error(TAG, "获取登录Token失败");
      showToast("请登录后重试");
      finish();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    registerBroadcast();
  }

  @Override
  protected void onStop() {
    super.onStop();
    unregisterBroadcast();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Monitoring is reported with value 1 only when the page never sent the appear broadcast, so
    // isWebDidAppear is still false; the appear handler reports value 0 instead.
    if(WebMonitorUtils.Companion.shouldMonitor(mEncodedPath) && !isWebDidAppear){
      // 退出容器的时候 容器内页面还未展示 错误监控上报
      WebMonitorUtils.Companion.report(RmsMonitorWebBeanAction.WebContainerObjectiveOutAction.getActionName(), 1, null, mEncodedPath);
    }
  }


  /**
   * Copies every intent extra into the fragment arguments, then lets a url taken from the
   * deep-link query overwrite the "url" key. mEncodedPath always keeps the extras value.
   */
  protected Bundle handleIntent() {
    Bundle bundle = new Bundle();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      bundle.putAll(extras);
      mEncodedPath = extras.getString("url");
    }
    Uri data = getIntent().getData();
    if (data != null) {
      try {
        String encodedQuery = data.getEncodedQuery();
        // Only the text between the first and second '#' is kept; it is appended to the query so
        // the page route survives.
        String[] split = data.toString().split("\\#");
        if (split.length > 1 && encodedQuery != null) {
          encodedQuery += ("#" + split[1]);
        }
        if (!TextUtils.isEmpty(encodedQuery) && encodedQuery.length() > 4) {
          // substring(4) drops a four-character prefix such as "url=". For example,
          // "url=a.com#/list" becomes "a.com#/list". A query of four characters or fewer leaves
          // mUrl unset.
          mUrl = encodedQuery.substring(4);
          bundle.putString("url", mUrl);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return bundle;
  }

  private String resultAction;

  /**
   * This value links the capture launch in the receiver to the branch in onActivityResult; both
   * must use the same code.
   */
  private int CAPTURE_RESULT_CODE_VALUE = 18;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (mWebFragment != null) {
      mWebFragment.onActivityResult(requestCode, resultCode, data);
    }

    if (requestCode == CAPTURE_RESULT_CODE_VALUE) {
      if (resultAction != null) {
        PublishForResult result = new PublishForResult();
        result.setAction(resultAction);
        // A cancelled scan, or one with no data, is reported to the page as a failed
        // ScanQRCodeResult rather than dropped.
        if (resultCode == Activity.RESULT_OK && data != null) {
          String scanResult = data.getStringExtra("result");
          result.setData(new ScanQRCodeResult(true, scanResult));
        } else {
          result.setData(new ScanQRCodeResult(false, "未扫描到结果"));
        }
        KnbBroadcastUtils.publish(result);
        // Clearing the action stops a later capture result from being published again under the
        // old request.
        resultAction = null;
      }
    }
  }

  @Override
  public void onBackPressed() {
    try {
      if (mWebFragment != null) {
        mWebFragment.handleBackPressed();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    String[] permissionArray = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int[] permissionArry = {PackageManager.PERMISSION_GRANTED};
    mWebFragment.onRequestPermissionsResult(requestCode, permissionArray, permissionArry);
  }

  private void registerBroadcast() {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(ExportDishFinishBroadcast.ACTION_SCAN_QRCODE);
    intentFilter.addAction(ExportDishFinishBroadcast.ACTION_CHOOSE_DISHES);
    intentFilter.addAction(ExportDishFinishBroadcast.ACTION_OPEN_NATIVE);
    intentFilter.addAction(ExportDishFinishBroadcast.ACTION_SCREEN_CHANGE);
    intentFilter.addAction(ExportDishFinishBroadcast.ACTION_H5_DIDAPPEAR);
    if (mExportDishFinishBroadcast == null) {
      mExportDishFinishBroadcast = new ExportDishFinishBroadcast();
    }
    // From Android 13 a dynamically registered receiver must declare whether it is exported. Older
    // versions instead limit senders to holders of the app-scoped permission string.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(mExportDishFinishBroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(mExportDishFinishBroadcast, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
    }
    IntentFilter intentFilterCheck = new IntentFilter();
    intentFilterCheck.addAction("erpboss:loginStore");
    intentFilterCheck.addAction("erpboss:logoutStore");
    if (mShopLoginBroadcast == null) {
      mShopLoginBroadcast = new MeituanShopLoginBroadcast();
    }
    // The login/logout receiver is registered without an export flag or permission, unlike the
    // receiver above.
    registerReceiver(mShopLoginBroadcast, intentFilterCheck);
  }

  /**
   * Mirrors registerBroadcast. The page receiver instance is kept and reused on the next onStart,
   * while the login receiver is set to null and recreated.
   */
  private void unregisterBroadcast() {
    if (mExportDishFinishBroadcast != null) {
      unregisterReceiver(mExportDishFinishBroadcast);
    }

    if (mShopLoginBroadcast != null) {
      unregisterReceiver(mShopLoginBroadcast);
      mShopLoginBroadcast = null;
    }
  }

  /**
   * Each page action carries its payload as a string in the "data" extra; every case catches its
   * own failures, so one bad payload does not affect later broadcasts.
   */
  class ExportDishFinishBroadcast extends BroadcastReceiver {
    public static final String ACTION_SCAN_QRCODE = "erpboss:scanQRCode";
    public static final String ACTION_CHOOSE_DISHES = "erpboss:chooseDishes";
    public static final String ACTION_OPEN_NATIVE = "erpbosspro:openNativePage";
    public static final String ACTION_SCREEN_CHANGE = "erpbosspro:screenOrientation";
    public static final String ACTION_H5_DIDAPPEAR = "erpbosspro:WebViewDidAppear";
    public static final String DATA_KEY = "data";
    public static final String DATA_SCREEN_LANDSCAPE = "landscape"; // 横屏
    public static final String DATA_SCREEN_PROTRAIL = "portrait"; // 竖屏

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      Log.i(TAG, "ExportDishFinishBroadcast->" + action);
      if (action == null) {
        return;
      }
      switch (action) {
        case ACTION_SCAN_QRCODE:
          try {
            // The JSON becomes a QRCodeBean whose action is stored before launch, so the capture
            // result can be routed back to the page.
            String data = intent.getStringExtra(DATA_KEY);
            QRCodeBean qrCodeBean = GsonUtils.fromJson(data, QRCodeBean.class);
            resultAction = qrCodeBean.getAction();
            CaptureActivity.lunchForResult(BizNativeWebActivity.this, CAPTURE_RESULT_CODE_VALUE, qrCodeBean);
          } catch (Exception e) {
            CaptureActivity.lunchForResult(BizNativeWebActivity.this, CAPTURE_RESULT_CODE_VALUE, null);
          }
          break;
        case ACTION_CHOOSE_DISHES:
          try {
            String data = intent.getStringExtra(DATA_KEY);
            ELog.debug(TAG, "TitansXReceiver " + action + "-> data : " + data);
            if (data != null) {
              // The received intent, with its action and extras, is passed on to start an
              // activity, but only when a payload is present.
              BizNativeWebActivity.this.startActivity(intent);
            }
          } catch (Throwable e) {
            ELog.error(TAG, "choose dish fail:" + e);
          }
          break;
        case ACTION_OPEN_NATIVE:
          try {
            String data = intent.getStringExtra(DATA_KEY);
            ELog.debug(TAG, "TitansXReceiver " + action + "-> data : " + data);
            if (data != null) {
              // The payload's url field becomes a VIEW intent limited to this app's package, so
              // only this app's activities can open it.
              Uri uri = Uri.parse(GsonUtils.fromJson(data, ActionData.class).url);
              Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
              intent1.setPackage(getPackageName());
              startActivity(intent1);
            }
          } catch (Throwable e) {
            ELog.error(TAG, "解析H5通知出错" + e);
          }
          break;
        case ACTION_SCREEN_CHANGE:
          try {
            String data = intent.getStringExtra(DATA_KEY);
            // Only the exact strings "landscape" and "portrait" change orientation; any other
            // value leaves it as it is.
            if (DATA_SCREEN_LANDSCAPE.equals(data)) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            } else if (DATA_SCREEN_PROTRAIL.equals(data)) {
              setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
          } catch (Throwable e) {
            ELog.error(TAG, "no data when receive screen change : " + e);
          }
          break;
        case ACTION_H5_DIDAPPEAR:
          try{
            // The flag is set before reporting, so a failed report still prevents onDestroy from
            // sending the not-shown report.
            isWebDidAppear = true;
            WebMonitorUtils.Companion.report(RmsMonitorWebBeanAction.WebContainerEndAction.getActionName(), 0, null, mEncodedPath);
          }catch (Exception e){
            ELog.error(TAG, "report monitor webview did appear failure : " + e);
          }
          break;
        default:
          BizNativeWebActivity.this.finish();
          break;
      }
    }
  }

  private ExportDishFinishBroadcast mExportDishFinishBroadcast;
  private MeituanShopLoginBroadcast mShopLoginBroadcast;
  private String mUrl;
}
