package unnamed;

/**
 * Euler angles in radians about x, y and z, applied in the given axis order ("XYZ", "YXZ", "ZXY",
 * "ZYX", "YZX" or "XZY"); Quaternion.setEuler reads only an Euler marked valid.
 */
class Euler {
    double x, y, z;
    String order = "XYZ";
    boolean valid;

    Euler() {
    }

    Euler(double x, double y, double z, String order) {
        set(x, y, z, order);
    }

    Euler set(double x, double y, double z, String order) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.order = order;
        this.valid = true;
        return this;
    }
}
