/*
 * Edit text for React Native that picks its input method by device class when it is built. On
 * tablets, a tap that ends inside the view prepares and shows an NgKeyboardDialog built lazily
 * from markText, confirmText and forbiddenDeviceKey; forbiddenDeviceKey also controls whether
 * hardware input is blocked. On other devices, a high-end platform with a valid custom keyboard
 * gets one from KeyBoardManager. On every device a no-op enter listener is installed, which
 * switches on the Enter handling of the base class.
 */
package com.sankuai.ng.business.common.mrn.ui.ngedittext;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.facebook.react.bridge.ReactContext;
import com.sankuai.ng.common.widget.EnterActionHelper;
import com.sankuai.ng.common.widget.KeyBoardManager;
import com.sankuai.ng.common.widget.NgKeyboardDialog;

import unnamed.LogUtils4;
import unnamed.PlatformUtils2;

public class ReactNgEditText extends ReactDeviceInputEditText {

    private String markText = null;
    private String confirmText = null;
    private boolean forbiddenDeviceKey = true;
    private boolean showSoftKeyboard = true;
    private NgKeyboardDialog keyboardDialog;
    private boolean showSoftKeyboardInAndroid = true;
    private KeyBoardManager.ICustomKeyBoard customKeyBoard;

    public ReactNgEditText(ReactContext context) {
        super(context);
        // Runs inside the constructor, so only field defaults are visible here; props set later
        // reach the touch listener and the dialog through fields read at tap time.
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initialize() {
        if (PlatformUtils2.isTablet()) {
            setOnTouchListener(new OnTouchListener() {
                                   @Override
                                   public boolean onTouch(View v, MotionEvent event) {
                                       LogUtils4.info("ReactNgEditText", "receive onTouch-->" + event.getAction());
                                       // 只在 ACTION_UP 时触发
                                       if (event.getAction() != MotionEvent.ACTION_UP) {
                                           // Only ACTION_UP is acted on, so a tap shows the dialog
                                           // once instead of on each move.
                                           return false;
                                       }
                                       if (isTouchWithinBounds(event) && getContext() != null) {
                                           // 在区域内触摸才触发事件
                                           LogUtils4.info("ReactNgEditText", "step1 prepare to show NgKeyboardDialog");
                                           ReactNgEditText.this.prepareKeyboard();
                                           if (showSoftKeyboardInAndroid) {
                                               getKeyboardDialog().show();
                                           }
                                       }
                                       // 不消费触摸事件
                                       return false;
                                   }
                               }
            );

            // Applied here with the default value and again whenever setForbiddenDeviceKey runs.
            setForbiddenDeviceInput(forbiddenDeviceKey);
        } else {
            if (PlatformUtils2.isHighEnd() && KeyBoardManager.getInstance().isCustomKeyBoardValid() && showSoftKeyboard) {
                customKeyBoard = KeyBoardManager.getInstance().getKeyBoard(getContext(), this, new EditText[]{this});
                if (customKeyBoard != null) {
                    customKeyBoard.setOnKeyDoneListener(new KeyBoardManager.OnKeyDoneListener() {
                        @Override
                        public void onKeyDone() {
                        }

                        @Override
                        public void onEndKeyDown(InputMode inputMode, KeyEvent keyEvent) {

                        }

                        @Override
                        public void onCustomizeButtonClick() {

                        }

                        @Override
                        public void onSwitchKeyBoardClick() {

                        }

                        @Override
                        public void onClearEditText(int i) {

                        }
                    });
                }
            }
        }
        // Even though it does nothing, a non-null listener makes the base class swallow Enter
        // key-down, strip newlines from committed text and push these imeOptions to the IME.
        setEnterActionListener(this.getImeOptions(), new EnterActionHelper.EnterActionListener() {
            @Override
            public void onEnterAction(int id, KeyEvent keyEvent) {
                //ignore
            }
        });
    }

    private NgKeyboardDialog getKeyboardDialog() {
        // The dialog is built on demand. markText, confirmText and forbiddenDeviceKey are read at that
        // moment, and their setters drop the cached dialog so the next one uses the new values.
        if (keyboardDialog == null) {
            keyboardDialog = NgKeyboardDialog.newBuilder()
                    .setEditText(this)
                    .setMarkText(markText)
                    .setForbiddenDeviceKey(forbiddenDeviceKey)
                    .setConfirmText(confirmText)
                    .setConfirmListener(new NgKeyboardDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Clearing and then restoring the same text runs setText twice, so
                            // text watchers see a change even when the content is unchanged.
                            String text = getText().toString();
                            setText("");
                            setText(text);
                        }
                    })
                    .build(getContext());
        }
        return keyboardDialog;
    }

    private boolean isTouchWithinBounds(MotionEvent event) {
        if (event == null) {
            return false;
        }
        // Coordinates are relative to the view, so with a measured width of 200 an up at x = 199
        // counts while x = 200 or x = -1 does not.
        return (event.getX() >= 0) && (event.getY() >= 0)
                && (event.getX() < getMeasuredWidth()) && (event.getY() < getMeasuredHeight());
    }

    /**
     * Runs on each qualifying tap before the dialog is shown, even when showSoftKeyboardInAndroid
     * is false.
     */
    protected void prepareKeyboard() {
        t();
    }

    @Override
    public boolean isSuggestionsEnabled() {
        // Turns off spelling suggestions for this field.
        return false;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        keyboardDialog = null;
    }

    public void setForbiddenDeviceKey(boolean forbiddenDeviceKey) {
        this.forbiddenDeviceKey = forbiddenDeviceKey;
        keyboardDialog = null;
        // Only tablets forward the flag to the hardware-input block, as initialize does.
        if (PlatformUtils2.isTablet()) {
            setForbiddenDeviceInput(forbiddenDeviceKey);
        }
    }

    public void setMarkText(String markText) {
        this.markText = markText;
        keyboardDialog = null;
    }

    public void setShowSoftKeyboard(boolean showSoftKeyboard) {
        this.showSoftKeyboard = showSoftKeyboard;
    }

    public void setShowSoftKeyboardInAndroid(boolean showSoftKeyboardInAndroid) {
        // Read on each tap, so a change applies to the next tap.
        this.showSoftKeyboardInAndroid = showSoftKeyboardInAndroid;
    }
}
