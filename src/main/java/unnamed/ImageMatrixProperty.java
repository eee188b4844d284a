/*
 * Property exposing an ImageView's image matrix for animation. get copies the matrix into one
 * reused instance, so each call overwrites the previous result; copy it to keep it.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property<ImageView, Matrix> {

    private final Matrix matrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        matrix = new Matrix();
    }

    @Override
    public Matrix get(ImageView view) {
        matrix.set(view.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(ImageView view, Matrix matrix) {
        view.setImageMatrix(matrix);
    }
}
