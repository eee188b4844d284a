/*
 * Bridges a platform prompt dialog result to MTJsPromptResult: a plain confirm or cancel reaches
 * the platform through the receiver given to the superclass, while confirm with a text answer is
 * forwarded directly.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.JsPromptResult;

import com.meituan.mtwebkit.MTJsPromptResult;
import com.meituan.mtwebkit.MTJsResult;

class JsPromptResultAdapter extends MTJsPromptResult {
    private JsPromptResult promptResult;

    public JsPromptResultAdapter(JsPromptResult promptResult) {
        // The receiver captures the constructor argument, not the field, because the field cannot
        // be read before the superclass constructor returns.
        super(new MTJsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(MTJsResult result) {
                if(result.getResult()) {
                    promptResult.confirm();
                } else {
                    promptResult.cancel();
                }
            }
        });
        this.promptResult = promptResult;
    }

    @Override
    public void confirm(String result) {
        promptResult.confirm(result);
    }
}
