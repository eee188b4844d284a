/*
 * Callback contract for any object that accepts a shape.
 */
package unnamed;

public interface ShapeConsumer {

    void setShape(ShapeBase shape);

}
