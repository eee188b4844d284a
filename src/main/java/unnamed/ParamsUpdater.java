package unnamed;

/**
 * The updatable side of the passport parameters (ParamsManager.getParamsUpdater()).
 */
public interface ParamsUpdater {
}
