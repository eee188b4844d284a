package unnamed;

import io.flutter.plugin.common.MethodChannel;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.WindowManager;

import com.sankuai.mtrasdk.AssistPlatform;
import com.sankuai.mtrasdk.CustomToast;
import com.sankuai.mtrasdk.Logger2;
import com.sankuai.mtrasdk.MtraDialog;
import com.sankuai.mtrasdk.MtRaSdk;
import com.sankuai.mtrasdk.ScreenRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the assist prompts: the arrival request, push confirms, and the loading and in-session
 * windows. Prompts are tracked in openDialogs so startCapture can close them together.
 */
public class MtraDialogManager extends AssistPlatform {
  public static final MtraDialogManager INSTANCE = new MtraDialogManager();

  private FloatAlertWindow assistDialog;
  private FloatAlertWindow loadingDialog;
  private FloatAlertWindow arrivalDialog;
  private MtraDialog arrivalAlert;
  private CountUpTimer countdownTimer;

  /**
   * Prompts are added after being shown and remove themselves in their dismiss listener.
   */
  private final List<DialogInterface> openDialogs = new ArrayList<>();

  private MtraDialogManager() {
  }

  private MtraDialog.Builder createAlertBuilderFor(boolean isBackground) {
    int type;
    // A live activity hosts the dialog with window type 0. With no activity, a background request
    // gives up; otherwise the application context is used with an overlay window type.
    Context c = activityTracker == null ? null : activityTracker.getCurrentActivity();
    if (c != null) {
      type = 0;
    } else if (isBackground) {
      return null;
    } else if (!isContextAvailable()) {
      Logger2.logError("show alert failed: no context");
      return null;
    } else {
      c = context;
      type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }
    return c == null ? null : new MtraDialog.Builder(c, type);
  }

  /**
   * Only one arrival window exists at a time, so an earlier one is dismissed first.
   */
  private void showArrivalDialog(int expire, @NonNull MethodChannel.Result result) {
    if (arrivalDialog != null) {
      arrivalDialog.dismiss();
    }
    // A negative expire is treated as 0.
    if (expire < 0) {
      expire = 0;
    }
    final String title = context.getString(StringResourceIds2.ra_arrival_title_mtra);
    final TickTimer timer = new TickTimer(expire, 1000L, null);
    final FloatAlertWindow.Builder builder = new FloatAlertWindow.Builder(context)
        .setIcon(ResourceIds6.ic_app_mtra)
        .setTitle(title)
        .setNegativeButton(context.getString(StringResourceIds2.reject_mtra), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            // Each button and the timeout reply once and then cancel the timer, so a later timeout
            // cannot send a second reply.
            result.success("reject");
            timer.cancel();
            timer.setTickCallback(null);
            if (arrivalDialog != null) {
              arrivalDialog.dismiss();
              arrivalDialog = null;
            }
          }
        })
        .setPositiveButton(context.getString(StringResourceIds2.accept_mtra), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            context.startService(new Intent(context, ScreenRecordService.class));
            result.success("ok");
            timer.cancel();
            timer.setTickCallback(null);
            if (arrivalDialog != null) {
              arrivalDialog.dismiss();
              arrivalDialog = null;
            }
          }
        });
    arrivalDialog = builder.create();
    timer.setTickCallback(new TickTimer.TickCallback() {
      @Override
      public void onTick(long t) {
        if (arrivalDialog != null) {
          // The seconds suffix uses a monospace font so the title width stays steady as the count
          // changes.
          SpannableString spannableString = new SpannableString(title + "(" + t + context.getString(StringResourceIds2.seconds_mtra) + ")");
          spannableString.setSpan(new TypefaceSpan("monospace"), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          arrivalDialog.setTitle(spannableString);
        }
      }

      @Override
      public void onFinish() {
        result.success("timeout");
        timer.cancel();
        timer.setTickCallback(null);
        if (arrivalDialog != null) {
          arrivalDialog.dismiss();
          arrivalDialog = null;
        }
      }
    });
    arrivalDialog.show();
    timer.start();
    openDialogs.add(arrivalDialog);
    // A dismiss that comes from outside the buttons, such as from startCapture, stops the timer
    // but sends no reply.
    arrivalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        openDialogs.remove(dialog);
        timer.cancel();
        timer.setTickCallback(null);
      }
    });
  }

  /**
   * This is the portrait counterpart of showArrivalDialog, built as a MtraDialog. With no usable
   * host context it replies false at once.
   */
  private void showArrivalAlert(final int expire, @NonNull final MethodChannel.Result result) {
    final MtraDialog.Builder builder = createAlertBuilder();
    if (builder == null) {
      result.success(false);
      return;
    }
    final String title = context.getString(StringResourceIds2.ra_arrival_title_mtra);
    final TickTimer timer = new TickTimer(expire, 1000L, null);
    arrivalAlert = builder
        .setTitle2("")
        .setMessage(title)
        .setPositiveButton(context.getString(StringResourceIds2.accept_mtra), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            context.startService(new Intent(context, ScreenRecordService.class));
            result.success("ok");
            timer.cancel();
            timer.setTickCallback(null);
            if (arrivalAlert != null) {
              arrivalAlert.dismiss();
              arrivalAlert = null;
            }
          }
        })
        .setNegativeButton(context.getString(StringResourceIds2.reject_mtra), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface d, int which) {
            result.success("reject");
            timer.cancel();
            timer.setTickCallback(null);
            if (arrivalAlert != null) {
              arrivalAlert.dismiss();
              arrivalAlert = null;
            }
          }
        }).create();
    timer.setTickCallback(new TickTimer.TickCallback() {
      @Override
      public void onTick(long t) {
        if (arrivalAlert != null) {
          SpannableString spannableString = new SpannableString(title + "(" + t + context.getString(StringResourceIds2.seconds_mtra) + ")");
          spannableString.setSpan(new TypefaceSpan("monospace"), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          arrivalAlert.setMessage(spannableString);
        }
      }

      @Override
      public void onFinish() {
        result.success("timeout");
        timer.cancel();
        timer.setTickCallback(null);
        if (arrivalAlert != null) {
          arrivalAlert.dismiss();
          arrivalAlert = null;
        }
      }
    });
    arrivalAlert.show();
    timer.start();
    openDialogs.add(arrivalAlert);
    arrivalAlert.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        openDialogs.remove(dialog);
        timer.cancel();
        timer.setTickCallback(null);
      }
    });
  }

  @Override
  public void startCapture() {
    // Closes the in-session window, stops the elapsed timer and drops any loading window before
    // closing the tracked prompts.
    stopCapture();
    release();
    // Dismiss listeners remove entries from openDialogs, so the loop iterates over a copy to avoid
    // ConcurrentModificationException.
    List<DialogInterface> tmp = new ArrayList<>(openDialogs);
    for (DialogInterface dialog : tmp) {
      dialog.dismiss();
    }
    tmp.clear();
    openDialogs.clear();
  }

  @Override
  public void stopCapture() {
    if (assistDialog != null) {
      assistDialog.dismiss();
      assistDialog = null;
    }
    if (countdownTimer != null) {
      countdownTimer.stop();
    }
  }

  @Override
  public void release() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  @Override
  public void requestPush(String title, String content, String confirm, String cancel, @NonNull final MethodChannel.Result result) {
    // Replies false at once when no context can host the dialog; otherwise the reply is true or
    // false depending on the button.
    MtraDialog.Builder builder = createAlertBuilder();
    if (builder == null) {
      result.success(false);
    } else {
      Dialog dialog = builder.setTitle2(title)
          .setMessage(content)
          .setPositiveButton(confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              result.success(true);
            }
          })
          .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              result.success(false);
            }
          }).create();
      dialog.show();
      openDialogs.add(dialog);
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface d) {
          openDialogs.remove(d);
        }
      });
    }
  }

  @Override
  public void sendCommand(final MethodChannel confirmRequest) {
    // Both a context and a channel are required; without either, nothing is shown.
    if (context != null && confirmRequest != null) {
      assistDialog = new FloatAlertWindow.Builder(context)
          .setIcon(ResourceIds6.ic_desk_mtra)
          .setTitle(context.getString(StringResourceIds2.assisting_mtra))
          .setMessage("00:00:00")
          .setCancelable(true)
          .setPositiveButtonWithBg(
              context.getString(StringResourceIds2.terminate_mtra),
              ResourceIds6.bg_btn_round_red_mtra,
              new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                  ConfirmHelper.close(confirmRequest, false);
                }
              }
          ).create();
      assistDialog.show();

      //创建一个计时器，每秒更新一次计时文字，并开始计时
      countdownTimer = new CountUpTimer(1000L) {
        @Override
        public void onTick(long t, String elapsedTime) {
          if (assistDialog != null) {
            // The whole elapsed text is monospace so the digits do not shift as they change.
            SpannableString spannableString = new SpannableString(elapsedTime);
            spannableString.setSpan(new TypefaceSpan("monospace"),
                0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            assistDialog.setMessage(spannableString);
          }
        }

        @Override
        public void onStop() {
        }
      }.start();
    }
  }

  @Override
  public void sendRequest(@NonNull final String title, int expire, boolean showCancel, final MethodChannel confirmRequest) {
    if (context != null && confirmRequest != null) {
      // Replaces any previous loading window.
      if (loadingDialog != null) {
        loadingDialog.dismiss();
      }
      if (expire < 0) {
        expire = 0;
      }
      FloatAlertWindow.Builder builder = new FloatAlertWindow.Builder(context)
          .setIconWithRotation(ResourceIds6.ic_loading_green_mtra, true)
          .setTitle(title)
          .setPositiveButton(context.getString(StringResourceIds2.cancel_mtra), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
              ConfirmHelper.close(confirmRequest, true);
            }
          });
      loadingDialog = builder.create();
      // With expire 0, including clamped negatives, no countdown runs and the window stays until
      // something else closes it.
      if (expire > 0) {
        final TickTimer timer = new TickTimer(expire, 1000L, null);
        timer.setTickCallback(new TickTimer.TickCallback() {
          @Override
          public void onTick(long t) {
            if (loadingDialog != null) {
              SpannableString spannableString = new SpannableString(title + "(" + t + context.getString(StringResourceIds2.seconds_mtra) + ")");
              spannableString.setSpan(new TypefaceSpan("monospace"), title.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              loadingDialog.setTitle(spannableString);
            }
          }

          @Override
          public void onFinish() {
            timer.cancel();
            timer.setTickCallback(null);
            // The timeout closes the window without replying on confirmRequest.
            if (loadingDialog != null) {
              loadingDialog.dismiss();
            }
          }
        });
        timer.start();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            timer.cancel();
            timer.setTickCallback(null);
          }
        });
      }
      loadingDialog.show();
    }
  }

  @Override
  public void queryState(int expire, @NonNull MethodChannel.Result confirmRequest) {
    // With skip-confirm set, recording starts and "ok" is sent without any prompt.
    if (MtRaSdk.instance.isSkipConfirm()) {
      context.startService(new Intent(context, ScreenRecordService.class));
      confirmRequest.success("ok");
    } else if (context != null) {
      // Portrait uses the dialog alert; landscape uses the floating window.
      if (isPortrait(context)) {
        showArrivalAlert(expire, confirmRequest);
      } else {
        showArrivalDialog(expire, confirmRequest);
      }
    }
  }

  @Override
  public void setDimension(String content, int duration, int kind) {
    if (context != null) {
      CustomToast.makeToast(context, content, duration, kind > 2000 ? 1 : 0).show();
    }
  }

  private MtraDialog.Builder createAlertBuilder() {
    return createAlertBuilderFor(false);
  }
}
