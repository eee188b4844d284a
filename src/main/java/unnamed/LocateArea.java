package unnamed;

/**
 * The area the user was last located in: its id, name and city id.
 */
public class LocateArea {
    public long id;
    public String name;
    public long cityId;
}
