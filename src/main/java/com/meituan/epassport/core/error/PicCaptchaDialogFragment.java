/*
 * Shows a dialog with a picture captcha and a text box, and hands the typed text to a callback.
 * newInstance packs the message, event and token into arguments, and onCreateDialog reads them
 * back, inflates the layout and, when a token is present, loads the image. onCreateDialog also
 * wires the subject to the callback, and onShow wires the positive button into that subject, so
 * the subject must be subscribed before the first confirm click. A non-empty entry reaches the
 * callback and closes the dialog. An empty one only shows a toast and leaves the dialog open.
 */
package com.meituan.epassport.core.error;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.libcore.network.AccountApiProvider;
import com.meituan.epassport.network.ApiSubscriber;
import com.meituan.epassport.network.errorhanding.BizApiException;
import com.meituan.epassport.utils.ToastUtils;
import com.sankuai.meituan.retrofit2.ResponseBody;

public class PicCaptchaDialogFragment extends DialogFragment implements DialogInterface.OnShowListener {
    /**
     * Receives the typed captcha once; its return value is ignored. It is cleared in onDestroy, so
     * a late emission after destruction calls nothing.
     */
    private rx.functions.Func1<String, Void> callback;
    /**
     * Carries confirmed captcha text from the positive-button stream in onShow to the subscriber
     * set up in onCreateDialog. It is created in the constructor so it exists before either method
     * runs.
     */
    private final rx.subjects.PublishSubject<String> subject;
    private ImageView captchaImage;
    private View loadingView;
    private TextView errorView;
    private EditText captchaInput;

    /**
     * The message is an int because onCreateDialog passes it to AlertDialog.Builder.setMessage as
     * a string resource id. An empty or null captchaToken means no image is fetched and the image
     * and error views are not clickable.
     */
    public static PicCaptchaDialogFragment newInstance(int message, int verifyEvent, String captchaToken) {
        PicCaptchaDialogFragment fragment = new PicCaptchaDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("message", message);
        bundle.putInt("verify_event", verifyEvent);
        bundle.putString("captcha_token", captchaToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    public PicCaptchaDialogFragment() {
        this.subject = rx.subjects.PublishSubject.create();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.epassport_dialog_entry_image_content);

        // The defaults apply when no arguments were set: there is no message, the token is null so
        // nothing loads, and the event is 0.
        String captchaToken = null;
        int verifyEvent = 0;
        if (getArguments() != null) {
            builder.setMessage(getArguments().getInt("message"));
            captchaToken = getArguments().getString("captcha_token");
            verifyEvent = getArguments().getInt("verify_event");
        }

        // Get the layout inflater
        View view = getActivity().getLayoutInflater().inflate(R.layout.epassport_dialog_captcha, null);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        builder.setView(view)
                // Add action buttons
                .setPositiveButton(R.string.epassport_dialog_confirm, null)
                .setNegativeButton(R.string.epassport_dialog_cancel, null);
        // These views are looked up before the click bindings and loadCaptcha, which use them.
        // loadCaptcha's subscriber also toggles loadingView, captchaImage and errorView.
        captchaImage = (ImageView) view.findViewById(R.id.captcha_image);
        loadingView = view.findViewById(R.id.biz_captcha_loading_progress);
        errorView = (TextView) view.findViewById(R.id.captcha_error);
        captchaInput = (EditText) view.findViewById(R.id.captcha);
        if (!TextUtils.isEmpty(captchaToken)) {
            final String token = captchaToken;
            final int event = verifyEvent;
            // Tapping the image fetches a fresh captcha with the same token and event, so the user
            // can swap an unreadable picture.
            com.jakewharton.rxbinding.view.RxView.clicks(captchaImage).subscribe(new rx.functions.Action1() {

                public void retry(Void aVoid) {
                    PicCaptchaDialogFragment.this.loadCaptcha(token, event);
                }

                @Override
                public void call(Object value) {
                    this.retry((Void) value);
                }
            });

            // The error text is tappable too, so a failed load can be retried from the only
            // visible view.
            com.jakewharton.rxbinding.view.RxView.clicks(errorView).subscribe(new rx.functions.Action1() {

                public void retry(Void aVoid) {
                    PicCaptchaDialogFragment.this.loadCaptcha(token, event);
                }

                @Override
                public void call(Object value) {
                    this.retry((Void) value);
                }
            });
            loadCaptcha(captchaToken, verifyEvent);
        }

        // The listener lets onShow bind the positive button after the dialog is shown, since the
        // button can only be fetched from the shown dialog.
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(this);

        // This empty-text filter repeats the one in onShow, so only non-empty text reaches the
        // callback. The dialog is dismissed after the callback runs, even when no callback is set.
        this.subject.filter(new rx.functions.Func1() {
            public Boolean isNotEmpty(String s) {
                return !android.text.TextUtils.isEmpty(s);
            }

            @Override
            public Object call(Object value) {
                return this.isNotEmpty((String) value);
            }
        }).subscribe(new rx.functions.Action1() {
            public void notifyResult(String o) {
                if (PicCaptchaDialogFragment.this.callback != null) {
                    PicCaptchaDialogFragment.this.callback.call(o);
                }
                PicCaptchaDialogFragment.this.dismiss();
            }

            @Override
            public void call(Object value) {
                this.notifyResult((String) value);
            }
        });
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
    }

    /**
     * Fetches the captcha image for the token and event. The request runs on the IO scheduler and
     * the result is handled on the main thread, where the views are changed. Each call starts a
     * new request, so rapid taps can overlap; the last response to arrive sets the visible image.
     */
    private void loadCaptcha(String captchaToken, int verifyEvent) {
        AccountApiProvider.getApi().captcha(captchaToken, verifyEvent).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<ResponseBody>(getActivity()) {
            @Override
            protected void onSuccess(ResponseBody t) {
                this.showCaptcha(t);
            }

            @Override
            public void onStart() {
                super.onStart();
                PicCaptchaDialogFragment.this.loadingView.setVisibility(View.VISIBLE);
                PicCaptchaDialogFragment.this.captchaImage.setVisibility(View.GONE);
                PicCaptchaDialogFragment.this.errorView.setVisibility(View.GONE);
            }

            protected void showCaptcha(ResponseBody body) {
                PicCaptchaDialogFragment.this.loadingView.setVisibility(View.GONE);
                PicCaptchaDialogFragment.this.captchaImage.setVisibility(View.VISIBLE);
                PicCaptchaDialogFragment.this.errorView.setVisibility(View.GONE);
                Bitmap bitmap;
                // The body is closed in finally whether decoding succeeds or throws, and errors
                // from close are swallowed so they cannot replace a decode error.
                try {
                    bitmap = BitmapFactory.decodeStream(body.source());
                } finally {
                    try {
                        body.close();
                    } catch (Exception ignored) {
                    }
                }
                PicCaptchaDialogFragment.this.captchaImage.setImageBitmap(bitmap);
            }

            @Override
            protected void onFailure(BizApiException e) {
                PicCaptchaDialogFragment.this.loadingView.setVisibility(View.GONE);
                PicCaptchaDialogFragment.this.captchaImage.setVisibility(View.GONE);
                PicCaptchaDialogFragment.this.errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final AlertDialog d = (AlertDialog) this.getDialog();

        if (null == d) {
            return;
        }

        // -1 is DialogInterface.BUTTON_POSITIVE. share() lets the two chains below use one click
        // binding instead of each installing its own listener on the button. Because the binding
        // replaces the button's click handling, a confirm click no longer closes the dialog by
        // itself. An empty entry therefore leaves it open.
        rx.Observable<Void> positiveClicks = com.jakewharton.rxbinding.view.RxView.clicks(d.getButton(-1)).share();
        positiveClicks.filter(new rx.functions.Func1() {
            public Boolean isCaptchaEmpty(Void aVoid) {
                return TextUtils.isEmpty(PicCaptchaDialogFragment.this.captchaInput.getText());
            }

            @Override
            public Object call(Object value) {
                return this.isCaptchaEmpty((Void) value);
            }
        }).subscribe(new rx.functions.Action1() {
            public void showEmptyError(Void aVoid) {
                ToastUtils.show(getActivity(), getActivity().getString(R.string.epassport_dialog_captcha_is_null));
            }

            @Override
            public void call(Object value) {
                this.showEmptyError((Void) value);
            }
        });
        // Each confirm click reads the current text and pushes it into subject when it is not
        // empty. For example, typing "ab12" emits "ab12", which reaches callback, and then the
        // dialog is dismissed.
        positiveClicks.map(new rx.functions.Func1() {
            public String readCaptchaText(Void aVoid) {
                return PicCaptchaDialogFragment.this.captchaInput.getText().toString();
            }

            @Override
            public Object call(Object value) {
                return this.readCaptchaText((Void) value);
            }
        }).filter(new rx.functions.Func1() {
            public Boolean isNotEmpty(String s) {
                return !TextUtils.isEmpty(s);
            }

            @Override
            public Object call(Object value) {
                return this.isNotEmpty((String) value);
            }
        }).subscribe((rx.Observer) subject);
    }

    /**
     * Returns this so the call can be chained after newInstance. The callback is held only until
     * onDestroy.
     */
    public PicCaptchaDialogFragment setCallback(rx.functions.Func1<String, Void> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
