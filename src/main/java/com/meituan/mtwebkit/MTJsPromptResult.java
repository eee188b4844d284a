package com.meituan.mtwebkit;

/**
 * The user's answer to a JavaScript prompt: confirm with the entered text, or cancel.
 */
public class MTJsPromptResult extends MTJsResult {
    private String stringResult;

    public MTJsPromptResult(ResultReceiver receiver) {
        super(receiver);
    }

    /** Confirms the prompt with the entered text. */
    public void confirm(String result) {
        stringResult = result;
        confirm();
    }

    /** The entered text, or null before confirm(String). */
    public String getStringResult() {
        return stringResult;
    }
}
