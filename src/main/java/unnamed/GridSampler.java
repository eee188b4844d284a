/*
 * Abstract base for samplers that warp a BitMatrix, with one shared default instance. A static
 * helper pulls mesh points that lie just outside an image back onto its border before sampling.
 * Concrete subclasses supply both warp methods, and getInstance returns the shared object created
 * when the class loads.
 */
package unnamed;

/**
 * Base for samplers that map image points onto a grid; holds the shared instance.
 */
public abstract class GridSampler {
  /**
   * Created eagerly when the class loads, and nothing shown replaces it, so every getInstance call
   * returns this object.
   */
  private static GridSampler instance = new GridImageSampler();

  /**
   * Moves points lying one pixel outside the image onto its edge, scanning from each end
   * until a point needs no clamping; points further outside throw.
   */
  protected static void clampMeshPoints(BitMatrix image, float[] meshPoints)
      throws LightweightException {
    int width = image.getWidth();
    int height = image.getHeight();
    boolean clampPoints = true;
    // meshPoints holds interleaved x,y pairs, so its length is expected to be even. The scan
    // continues while the last pair needed any clamp: with width 100, the pair (-1, 50) becomes
    // (0, 50) and the scan moves on, while a following (10, 20) stops it.
    for (int i = 0; i < meshPoints.length && clampPoints; i += 2) {
      // The cast truncates toward zero, so -0.5 becomes 0 and is left alone, while -1.5 becomes -1
      // and is clamped to 0.
      int x = (int)meshPoints[i];
      int y = (int)meshPoints[i + 1];
      if (x < -1 || x > width || y < -1 || y > height) {
        throw LightweightException.getInstance();
      }
      if (x == -1) {
        meshPoints[i] = 0.0f;
        clampPoints = true;
      } else if (x == width) {
        meshPoints[i] = width - 1;
        clampPoints = true;
      } else {
        clampPoints = false;
      }
      if (y == -1) {
        meshPoints[i + 1] = 0.0f;
        clampPoints = true;
      } else if (y == height) {
        meshPoints[i + 1] = height - 1;
        clampPoints = true;
      }
    }
    // Reset so the backward pass always checks at least the last pair, whatever ended the forward
    // pass.
    clampPoints = true;
    for (int i = meshPoints.length - 2; i >= 0 && clampPoints; i -= 2) {
      int x = (int)meshPoints[i];
      int y = (int)meshPoints[i + 1];
      if (x < -1 || x > width || y < -1 || y > height) {
        throw LightweightException.getInstance();
      }
      if (x == -1) {
        meshPoints[i] = 0.0f;
        clampPoints = true;
      } else if (x == width) {
        meshPoints[i] = width - 1;
        clampPoints = true;
      } else {
        clampPoints = false;
      }
      if (y == -1) {
        meshPoints[i + 1] = 0.0f;
        clampPoints = true;
      } else if (y == height) {
        meshPoints[i + 1] = height - 1;
        clampPoints = true;
      }
    }
  }

  public abstract BitMatrix warpBitmap(BitMatrix image, int dimension, int imageParam, WarpParams warpParam)
      throws LightweightException;

  public abstract BitMatrix warpMesh(BitMatrix image,
                                     int sensorWidth,
                                     int sensorHeight,
                                     float p1ToX, 
                                     float p1ToY, 
                                     float p2ToX, 
                                     float p2ToY, 
                                     float p3ToX, 
                                     float p3ToY, 
                                     float p4ToX, 
                                     float p4ToY, 
                                     float p1FromX, 
                                     float p1FromY, 
                                     float p2FromX, 
                                     float p2FromY, 
                                     float p3FromX, 
                                     float p3FromY, 
                                     float p4FromX, 
                                     float p4FromY) throws LightweightException;

  public static GridSampler getInstance() {
    return instance;
  }
}
