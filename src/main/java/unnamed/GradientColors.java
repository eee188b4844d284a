/*
 * Blends two gradients into this object's own arrays, so repeated calls reuse the same storage.
 * Callers reading getColors() or getPositions() see the latest blend.
 */
package unnamed;

/**
 * Simple class holding the positions and colors for a gradient. GradientColors can be
 * interpolated in place without allocations.
 */
public class GradientColors {
	private final int[] colors;
	private final float[] positions;

	public GradientColors( float[] positions, int[] colors ) {
		this.positions = positions;
		this.colors = colors;
	}

	public void interpolate( GradientColors endColors, GradientColors startColors, float progress ) {
		// Only the color counts are compared. This object's arrays and both position arrays must
		// have at least as many entries, or the loop throws ArrayIndexOutOfBoundsException.
		if ( endColors.colors.length != startColors.colors.length )
			throw new IllegalArgumentException( "Cannot interpolate between gradients. Lengths vary (" + endColors.colors.length + " vs " + startColors.colors.length + ")" );

		for ( int i = 0; i < endColors.colors.length; i++ ) {
			positions[i] = MathUtils.lerp( endColors.positions[i], startColors.positions[i], progress );
			colors[i] = ColorInterpolator.interpolateColor( progress, endColors.colors[i], startColors.colors[i] );
		}
	}

	public int[] getColors() {
		return colors;
	}

	public float[] getPositions() {
		return positions;
	}

	public int getColorCount() {
		return colors.length;
	}
}
