/*
 * React Native text input that sorts key events from scanners and other HID devices before the
 * input method sees them, and turns Enter into a single callback. dispatchKeyEventPreIme first
 * offers each event to the global interceptor, then either swallows hardware input, hands it to
 * KeyEventSdk, or lets it reach the IME. When an enter listener is set, Enter key-down is
 * swallowed, newlines are stripped from committed text, and a key-up schedules the listener on the
 * main-thread handler. enterActionPending keeps onEditorAction from calling it a second time, and
 * detaching cancels the scheduled call.
 */
package com.sankuai.ng.business.common.mrn.ui.ngedittext;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.facebook.react.views.textinput.ReactEditText;
import com.sankuai.erp.hid.KeyEventSdk;
import com.sankuai.erp.hid.bean.UnifiedKeyEvent;
import com.sankuai.erp.hid.device.HIDContextHelper;
import com.sankuai.erp.hid.exception.HIDException;
import com.sankuai.ng.common.hid.android.HidGlobalKeyEventInterceptor;
import com.sankuai.ng.common.widget.DeviceInputEditText;
import com.sankuai.ng.common.widget.EnterActionHelper;

import unnamed.LogUtils4;

/**
 * 原生绑定设备扫码的edittext
 * 参考 {@link com.sankuai.ng.common.widget.DeviceInputEditText}
 */

public class ReactDeviceInputEditText extends ReactEditText {

    private static final String TAG = "ReactDeviceInputEditText";
    /**
     * Set by Enter down and up, and cleared by the delayed call, by any other Enter action, by
     * onEditorAction and on detach. Trace: down sets it, up posts the call 50 ms later, an editor
     * action inside that window sees it true and skips, and the posted run calls the listener
     * once.
     */
    private boolean enterActionPending;//ACTION_DOWN拦截事件，只需要拦截一次
    private EnterActionHelper.EnterActionListener enterActionListener;
    //接用第三方SDK时使用
    private DeviceInputEditText.OnKeyPreImeListener onKeyPreImeListener;
    //forbiddenDeviceInput 和 dispatchHidEventToHidSdk 2者不可同时为true
    //是否禁止接收硬件输入
    private boolean forbiddenDeviceInput;
    //硬件事件交给HidSDK处理
    private boolean dispatchHidEventToHidSdk;
    //触发EnterAction延迟时间
    private long triggerEnterDelayMillis = 50;
    /**
     * Bound to the main looper, so the delayed enter call runs on the UI thread; it holds only
     * that call, which is why removeCallbacksAndMessages(null) can clear it all.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public ReactDeviceInputEditText(Context context) {
        super(context);

    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        LogUtils4.debug(TAG, "dispatchKeyEventPreIme:event=" + event);

        // Converted once so the global interceptor and KeyEventSdk all judge the same unified
        // event.
        UnifiedKeyEvent unifiedKeyEvent = HIDContextHelper.convertKeyEvent(event);
        //步骤1：优先处理全局拦截的事件
        if (HidGlobalKeyEventInterceptor.getInstance().dispatchGlobalKeyEvent(unifiedKeyEvent)) {
            return true;
        }

        //步骤2：处理硬件事件
        if (forbiddenDeviceInput) {
            if (KeyEventSdk.isHIDSupportHardwareInput(unifiedKeyEvent)) {
                //硬件事件全部拦截掉，不再进行向下分发
                return true;
            }
        } else if (dispatchHidEventToHidSdk) {
            try {
                // If KeyEventSdk throws, the error is logged and the event falls through to the
                // IME instead of being dropped.
                if (KeyEventSdk.isHIDSupportHardwareInput(unifiedKeyEvent)) {
                    LogUtils4.info(TAG, "DeviceInputEditText-拦截，通过handleKeyEvent进行处理");
                    KeyEventSdk.handleKeyEvent(unifiedKeyEvent);
                    //拦截给HidSDK后，分发链不再向下进行分发
                    return true;
                }
            } catch (HIDException e) {
                LogUtils4.logThrowable(TAG, e);
            }
        }

        LogUtils4.info(TAG, "DeviceInputEditText-没有进行拦截，分发到输入法");
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        LogUtils4.debug(TAG, "onCreateInputConnection:outAttrs=" + outAttrs);
        InputConnection inputConnection = super.onCreateInputConnection(outAttrs);
        // With no connection there is nothing to wrap, and the IME options below are left
        // unchanged.
        if (inputConnection == null) {
            return null;
        }

        if (enterActionListener != null) {
            // Pushes the imeOptions chosen in setEnterActionListener to the IME.
            outAttrs.imeOptions = getImeOptions();
        }
        return new InputConnectionWrapper(inputConnection, true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                // With a listener set, every newline is removed, so "12\n34" is committed as
                // "1234" and a soft-keyboard Enter never adds a line; empty text passes through
                // unchanged.
                if (!TextUtils.isEmpty(text)) {
                    String content = text.toString();
                    if (enterActionListener != null && content.contains("\n")) {
                        return super.commitText(content.replace("\n", ""), newCursorPosition);
                    }
                }
                return super.commitText(text, newCursorPosition);
            }
        };
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtils4.debug(TAG, "onDetachedFromWindow");
        // Drops any pending enter call so the listener is not run for a detached view.
        handler.removeCallbacksAndMessages(null);
        enterActionPending = false;
    }

    @Override
    public void onEditorAction(int actionCode) {
        LogUtils4.debug(TAG, "onEditorAction:actionCode=" + actionCode);
        super.onEditorAction(actionCode);
        // Passes the IME action code and a null event, unlike the key path, which passes 0 and the
        // KeyEvent; it is skipped while a hardware Enter is pending.
        if (!enterActionPending && enterActionListener != null && EnterActionHelper.isImeActionIdMatched(this, actionCode)) {
            LogUtils4.info(TAG, "onEditorAction trigger EnterActionListener");
            enterActionListener.onEnterAction(actionCode, null);
        }
        enterActionPending = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtils4.debug(TAG, "onKeyDown:keyCode=" + keyCode + ",event=" + event);
        // Consuming Enter key-down stops the base EditText from acting on it, leaving the listener
        // as the only response.
        if (enterActionListener != null && EnterActionHelper.isEnterDown(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, final KeyEvent event) {
        LogUtils4.debug(TAG, "onKeyPreIme:event=" + event);
        //接用第三方SDK时使用
        if (onKeyPreImeListener != null && onKeyPreImeListener.onKeyPreIme(keyCode, event)) {
            // A custom hook that returns true consumes the event before any Enter handling here.
            return true;
        }
        if (enterActionListener != null && EnterActionHelper.isEnter(event)) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_DOWN) {
                enterActionPending = true;
                //拦截 ACTION_DOWN
            } else if (action == KeyEvent.ACTION_UP) {
                // Cancelling first means a burst of Enter releases gives one call, timed from the
                // last release.
                handler.removeCallbacksAndMessages(null);
                enterActionPending = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils4.info(TAG, "onKeyPreIme trigger EnterActionListener");
                        enterActionListener.onEnterAction(0, event);
                        enterActionPending = false;
                    }
                }, triggerEnterDelayMillis);
            } else {
                enterActionPending = false;
            }
        }

        // The Enter branch never consumes the event; it always continues to the base class.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * edittext在6.0 系统上，onTouchEvent 的 up 事件可能抛出 java.lang.NullPointerException，
     * 此处捕获该异常以避免崩溃。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && event.getActionMasked() == MotionEvent.ACTION_UP) {
            try {
                return super.onTouchEvent(event);
            } catch (NullPointerException e) {
                //处理已启用系统键盘又点击选择键盘出现的异常
                LogUtils4.error(TAG, "onTouchEvent exception", e);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setEnterActionListener(EnterActionHelper.EnterActionListener enterActionListener) {
        // Defaults the IME action to Done.
        setEnterActionListener(EditorInfo.IME_ACTION_DONE, enterActionListener);
    }

    /**
     * @param imeOptions         imeOption
     * @param enterActionListener 由onEditorAction或者onKeyPreIme触发
     */
    public void setEnterActionListener(int imeOptions, EnterActionHelper.EnterActionListener enterActionListener) {
        // The options are set here but reach the IME only when the next input connection is
        // created.
        setImeOptions(imeOptions);
        this.enterActionListener = enterActionListener;
    }

    public EnterActionHelper.EnterActionListener getEnterActionListener() {
        return enterActionListener;
    }

    public DeviceInputEditText.OnKeyPreImeListener getOnKeyPreImeListener() {
        return onKeyPreImeListener;
    }

    public void setDispatchHidEventToHidSdk(boolean dispatchHidEventToHidSdk) {
        this.dispatchHidEventToHidSdk = dispatchHidEventToHidSdk;
    }

    public void setForbiddenDeviceInput(boolean forbiddenDeviceInput) {
        this.forbiddenDeviceInput = forbiddenDeviceInput;
    }

    public void setOnKeyPreImeListener(DeviceInputEditText.OnKeyPreImeListener onKeyPreImeListener) {
        this.onKeyPreImeListener = onKeyPreImeListener;
    }

    public void setTriggerEnterDelayMillis(long triggerEnterDelayMillis) {
        this.triggerEnterDelayMillis = triggerEnterDelayMillis;
    }

}
