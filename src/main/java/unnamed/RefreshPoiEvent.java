package unnamed;

/**
 * Posted on the event bus when the RN bridge asks native pages to reload the current store's data.
 */
public class RefreshPoiEvent {
}
