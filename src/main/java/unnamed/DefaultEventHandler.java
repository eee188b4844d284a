/*
 * Singleton Action whose run delegates straight to a static PresenterHost method. getInstance
 * returns the one shared instance.
 */
package unnamed;

final class DefaultEventHandler implements Action {

	private static final DefaultEventHandler INSTANCE = new DefaultEventHandler();

	private DefaultEventHandler() {}

	public static Action getInstance() {
		return INSTANCE;
	}

	@Override
	public void run() {
		PresenterHost.access$5400();
	}
}
