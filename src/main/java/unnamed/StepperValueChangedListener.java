package unnamed;

/**
 * Told when a stepper's value changes through +/- (only on an actual change).
 */
public interface StepperValueChangedListener {

    /**
     * Called after the stepper has refreshed its state, with the value before and after.
     */
    void onChanged(int oldValue, int newValue);
}
