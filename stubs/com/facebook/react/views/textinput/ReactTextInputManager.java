// Stand-in for React Native's ReactTextInputManager (the engine is not in this build): the
// manager of React <TextInput>s, which are ReactEditTexts; it runs the focus and blur commands.
package com.facebook.react.views.textinput;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

public class ReactTextInputManager extends BaseViewManager<ReactEditText, LayoutShadowNode> {
    @Override
    public String getName() {
        return "AndroidTextInput";
    }

    @Override
    public ReactEditText createViewInstance(ThemedReactContext context) {
        return new ReactEditText(context);
    }

    @Override
    public LayoutShadowNode createShadowNodeInstance() {
        return new LayoutShadowNode();
    }

    @Override
    public Class<? extends LayoutShadowNode> getShadowNodeClass() {
        return LayoutShadowNode.class;
    }

    @Override
    public void updateExtraData(ReactEditText view, Object extraData) {
    }

    /** Returns a new map of the direct events a text input sends; subclasses add theirs. */
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.newHashMap();
    }

    /** Focuses the input on "focus" and clears its focus on "blur". */
    @Override
    public void receiveCommand(ReactEditText reactEditText, String commandId, ReadableArray args) {
        if ("focus".equals(commandId)) {
            reactEditText.requestFocus();
        } else if ("blur".equals(commandId)) {
            reactEditText.clearFocus();
        }
    }
}
