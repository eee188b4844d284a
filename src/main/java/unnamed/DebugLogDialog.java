/*
 * Collects log messages in a shared static buffer and shows them in one dialog sized to most of
 * the screen. appendLog can add text at any time; show reuses the cached dialog but builds a new
 * one when there is none or its owner activity is finishing or destroyed. The dismiss listener
 * clears the cache, so the next show after a dismissal builds a fresh dialog. The buffer text is
 * copied into the view when the dialog is created, and reset empties it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class DebugLogDialog extends Dialog{

  private static DebugLogDialog instance;

  private static StringBuffer logBuffer=new StringBuffer();

  public static void reset(){
    if(instance!=null && instance.isShowing()){
      instance.dismiss();
      instance=null;
    }
    // The buffer is emptied even when no dialog is showing, but a dialog that exists and is hidden
    // keeps its cached instance.
    logBuffer.delete(0,logBuffer.length());
  }


  public static void show(Context context){
    if(instance==null){
      instance = new DebugLogDialog(context);
      instance.setOnDismissListener(DebugLogDialog::clearInstance);
    }
    Activity activity = instance.getOwnerActivity();
    if(activity!=null && (activity.isDestroyed() || activity.isFinishing()) ){
      instance = new DebugLogDialog(context);
      instance.setOnDismissListener(DebugLogDialog::clearInstance);
    }


    instance.show();
  }

  public DebugLogDialog(@NonNull Context context){
    super(context);
  }




  static void clearInstance(DialogInterface dialog){
    instance = null;
  }
  @Override
  protected void onCreate(Bundle savedInstanceState){
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(com.sankuai.ehcore.R.layout.ehcore_debug_logcat);

    WindowManager.LayoutParams wlp = getWindow().getAttributes();
    WindowManager m = getWindow().getWindowManager();
    DisplayMetrics dm = new DisplayMetrics();
    m.getDefaultDisplay().getMetrics(dm);
    int screenWidth  =dm.widthPixels;
    int screenHeight =dm.heightPixels;

    // Example: a 1080×1920 display gives a 972×1536 window.
    wlp.width  = (int)(screenWidth *0.9);
    wlp.height = (int)(screenHeight*0.8);

    getWindow().setAttributes(wlp);

    TextView tvLog= findViewById(com.sankuai.ehcore.R.id.debug_tv_log);
    tvLog.setTextIsSelectable(true);
    tvLog.setText(logBuffer.toString());

  }

  public static void appendLog(String msg){
    // Two newlines go before every message, so entries are split by a blank line and the text also
    // opens with one.
    logBuffer.append("\n\n").append(msg);
  }

}
