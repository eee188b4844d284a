package unnamed;

/**
 * The find-account host page, as its step fragments see it: moves the flow one step on or back.
 */
public interface FindAccountListener {

    /**
     * Shows the next step's fragment and advances the step bar.
     */
    void onNext();

    /**
     * Goes back one step, or leaves the flow from its first step.
     */
    void onPrevious();
}
