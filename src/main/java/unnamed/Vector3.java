/*
 * A mutable 3D vector that rotates itself in place by a quaternion.
 */
package unnamed;

class Vector3 {
  double x, y, z;

  Vector3(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  void set(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  /**
   * Computes q·v·q* with v as a pure quaternion and q's conjugate standing in for its inverse,
   * which holds for unit q. The first four lines form q·v, and the next three multiply by the
   * conjugate and keep the vector part. This vector is overwritten and returned for chaining.
   */
  Vector3 applyRotation(Quaternion q) {
    double ix = q.qw * x + q.qy * z - q.qz * y;
    double iy = q.qw * y + q.qz * x - q.qx * z;
    double iz = q.qw * z + q.qx * y - q.qy * x;
    double iw = -q.qx * x - q.qy * y - q.qz * z;

    x = ix * q.qw + iw * -q.qx + iy * -q.qz - iz * -q.qy;
    y = iy * q.qw + iw * -q.qy + iz * -q.qx - ix * -q.qz;
    z = iz * q.qw + iw * -q.qz + ix * -q.qy - iy * -q.qx;
    return this;
  }
}
