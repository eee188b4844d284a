/*
 * Holds the settings of a Lottie polystar shape, either a star or a polygon. It keeps a name, a
 * type, a position provider and values of type ci for point count, rotation, inner and outer
 * radius, and inner and outer roundness, all in final fields set once by the constructor.
 * createAnimation turns the shape into a PolystarNode for a given drawable and layer, passing this
 * shape as its source. PolystarType maps numeric codes to the two kinds.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.LottieDrawable;

public class PolystarShape implements LottieLayerFactory
{
    private final String name;
    private final PolystarType type;
    private final ci points;
    private final DataSourceProvider2<PointF, PointF> position;
    private final ci rotation;
    private final ci innerRadius;
    private final ci outerRadius;
    private final ci innerRoundness;
    private final ci outerRoundness;

    /**
     * References are stored as given, with no null checks.
     */
    public PolystarShape(final String name, final PolystarType type, final ci points, final DataSourceProvider2<PointF, PointF> position, final ci rotation, final ci innerRadius, final ci outerRadius, final ci innerRoundness, final ci outerRoundness) {
        super();
        this.name = name;
        this.type = type;
        this.points = points;
        this.position = position;
        this.rotation = rotation;
        this.innerRadius = innerRadius;
        this.outerRadius = outerRadius;
        this.innerRoundness = innerRoundness;
        this.outerRoundness = outerRoundness;
    }

    /**
     * A new node is built on each call; nothing is cached.
     */
    @Override
    public TreeNode createAnimation(final LottieDrawable drawable, final q60 layer) {
        return new PolystarNode(drawable, layer, this);
    }

    public ci getInnerRadius() {
        return this.innerRadius;
    }

    public ci getInnerRoundness() {
        return this.innerRoundness;
    }

    public String getName() {
        return this.name;
    }

    public ci getOuterRadius() {
        return this.outerRadius;
    }

    public ci getOuterRoundness() {
        return this.outerRoundness;
    }

    public ci getPoints() {
        return this.points;
    }

    public DataSourceProvider2<PointF, PointF> getPosition() {
        return this.position;
    }

    public ci getRotation() {
        return this.rotation;
    }

    public PolystarType getType() {
        return this.type;
    }

    /**
     * Code 1 is Star and code 2 is Polygon.
     */
    public enum PolystarType
    {
        Star(1), 
        Polygon(2);

        private final int value;

        private PolystarType(final int value) {
            this.value = value;
        }

        /**
         * A linear scan over values(): fromValue(2) returns Polygon, while an unknown code such as
         * 3 returns null, which callers must handle.
         */
        public static PolystarType fromValue(final int n) {
            final PolystarType[] values = values();
            for (int length = values.length, i = 0; i < length; ++i) {
                final PolystarType polystarType = values[i];
                if (polystarType.value == n) {
                    return polystarType;
                }
            }
            return null;
        }
    }
}
