// Stand-in for React Native's ReactEditText (the engine is not in this build): the native view
// behind a React <TextInput>; an EditText whose return key is set by name.
package com.facebook.react.views.textinput;

import android.content.Context;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

public class ReactEditText extends EditText {
    public ReactEditText(Context context) {
        super(context);
    }

    /** Sets the IME action of the return key by its JS name ("done", "go", "next", "search", "send"). */
    public void setReturnKeyType(String returnKeyType) {
        int action;
        switch (returnKeyType == null ? "" : returnKeyType) {
            case "done":
                action = EditorInfo.IME_ACTION_DONE;
                break;
            case "go":
                action = EditorInfo.IME_ACTION_GO;
                break;
            case "next":
                action = EditorInfo.IME_ACTION_NEXT;
                break;
            case "search":
                action = EditorInfo.IME_ACTION_SEARCH;
                break;
            case "send":
                action = EditorInfo.IME_ACTION_SEND;
                break;
            default:
                action = EditorInfo.IME_ACTION_UNSPECIFIED;
                break;
        }
        setImeOptions(action);
    }
}
