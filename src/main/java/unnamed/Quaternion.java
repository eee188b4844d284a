/*
 * Mutable four-component quaternion whose set methods overwrite x, y, z and w in place and return
 * this for chaining. Values come from an axis and angle, from Euler angles in one of six axis
 * orders, or from the product of two quaternions. multiplyBy multiplies the receiver by another
 * quaternion on the right.
 */
package unnamed;

import android.support.annotation.Nullable;

class Quaternion {

    double qx, qy, qz, qw;

    Quaternion() {
    }

    /**
     * Computes the Hamilton product a*b. All components are copied into locals first, so this may
     * be a or b (multiplyBy passes this as a) without early writes corrupting later terms.
     */
    Quaternion setProduct(Quaternion a, Quaternion b) {
        double qax = a.qx, qay = a.qy, qaz = a.qz, qaw = a.qw;
        double qbx = b.qx, qby = b.qy, qbz = b.qz, qbw = b.qw;

        this.qx = qax * qbw + qaw * qbx + qay * qbz - qaz * qby;
        this.qy = qay * qbw + qaw * qby + qaz * qbx - qax * qbz;
        this.qz = qaz * qbw + qaw * qbz + qax * qby - qay * qbx;
        this.qw = qaw * qbw - qax * qbx - qay * qby - qaz * qbz;

        return this;
    }

    Quaternion setAxisAngle(Vector3 axis, double angle) {
        // Uses half the angle; for a unit axis the result is a unit quaternion, e.g. an angle of
        // pi gives w = cos(pi/2) = 0 and x, y, z equal to the axis.
        double s = Math.sin(angle / 2);

        this.qx = axis.x * s;
        this.qy = axis.y * s;
        this.qz = axis.z * s;
        this.qw = Math.cos(angle / 2);

        return this;
    }

    /**
     * Returns null when euler is null or not valid; otherwise it builds the value from half-angle
     * cosines and sines, e.g. all angles 0 give c = 1, s = 0 and the identity (0, 0, 0, 1). An
     * order string matching none of the six branches leaves the components unchanged but still
     * returns this.
     */
    @Nullable
    Quaternion setEuler(Euler euler) {
        if (euler != null && euler.valid == true) {
            double c1 = Math.cos(euler.x/2);
            double c2 = Math.cos(euler.y/2);
            double c3 = Math.cos(euler.z/2);

            double s1 = Math.sin(euler.x/2);
            double s2 = Math.sin(euler.y/2);
            double s3 = Math.sin(euler.z/2);
            if ("XYZ".equals(euler.order)) {
                this.qx = s1 * c2 * c3 + c1 * s2 * s3;
                this.qy = c1 * s2 * c3 - s1 * c2 * s3;
                this.qz = c1 * c2 * s3 + s1 * s2 * c3;
                this.qw = c1 * c2 * c3 - s1 * s2 * s3;
            } else if ("YXZ".equals(euler.order)) {
                this.qx = s1 * c2 * c3 + c1 * s2 * s3;
                this.qy = c1 * s2 * c3 - s1 * c2 * s3;
                this.qz = c1 * c2 * s3 - s1 * s2 * c3;
                this.qw = c1 * c2 * c3 + s1 * s2 * s3;
            } else if ("ZXY".equals(euler.order)) {
                this.qx = s1 * c2 * c3 - c1 * s2 * s3;
                this.qy = c1 * s2 * c3 + s1 * c2 * s3;
                this.qz = c1 * c2 * s3 + s1 * s2 * c3;
                this.qw = c1 * c2 * c3 - s1 * s2 * s3;
            } else if ("ZYX".equals(euler.order)) {
                this.qx = s1 * c2 * c3 - c1 * s2 * s3;
                this.qy = c1 * s2 * c3 + s1 * c2 * s3;
                this.qz = c1 * c2 * s3 - s1 * s2 * c3;
                this.qw = c1 * c2 * c3 + s1 * s2 * s3;
            } else if ("YZX".equals(euler.order)) {
                this.qx = s1 * c2 * c3 + c1 * s2 * s3;
                this.qy = c1 * s2 * c3 + s1 * c2 * s3;
                this.qz = c1 * c2 * s3 - s1 * s2 * c3;
                this.qw = c1 * c2 * c3 - s1 * s2 * s3;
            } else if ("XZY".equals(euler.order)) {
                this.qx = s1 * c2 * c3 - c1 * s2 * s3;
                this.qy = c1 * s2 * c3 - s1 * c2 * s3;
                this.qz = c1 * c2 * s3 + s1 * s2 * c3;
                this.qw = c1 * c2 * c3 + s1 * s2 * s3;
            }
            return this;
        }
        return null;
    }

    Quaternion(double x, double y, double z, double w) {
        this.qx = x;
        this.qy = y;
        this.qz = z;
        this.qw = w;
    }

    /**
     * Multiplies this on the left, so q.multiplyBy(b) stores q*b, not b*q; quaternion products do
     * not commute.
     */
    Quaternion multiplyBy(Quaternion b) {
        return this.setProduct(this, b);
    }

    @Override
    public String toString() {
        return "Quaternion{x=" + this.qx + ", y=" + this.qy + ", z=" + this.qz + ", w=" + this.qw + '}';
    }

}
