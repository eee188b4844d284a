/*
 * Modes that each hold a fixed int code, read back by getValue.
 */
package unnamed;

public enum OrderMode {
    Auto(0),
    Order2D(1),
    Order3D(100),
    OrderSymbol(200);

    private int value;
    OrderMode(int value){
       this.value = value;
    }

    public int getValue() {
        return value;
    }
}
