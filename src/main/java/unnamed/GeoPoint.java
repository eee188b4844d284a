/*
 * Holds a weighted location with radius, type, level and time, all fixed at construction, and a
 * label never set here, so it stays empty. distanceTo gives a flat-earth distance in metres,
 * isConflicting weighs it against fixed thresholds and the radii, and compareTo orders points by
 * weight.
 */
package unnamed;

public class GeoPoint implements Comparable<GeoPoint> {
  private int level;
  
  private String label = "";
  
  private double latitude;
  
  private double longitude;
  
  private long timestamp;
  
  private int radius;
  
  private int type;
  
  private double weight;
  
  public GeoPoint(double latitude, double longitude, int radius, double weight, long timestamp, int type, int level) {
    this.latitude = latitude;
    this.longitude = longitude;
    this.radius = radius;
    this.weight = weight;
    this.timestamp = timestamp;
    this.type = type;
    this.level = level;
  }
  
  // Planar approximation with an earth radius interpolated by latitude
  public double distanceTo(GeoPoint other) {
    double lat = this.latitude;
    // Goes from 6356725 at the pole (latitude 90) to 6378137 at the equator (latitude 0); only
    // this point's latitude is used, for both axes.
    double earthRadius = (90.0D - lat) * 21412.0D / 90.0D + 6356725.0D;
    // Scaled by cos(latitude) to the radius of this point's circle of latitude, so east-west
    // degrees shrink toward the poles.
    double parallelRadius = Math.cos(lat * 3.1415926535898D / 180.0D) * earthRadius;
    double dx = (other.longitude * 3.1415926535898D / 180.0D - this.longitude * 3.1415926535898D / 180.0D) * parallelRadius;
    double dy = (other.latitude * 3.1415926535898D / 180.0D - this.latitude * 3.1415926535898D / 180.0D) * earthRadius;
    return Math.sqrt(dx * dx + dy * dy);
  }
  
  public boolean isConflicting(GeoPoint other) {
    boolean bool = true;
    double d = distanceTo(other);
    if (d < 500.0D)
      return true; 
    // When exactly one level is 0: with a level-1 side, a conflict needs d below 3000 and below
    // 1.5 times either radius; otherwise d below 5000. Example: levels 0 and 1, radii 1000 and
    // 2500, d 2000: 2000 is under 3750 and 3000, so true.
    if ((this.level == 0 && other.level > 0) || (this.level > 0 && other.level == 0)) {
      if (this.level == 1 || other.level == 1) {
        if (d < this.radius * 1.5D || d < other.radius * 1.5D) {
          if (d >= 3000.0D)
            bool = false; 
          return bool;
        } 
        return false;
      } 
      if (d < 5000.0D) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
    if (this.level > 0 || other.level > 0) {
      if (d < 5000.0D || d < this.radius || d < other.radius) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
    if (d < this.radius || d < other.radius) {
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  // Higher weight sorts first
  public int compareTo(GeoPoint other) {
    return ((other.weight - this.weight > 0.0D) ? 1 : ((this.weight - other.weight > 0.0D) ? -1 : 0));
  }
  
  public int getRadius() {
    return this.radius;
  }
  
  public String getLabel() {
    return this.label;
  }
  
  public double getLatitude() {
    return this.latitude;
  }
  
  public double getLongitude() {
    return this.longitude;
  }
  
  public int getType() {
    return this.type;
  }
  
  public long getTimestamp() {
    return this.timestamp;
  }
  
  public int getLevel() {
    return this.level;
  }
  
  public double getWeight() {
    return this.weight;
  }
}
