/*
 * Callback interface with three notifications: data loaded, data updated, and reset.
 */
package unnamed;

public interface DataCallback {

	public void onDataLoaded(ImageLoadResult error);

	public void onDataUpdated(ConstraintContext request);

	public void onReset();
}
