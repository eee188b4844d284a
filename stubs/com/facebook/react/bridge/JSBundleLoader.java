// Stand-in for React Native's JSBundleLoader (the engine is not in this build): tells a
// JSBundleLoaderDelegate where to load a JS bundle from.
package com.facebook.react.bridge;

public abstract class JSBundleLoader {
    /** Hands the bundle's location to the delegate and returns the bundle's path. */
    public abstract String loadScript(JSBundleLoaderDelegate delegate);

    /** Returns the URL the bundle was loaded from, or null. */
    public String getBundleSourceURL() {
        return null;
    }
}
