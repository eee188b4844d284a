package unnamed;

public interface Preparable {

    /**
     * Readiness is reported separately by isReady, not only by this result.
     */
    boolean prepare();

    /**
     *
     * @return preparation finished
     */
    boolean isReady();
}
