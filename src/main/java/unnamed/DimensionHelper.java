/*
 * A dimension dependency node whose orientation depends on whether its widget run is a Guideline.
 * It resolves only once and then notifies its dependents.
 */
package unnamed;

class DimensionHelper extends DimensionDependency {
    public int measure;

    public DimensionHelper(WidgetRun wr) {
        super(wr);
        if (wr instanceof Guideline) {
            this.orientation = Orientation.HORIZONTAL_DIMENSION;
        } else {
            this.orientation = Orientation.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int value) {
        // The first resolve wins, and later values are ignored.
        if (this.resolved) {
            return;
        }
        this.resolved = true;
        this.value = value;
        // Dependents are notified only after value and resolved are set, so they can read the
        // final value.
        for (DimensionDependent node : dependents) {
            node.onDependencyChanged(node);
        }
    }
}
