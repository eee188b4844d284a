/*
 * Routes React Native commands for an RCTBottomSheetView to its show or close methods, looked up
 * either by numeric id or by name. Both dispatchers reach the same two handlers, which read
 * positional booleans from the command arguments.
 */
package com.meituan.android.mrn.component.bottomSheet;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;

import java.util.Map;

public class BottomSheetCommands {
    /**
     * These ids must match the case labels in dispatchCommand, or a mapped name would hit the
     * default branch and throw.
     */
    public static Map<String, Integer> getCommandMap() {
        return MapBuilder.of("show", 1,
                "close", 2);
    }

    public static <T> void dispatchCommand(RCTBottomSheetView view, int commandId, ReadableArray args) {
        Assertions.assertNotNull(view);
        Assertions.assertNotNull(args);
        switch (commandId) {
            case 1:
                showSheet(view, args);
                break;
            case 2:
                closeSheet(view, args);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %d received by %s.",
                        commandId,
                        view.getClass().getSimpleName()));
        }
    }

    public static <T> void dispatchNamedCommand(RCTBottomSheetView view, String commandId, ReadableArray args) {
        Assertions.assertNotNull(view);
        Assertions.assertNotNull(args);
        // A null commandId throws NullPointerException here, since switching on a String
        // dereferences it.
        switch (commandId) {
            case "show":
                showSheet(view, args);
                break;
            case "close":
                closeSheet(view, args);
                break;
            default:
                throw new IllegalArgumentException(String.format("Unsupported command %s received by %s.",
                        commandId,
                        view.getClass().getSimpleName()));
        }
    }

    private static void showSheet(RCTBottomSheetView view, ReadableArray args) {
        // Expects booleans at index 0 and 1, so the arguments [true, false] call show(true,
        // false).
        boolean useSpring = args.getBoolean(0);
        boolean fix = args.getBoolean(1);
        view.show(useSpring, fix);
    }

    private static void closeSheet(RCTBottomSheetView view, ReadableArray args) {
        // Only index 0 is read, and any further entries are ignored.
        boolean useSpring = args.getBoolean(0);
        view.close(useSpring);
    }
}
