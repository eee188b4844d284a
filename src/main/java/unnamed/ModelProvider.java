/*
 * Single-method contract that supplies a KeepMarker model through getModel.
 */
package unnamed;

public interface ModelProvider {
    KeepMarker getModel();
}
