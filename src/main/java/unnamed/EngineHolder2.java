/*
 * Holds one shared, publicly assignable EPassportConfig in a static field.
 */
package unnamed;

public class EngineHolder2 {

    public static EPassportConfig instance;
}
