package unnamed;

/**
 * Host of the find-password steps: each step fragment calls it to move on to the next step, and
 * the last one to end the flow.
 */
public interface VerifyListener {

    /** Shows the next step of the flow. */
    void nextStep();

    /** Ends the flow once the password has been reset. */
    void onFinish();
}
