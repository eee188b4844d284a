// Stand-in for React Native's ViewManager (the engine is not in this build): makes and updates one
// kind of native view for React; subclasses name it and make its views.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReadableArray;

import java.util.Map;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> extends BaseJavaModule {

    @Override
    public abstract String getName();

    /** Makes a new view of this kind. */
    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes the shadow node that lays out a view of this kind. */
    public abstract C createShadowNodeInstance();

    /** Returns the class of the shadow nodes this manager makes. */
    public abstract Class<? extends C> getShadowNodeClass();

    /** Hands a view the extra data its shadow node computed. */
    public abstract void updateExtraData(T root, Object extraData);

    /** Attaches the listeners that turn the view's events into React events; none by default. */
    protected void addEventEmitters(ThemedReactContext reactContext, T view) {
    }

    /** Called when React drops the view. */
    public void onDropViewInstance(T view) {
    }

    /** Runs a command JS sent by number; none by default. */
    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    /** Runs a command JS sent by name; none by default. */
    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    /** Returns the commands JS may send, by name; none by default. */
    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    /** Returns the direct events this view sends; none by default. */
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    /** Returns the bubbling events this view sends; none by default. */
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        return null;
    }

    /** Returns the constants exported with this view; none by default. */
    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}
