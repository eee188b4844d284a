package unnamed;

/**
 * One feature of a render layer, known to the render engine by its native id.
 */
public class FeatureLayer {

    final long id;

    FeatureLayer(long id) {
        this.id = id;
    }
}
