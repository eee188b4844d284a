/*
 * Base dialog fragment that shows a speech-recognition panel and copies recognizer events into it.
 * Each event callback gets the panel from the subclass's getPanel and posts its update through the
 * panel's view, so the update runs on the UI thread. The posted task fetches the panel again
 * because it may be null by the time the task runs. showConfirmDialog shows the fragment on the
 * current FragmentActivity and stores the trigger's tip text as the guide that later updates
 * reapply. showDialog dismisses the fragment, and both methods run the supplied callback after
 * their UI work.
 */
package unnamed;

import kotlin.Unit;
import com.sankuai.ngboss.baselibrary.log.ELog;
import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;

import com.sankuai.ng.rms.asr.kmp.SpeechRecognizePanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseAsrModalFragment extends DialogFragment implements NativeEventListener {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Tip text saved by the last showConfirmDialog. It is null until then, and setGuide receives
     * it after every panel update.
     */
    @Nullable
    private String guide;

    @Override

    public void onAmountChanged(double amount) {

    }

    @Nullable
    public abstract SpeechRecognizePanel getPanel();

    @Override

    public void onTokenReceived(@NotNull String result) {

        // Holding the panel as a LinearLayout is enough to post to it. The typed panel is fetched
        // again inside the task.
        LinearLayout panel = getPanel();

        if (panel != null) {

            panel.post(() -> {

                SpeechRecognizePanel panel2 = getPanel();

                if (panel2 != null) {

                    panel2.setContent(result);

                }

                SpeechRecognizePanel panel3 = getPanel();

                if (panel3 == null) {

                    return;

                }

                // Sets the guide again after each content change, using whatever showConfirmDialog
                // last stored.
                panel3.setGuide(this.guide);

            });

        }

    }

    @Override

    public void onErrorMessage(@NotNull String result) {

        LinearLayout panel = getPanel();

        // When the panel is absent the message is dropped, not queued.
        if (panel != null) {

            panel.post(() -> {

                SpeechRecognizePanel panel2 = getPanel();

                if (panel2 != null) {

                    panel2.setContent(result);

                }

                SpeechRecognizePanel panel3 = getPanel();

                if (panel3 == null) {

                    return;

                }

                panel3.setGuide(this.guide);

            });

        }

    }

    @Override

    public void onStatus(int type, @NotNull String message) {

        LinearLayout panel = getPanel();

        if (panel != null) {

            panel.post(() -> {

                SpeechRecognizePanel panel2 = getPanel();

                if (panel2 != null) {

                    panel2.setContent(message);

                }

                SpeechRecognizePanel panel3 = getPanel();

                if (panel3 == null) {

                    return;

                }

                panel3.setGuide(this.guide);

            });

        }

    }

    @Override

    public void onResult(@NotNull RecognizeState text) {

        LinearLayout panel = getPanel();

        if (panel != null) {

            panel.post(() -> {

                SpeechRecognizePanel panel2 = getPanel();

                if (panel2 != null) {

                    // Recognized text goes to the tips area, while the token, error and status
                    // callbacks write to the content area.
                    panel2.setTips(text.getText());

                }

                SpeechRecognizePanel panel3 = getPanel();

                if (panel3 == null) {

                    return;

                }

                panel3.setGuide(this.guide);

            });

        }

    }

    @Override

    public void showConfirmDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint touchPoint, @NotNull ScreenRect rect, @NotNull ResultSupplier<Unit> activity) {

        Activity currentActivity = ActivityTracker3.getCurrentActivity();

        // Showing the fragment needs a FragmentActivity for its support fragment manager. Any
        // other activity, or none, only logs.
        if (currentActivity instanceof FragmentActivity) {

            ((FragmentActivity) currentActivity).runOnUiThread(() -> {

                // Runs on the UI thread. The guide is stored after show is requested but before
                // the callback runs.
                show(((FragmentActivity) currentActivity).getSupportFragmentManager(), "ASRSlideModalFragment");

                BaseAsrModalFragment baseASRSlideModalFragment = this;

                baseASRSlideModalFragment.guide = config.getTipText();

                activity.invoke();

            });

        } else {

            ELog.info("BaseASRModalFragment", "show failed, activity is not FragmentActivity");

        }

    }

    @Override

    public void showDialog(@NotNull ASRTriggerConfig config, @NotNull TouchPoint touchPoint, @NotNull ScreenRect rect, @NotNull ResultSupplier<Unit> activity) {

        // With no panel, the fragment is not dismissed and the callback is not invoked.
        LinearLayout panel = getPanel();

        if (panel != null) {

            panel.post(() -> {

                // A failed dismiss is logged and does not stop the callback below.
                try {

                    dismiss();

                } catch (Exception e) {

                    ELog.info("BaseASRModalFragment", "hide failed, e:" + e);

                }

                activity.invoke();

            });

        }

    }

    /**
     * Has no members. The marker constructor lets the static field be built with a null argument.
     */
    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker constructor_marker) {

            this();

        }

    }

}
