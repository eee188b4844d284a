// Stand-in for React Native's JavaScriptModule (the engine is not in this build): an interface
// whose calls go to a JS module.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
