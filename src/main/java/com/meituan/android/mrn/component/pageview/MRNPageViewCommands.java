/*
 * Maps the page view commands didAppear and didDisappear to the ids 1 and 2, and routes either
 * form of a command, numeric or string, to the view's shown or hidden callback.
 */
package com.meituan.android.mrn.component.pageview;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public class MRNPageViewCommands {
    /**
     * The ids in this map must match the case labels of the numeric receiveCommand, or commands
     * sent by id will be dropped.
     */
    public static Map<String, Integer> getCommandsMap() {
        Map<String, Integer> exported = MapBuilder.newHashMap();
        exported.put("didAppear", 1);
        exported.put("didDisappear", 2);
        return exported;
    }

    public static void receiveCommand(MRNPageView view, int commandId, ReadableArray args){
        if (view == null) {
            return;
        }
        // An unknown id falls through the switch and does nothing; a null view is ignored the same
        // way.
        switch (commandId) {
            case 1:
                view.onViewShown();
                break;
            case 2:
                view.onViewHidden();
                break;
        }
    }

    public static void receiveCommand(MRNPageView view, String commandId, ReadableArray args) {
        if (view == null) {
            return;
        }
        switch (commandId) {
            case "didAppear":
                view.onViewShown();
                break;
            case "didDisappear":
                view.onViewHidden();
                break;
            default:
                break;
        }
    }
}
