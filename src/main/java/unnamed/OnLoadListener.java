/*
 * Callback interface with one no-argument onLoad method.
 */
package unnamed;

public interface OnLoadListener {
  void onLoad();
}
