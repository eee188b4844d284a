package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Locates the four corners of a code in a bit image and samples its module grid.
 */
public final class QrCodeLocator {

	private final ue0 image;
	private final n3g finderDetector;

	/**
	 * Creates a detector for the given image.
	 * 
	 * @param image image to detect in
	 * @throws LightweightException if the corner detector cannot be created
	 */
	public QrCodeLocator(ue0 image) throws LightweightException {
		this.image = image;
		this.finderDetector = new n3g(image);
	}

	/**
	 * Moves d one module outward along c -> d and along b -> d and returns the candidate inside
	 * the image, or null if neither is. Example: distance(a, b) = 100 and size = 20 give a module
	 * of 5; with c -> d = (30, 40), length 50, the first candidate is d + (3, 4).
	 */
	private Point2D findAlignmentPoint(Point2D a, Point2D b, Point2D c, Point2D d, int size) {

		// Move d one module further along the direction c -> d, the module size taken from a -> b
		float moduleSize = distance(a, b) / (float) size;
		// If c and d round to the same point the length is zero and the float division gives NaN
		// or infinity instead of throwing; isInside rejects such a point.
		int qcLen = distance(c, d);
		float dx = d.getXCoord() - c.getXCoord();
		float dy = d.getYCoord() - c.getYCoord();
		Point2D qcPoint1 = new Point2D(d.getXCoord() + dx / qcLen * moduleSize, d.getYCoord() + dy / qcLen * moduleSize);

		// Same along b -> d, the module size taken from a -> c
		moduleSize = distance(a, c) / (float) size;
		qcLen = distance(b, d);
		dx = d.getXCoord() - b.getXCoord();
		dy = d.getYCoord() - b.getYCoord();
		Point2D qcPoint2 = new Point2D(d.getXCoord() + dx / qcLen * moduleSize, d.getYCoord() + dy / qcLen * moduleSize);

		if (!isInside(qcPoint1)) {
			if (isInside(qcPoint2)) {
				return qcPoint2;
			}
			return null;
		}

		if (!isInside(qcPoint2)) {
			return qcPoint1;
		}

		// Both candidates are inside: keep the one whose transition counts towards c and b are most alike
		int diff1 = Math.abs(calculateTransitions(c, qcPoint1).getTransitions() - calculateTransitions(b, qcPoint1).getTransitions());
		int diff2 = Math.abs(calculateTransitions(c, qcPoint2).getTransitions() - calculateTransitions(b, qcPoint2).getTransitions()); 
		// Ties keep qcPoint1.
		return diff1 <= diff2 ? qcPoint1 : qcPoint2;
	}

	/**
	 * Same extrapolation with a separate module count per axis; when both candidates fit, the one
	 * whose transition counts lie closest to widthSize and heightSize wins, ties going to
	 * qcPoint1.
	 */
	private Point2D findAlignmentPointAsym(Point2D a, Point2D b, Point2D c, Point2D d, int widthSize, int heightSize) {


		float moduleSize = distance(a, b) / (float) widthSize;
		int alignW = distance(c, d);
		float dx = d.getXCoord() - c.getXCoord();
		float dy = d.getYCoord() - c.getYCoord();
		Point2D qcPoint1 = new Point2D(d.getXCoord() + dx / alignW * moduleSize, d.getYCoord() + dy / alignW * moduleSize);

		moduleSize = distance(a, c) / (float) heightSize;
		int alignH = distance(b, d);
		dx = d.getXCoord() - b.getXCoord();
		dy = d.getYCoord() - b.getYCoord();
		Point2D qcPoint2 = new Point2D(d.getXCoord() + dx / alignH * moduleSize, d.getYCoord() + dy / alignH * moduleSize);

		if (!isInside(qcPoint1)) {
			if (isInside(qcPoint2)) {
				return qcPoint2;
			}
			return null;
		}

		if (!isInside(qcPoint2)) {
			return qcPoint1;
		}

		int diff1 = Math.abs(widthSize - calculateTransitions(c, qcPoint1).getTransitions()) + Math.abs(heightSize - calculateTransitions(b, qcPoint1).getTransitions());
		int diff2 = Math.abs(widthSize - calculateTransitions(c, qcPoint2).getTransitions()) + Math.abs(heightSize - calculateTransitions(b, qcPoint2).getTransitions());
		return diff1 <= diff2 ? qcPoint1 : qcPoint2;
	}

	private static void countPoint(Map<Point2D, Integer> m, Point2D point) {
		// Counting relies on Point2D's equals and hashCode for the map lookup.
		Integer existingCount = m.get(point);
		int newCount = existingCount == null ? 1 : 1 + existingCount;
		m.put(point, newCount);
	}

	private static ue0 sampleGrid(ue0 image, 
			Point2D alignmentPattern,
			Point2D topRight,
			Point2D bottomLeft,
			Point2D topLeft,
			int dimX,
			int dimY) throws LightweightException {
		WarpMeshFactory warpFactory = WarpMeshFactory.getInstance();
		// Grid coordinates carry 0.5 offsets, the centres of the corner modules of a dimX by dimY
		// grid.
		return warpFactory.warpMesh(image, dimX, dimY,
				0.5f, 0.5f,
				dimX - 0.5f, 0.5f,
				dimX - 0.5f, dimY - 0.5f,
				0.5f, dimY - 0.5f,
				alignmentPattern.getXCoord(), alignmentPattern.getYCoord(),
				topLeft.getXCoord(), topLeft.getYCoord(),
				bottomLeft.getXCoord(), bottomLeft.getYCoord(),
				topRight.getXCoord(), topRight.getYCoord());
	}

	/**
	 * Walks the pixel line from a to b in Bresenham fashion and counts colour changes. Coordinates
	 * are truncated to int, the pixel at b is never read, and equal points give zero.
	 */
	private Transition2 calculateTransitions(Point2D a, Point2D b) {

		int startX = (int) a.getXCoord();
		int startY = (int) a.getYCoord();
		int endX = (int) b.getXCoord();
		int endY = (int) b.getYCoord();
		// Steep lines swap the axes so x always advances by one pixel per step.
		boolean steep = Math.abs(endY - startY) > Math.abs(endX - startX);
		if (steep) {
			int temp = startX;
			startX = startY;
			startY = temp;
			temp = endX;
			endX = endY;
			endY = temp;
		}

		int dx = Math.abs(endX - startX);
		int dy = Math.abs(endY - startY);
		// Starting the error at -dx / 2 rounds y to the nearest pixel.
		int error = -dx / 2;
		int xstep = startX < endX ? 1 : -1;
		int ystep = startY < endY ? 1 : -1;

		int transitions = 0;
		boolean inBlack = image.e(steep ? startY : startX, steep ? startX : startY);
		for (int x = startX, y = startY; x != endX; x += xstep) {
			// When steep, the coordinates are swapped back before the pixel lookup.
			boolean isBlack = image.e(steep ? y : x, steep ? x : y);
			if (isBlack != inBlack) {
				transitions++;
				inBlack = isBlack;
			}
			error += dy;
			if (error > 0) {
				// Stops early once y has reached endY.
				if (y == endY) {
					break;
				}
				y += ystep;
				error -= dx;
			}
		}

		return new Transition2(a, b, transitions);
	}

	/**
	 * <p>Locates the code in the image and samples its grid.</p>
	 *
	 * @return the sampled bits together with the four corner points
	 * @throws LightweightException if no code can be found
	 */
	public u92 detect() throws LightweightException {
		// Four points are expected. The sides measured are 0-1, 0-2, 1-3 and 2-3, so 0 and 3 are
		// opposite, as are 1 and 2.
		Point2D[] cornerPoints = finderDetector.c();

		Point2D corner0 = cornerPoints[0];
		Point2D corner1 = cornerPoints[1];
		Point2D corner2 = cornerPoints[2];
		Point2D corner3 = cornerPoints[3];

		// Order by transition counts.
		List<Transition2> listTransit = new ArrayList<>(4);
		listTransit.add(calculateTransitions(corner0, corner1));
		listTransit.add(calculateTransitions(corner0, corner2));
		listTransit.add(calculateTransitions(corner1, corner3));
		listTransit.add(calculateTransitions(corner2, corner3));
		// Ascending, so the first two entries are the sides with the fewest transitions.
		Collections.sort(listTransit, new TransitionComparator());

		Transition2 leastT = listTransit.get(0);
		Transition2 middleT = listTransit.get(1);


		// The corner shared by the two sides with the fewest transitions is counted twice
		Map<Point2D, Integer> pointA = new HashMap<>();
		countPoint(pointA, leastT.getFrom());
		countPoint(pointA, leastT.getTo());
		countPoint(pointA, middleT.getFrom());
		countPoint(pointA, middleT.getTo());

		Point2D pivotTmp = null;
		Point2D[] otherPoint = new Point2D[2];
		// Two sides sharing a corner give three keys, one counted twice. If the two lowest sides
		// are opposite, such as 0-1 and 2-3, every count is 1, no pivot is found and detection
		// throws.
		for (Map.Entry<Point2D, Integer> entry : pointA.entrySet()) {
			Point2D k = entry.getKey();
			Integer v = entry.getValue();
			if (v == 2) {
				pivotTmp = k; // if count is 2, must be the pivot corner
			} else {
				if (otherPoint[0] == null) {
					otherPoint[0] = k;
				} else {
					otherPoint[1] = k;
				}
			}
		}


		if (otherPoint[0] == null || pivotTmp == null || otherPoint[1] == null) {
			throw LightweightException.getInstance();
		}

		// Sort the three known corners
		Point2D pivot = pivotTmp;
		Point2D pivotLeft;
		Point2D pivotBottom;

		Point2D[] points = new Point2D[]{otherPoint[0], pivot, otherPoint[1]};
		Point2D.sortTriangleVertices(points);
		pivot = points[0];    // pivot corner
		pivotLeft = points[1]; // pivotLeft corner
		pivotBottom = points[2]; // pivotBottom corner

		// corner0 becomes the corner that lies on neither of the two sides
		if (pointA.containsKey(corner0)) {
			if (!pointA.containsKey(corner1)) {
				corner0 = corner1;
			} else if (!pointA.containsKey(corner2)) {
				corner0 = corner2;
			} else {
				corner0 = corner3;
			}
		}

		// Estimate the dimensions from the transitions towards the fourth corner
		int pivotLeftDist = calculateTransitions(pivotBottom, corner0).getTransitions();
		int pivotBottomDist = calculateTransitions(pivot, corner0).getTransitions();

		// Round up to an even count and add two
		int dimXB = pivotLeftDist;
		// Example: 17 transitions become 18, then 20.
		if ((dimXB & 1) == 1) {
			dimXB += 1;
		}
		dimXB += 2;

		int dimYL = pivotBottomDist;
		if ((dimYL & 1) == 1) {
			dimYL += 1;
		}

		dimYL += 2;

		// The squareness test is integer: each estimate must be under 7/4 of the other. 20 and 34
		// pass (80 < 238, 136 < 140); 20 and 36 fail (144 is not below 140).
		ue0 bits;

		// Nearly square: both sides get the same dimension
		if (dimXB * 4 < dimYL * 7 && dimYL * 4 < dimXB * 7) {
			// The smaller estimate serves as the module count for both sides.
			Point2D altCorner = findAlignmentPoint(pivotLeft, pivot, pivotBottom, corner0, Math.min(dimYL, dimXB));
			if (altCorner != null) {
				corner0 = altCorner;
			}


			// Recounted because corner0 may have moved to the extrapolated point.
			int alignW = calculateTransitions(pivotBottom, corner0).getTransitions();
			int alignH = calculateTransitions(pivot, corner0).getTransitions();

			// Larger count plus one, then rounded up to even: 17 gives 18, and 18 gives 20.
			int tempDimYL = Math.max(alignW, alignH) + 1;

			if ((tempDimYL & 1) == 1) {
				tempDimYL += 1;
			}
			dimYL = dimXB = tempDimYL;
			bits = sampleGrid(image, pivotBottom, pivotLeft, pivot, corner0, dimXB, dimYL);
		} else {
			Point2D altCorner = findAlignmentPointAsym(pivotLeft, pivot, pivotBottom, corner0, dimXB, dimYL);
			if (altCorner != null) {
				corner0 = altCorner;
			}


			int alignW = calculateTransitions(pivotBottom, corner0).getTransitions();
			int alignH = calculateTransitions(pivot, corner0).getTransitions();
			// Unlike the square branch, nothing is added before rounding up to even.
			int tempDimXB = alignW;
			int tempDimYL = alignH;
			if ((tempDimXB & 1) == 1) {
				tempDimXB += 1;
			}

			if ((tempDimYL & 1) == 1) {
				tempDimYL += 1;
			}
			dimXB = tempDimXB;
			dimYL = tempDimYL;
			bits = sampleGrid(image, pivotBottom, pivotLeft, pivot, corner0, dimXB, dimYL);
		}

		// Corners are returned in the order they were passed to sampleGrid.
		return new u92(bits, new Point2D[]{pivotBottom, pivotLeft, pivot, corner0});
	}

	private static int distance(Point2D a, Point2D b) {
		return GeometryUtils.roundToInt(Point2D.distance(a, b));
	}

	private boolean isInside(Point2D point) {
		// Accepts x from 0 and y above 0, each strictly below image.l() and image.h()
		// respectively.
		return point.getXCoord() >= 0 && point.getXCoord() < image.l() && point.getYCoord() > 0 && point.getYCoord() < image.h();
	}

	/**
	 * Simply encapsulates two points and a number of transitions between them.
	 */
	private static final class Transition2 {

		private final Point2D from;
		private final Point2D to;
		private final int transitions;

		private Transition2(Point2D from, Point2D to, int transitions) {
			this.from = from;
			this.to = to;
			this.transitions = transitions;
		}

		Point2D getFrom() {
			return from;
		}

		Point2D getTo() {
			return to;
		}

		int getTransitions() {
			return transitions;
		}

		@Override
		public String toString() {
			return from + "/" + to + '/' + transitions;
		}
	}

	private static final class TransitionComparator implements Serializable, Comparator<Transition2> {
		@Override
		public int compare(Transition2 first, Transition2 second) {
			// Counts are never negative, so the subtraction cannot overflow.
			return first.getTransitions() - second.getTransitions();
		}
	}

}
