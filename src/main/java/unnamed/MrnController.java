package unnamed;

/**
 * Controller of the React-Native container that MrnControllerHolder keeps for the app once a store
 * is loaded. The app's controller relies on the defaults of the container and overrides nothing.
 */
public interface MrnController {
}
