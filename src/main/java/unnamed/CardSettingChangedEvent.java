package unnamed;

/**
 * Posted on the app event bus after the home data-card settings change; the home page then
 * queries its data cards again.
 */
public class CardSettingChangedEvent {
}
