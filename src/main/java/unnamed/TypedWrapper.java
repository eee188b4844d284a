/*
 * Adds nothing to DimensionHelper; it only passes the WidgetRun to the superclass constructor.
 */
package unnamed;

class TypedWrapper
    extends DimensionHelper {
    public TypedWrapper(WidgetRun widgetRun) {
        super(widgetRun);
    }
}
