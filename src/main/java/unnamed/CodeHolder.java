/*
 * Wraps a single int given at construction and exposes it read-only, with no way to change it
 * afterwards.
 */
package unnamed;

public class CodeHolder {

    private int value;

    public CodeHolder(int value){
        this.value=value;
    }

    public int getValue(){
        return value;
    }
}
