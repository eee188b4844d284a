/*
 * Connects a native bottom sheet view to React Native JavaScript. It creates the view, passes JS
 * props to the view with dp lengths converted to pixels, and routes commands to
 * BottomSheetCommands. It also turns the view's slide and state callbacks into events.
 * addEventEmitters installs a single callback on each view, and that callback wraps every
 * notification in an event and queues it on the UIManager's dispatcher. Each event's dispatch
 * later sends a map to JS, addressed by the view tag.
 */
package com.meituan.android.mrn.component.bottomSheet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * 原生BottomSheet组件的ViewManager，向js派发滑动与状态切换事件
 */
@ReactModule(name = RCTBottomSheetViewManager.REACT_CLASS)
public class RCTBottomSheetViewManager extends ViewGroupManager<RCTBottomSheetView> {
    static final String REACT_CLASS = "RCTBottomSheetView";

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
       // Each event name is its own registrationName, so a JS prop called onStateChanged or
       // onSlide receives it; direct events go only to the view that fired them and do not bubble.
       return MapBuilder.<String, Object>builder()
                .put(StateChangeEvent.EVENT_NAME, MapBuilder.of("registrationName", StateChangeEvent.EVENT_NAME))
                .put(SlideEvent.EVENT_NAME, MapBuilder.of("registrationName", SlideEvent.EVENT_NAME))
                .build();
    }

    @Override
    protected void addEventEmitters(@NonNull ThemedReactContext reactContext, @NonNull RCTBottomSheetView view) {
        // The dispatcher is looked up once per view and captured by the callback, so each callback
        // only has to build an event and queue it.
        final EventDispatcher dispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        view.setBottomSheetCallback(new RCTBottomSheetView.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull RCTBottomSheetView v, int state, int currentHeight) {
                // The view reports height in pixels and JS gets dp, the same unit it uses for
                // props; for example, 300 px on a density-2 screen is sent as 150.
                dispatcher.dispatchEvent(new SlideEvent(v.getId(), state, PixelUtil.toDIPFromPixel(currentHeight)));
            }

            @Override
            public void onStateChanged(@NonNull RCTBottomSheetView v, int newState) {
                dispatcher.dispatchEvent(new StateChangeEvent(v.getId(), newState));

            }
        });
    }

    @NonNull
    @Override
    protected RCTBottomSheetView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new RCTBottomSheetView(reactContext);
    }

    @Override
    public void receiveCommand(@NonNull RCTBottomSheetView root, String commandId, @Nullable ReadableArray args) {
        // String command ids go to the named-command path, and integer ids go to the id-based
        // path.
        BottomSheetCommands.dispatchNamedCommand(root,commandId,args);
    }

    @Override
    public void receiveCommand(@NonNull RCTBottomSheetView root, int commandId, @Nullable ReadableArray args) {
        BottomSheetCommands.dispatchCommand(root,commandId,args);
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        // The integer values in this map are the ids JS sends, which arrive at the int overload of
        // receiveCommand.
        return BottomSheetCommands.getCommandMap();
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @ReactProp(name = "heightAutoFitMode")
    public void setHeightAutoFitMode(RCTBottomSheetView view, int mode) {
        view.setHeightMode(mode);
    }

    @ReactProp(name = "minHeightForAutoFit")
    public void setMinHeightForAutoFit(RCTBottomSheetView view, float minHeightForAutoFit) {
        // JS gives dp and the view takes whole pixels, so the cast truncates toward zero; for
        // example, 100.5 dp at density 3 is 301.5 px, stored as 301.
        view.setMinHeightForAutoFit((int) PixelUtil.toPixelFromDIP(minHeightForAutoFit));
    }

    @ReactProp(name = "halfExpandedHeight")
    public void setHalfExpandedHeight(RCTBottomSheetView view, float halfExpandedHeight) {
        // Uses the same dp-to-pixel truncation as minHeightForAutoFit.
        view.setHalfExpandedHeight((int) PixelUtil.toPixelFromDIP(halfExpandedHeight));
    }

    @ReactProp(name = "halfExpandedEnable")
    public void setHalfExpandedEnable(RCTBottomSheetView view, boolean halfExpandedEnable) {
        view.setHalfExpandedEnable(halfExpandedEnable);
    }


    @ReactProp(name = "maskClosable")
    public void setMaskClosable(RCTBottomSheetView view, boolean flag) {
        view.setMaskClosable(flag);
    }

    /**
     * canCoalesce returns false, so JS receives every state change, even when several are queued
     * before the next flush.
     */
    private static class StateChangeEvent extends Event<StateChangeEvent> {
        /**
         * 状态切换事件
         */
        private static final String EVENT_NAME = "onStateChanged";
        private int newState;

        public StateChangeEvent(int viewTag, int newState) {
            super(viewTag);
            this.newState = newState;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            WritableMap args = Arguments.createMap();
            args.putInt("newState", this.newState);
            // The payload is {newState}, and the view tag decides which component's handler
            // receives it.
            rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, args);
        }

        @Override
        public boolean canCoalesce() {
            return false;
        }

        @Override
        public String getEventName() {
            return EVENT_NAME;
        }
    }

    /**
     * This event keeps the default coalescing, so a pending slide event for the same view can be
     * replaced by a newer one. During a fast drag, JS may therefore see only the latest position.
     */
    private static class SlideEvent extends Event<SlideEvent> {
        /**
         * 滑动事件
         */
        private static final String EVENT_NAME = "onSlide";
        private int state;
        private float currentHeight;

        public SlideEvent(int viewTag, int state,float currentHeight) {
            super(viewTag);
            this.state = state;
            this.currentHeight = currentHeight;
        }

        @Override
        public void dispatch(RCTEventEmitter rctEventEmitter) {
            WritableMap args = Arguments.createMap();
            args.putInt("state", this.state);
            // The float is widened to double because WritableMap has no float setter.
            args.putDouble("currentHeight", this.currentHeight);
            rctEventEmitter.receiveEvent(getViewTag(), EVENT_NAME, args);
        }

        @Override
        public String getEventName() {
            // The coalescing logic uses this name together with the view tag to decide which
            // queued events can merge.
            return EVENT_NAME;
        }
    }
}
