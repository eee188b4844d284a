package com.facebook.react.uimanager;

/**
 * Stand-in for React Native's PointerEvents (React Native is not served here): how a view takes
 * part in touch handling, as its pointerEvents style sets it.
 */
public enum PointerEvents {
    NONE,
    BOX_NONE,
    BOX_ONLY,
    AUTO
}
