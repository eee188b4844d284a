package unnamed;

/**
 * A source of locating triggers, started and stopped together by the trigger manager.
 */
public interface Trigger {
    void onStart();

    void onStop();
}
