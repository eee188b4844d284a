/*
 * Shows a loading message in a floating window instead of a real dialog. create inflates the
 * layout with the application context, fills in the text and adds the view at once, so the dialog
 * is visible as soon as it is created. A rotation runs only while the spinner is attached to a
 * window. dismiss removes the view and then calls the listener, and cancel does the same.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.sankuai.meituan.ostoolbox.FloatWindowManager;
import com.sankuai.mtrasdk.MessageDialog;

/**
 * 简单模拟弹窗, 注意：非标准Dialog实现, 不支持设置OnCancelListener
 */
public class LoadingDialog2 implements MessageDialog {

  /**
   * The inflated view, already added to the floating window; setMessage and dismiss act on it.
   */
  private final View view;
  private DialogInterface.OnDismissListener dismissListener;

  private LoadingDialog2(View view) {
    this.view = view;
  }

  public static LoadingDialog2 create(Context context, String content) {
    // Uses the application context, so the floating view holds no reference to an activity.
    context = context.getApplicationContext();
    View view = View.inflate(context.getApplicationContext(), R.layout.dialog_loading_mtra, null);
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.gravity = Gravity.CENTER;
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

    TextView tvContent = view.findViewById(R.id.tvContent);
    tvContent.setText(content);

    final View loadingView = view.findViewById(R.id.loading);
    final Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_mtra);

    // Starting the rotation on attach and clearing it on detach keeps it from running while the
    // view is off screen.
    loadingView.addOnAttachStateChangeListener(
        new View.OnAttachStateChangeListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            loadingView.startAnimation(rotateAnimation);
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
            loadingView.clearAnimation();
          }
        });

    FloatWindowManager.getInstance().addView(view, lp);

    return new LoadingDialog2(view);
  }

  @Override
  public void cancel() {
    dismiss();
  }

  @Override
  public void setMessage(CharSequence message) {
    TextView tvContent = view.findViewById(R.id.tvContent);
    tvContent.setText(message);
  }

  @Override
  public void dismiss() {
    FloatWindowManager.getInstance().removeView(view);
    if (dismissListener != null) {
      dismissListener.onDismiss(this);
    }
  }

  @Override
  public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
    this.dismissListener = onDismissListener;
  }
}
