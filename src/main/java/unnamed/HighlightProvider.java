/*
 * Contract that exposes an l51 data object and two highlight limits.
 */
package unnamed;

public interface HighlightProvider {
    l51 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
