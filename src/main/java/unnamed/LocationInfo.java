/*
 * Read-only view of a location: accuracy, latitude, longitude and bearing.
 */
package unnamed;

/** 定位信息 */
public interface LocationInfo {

  float getAccuracy();

  double getLatitude();

  double getLongitude();

  float getBearing();
}
