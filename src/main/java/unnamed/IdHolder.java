package unnamed;

/**
 * Event that carries one id; HomeTypeCheckJob posts it with the home type the server returned when
 * that differs from the cached one.
 */
public class IdHolder {

    private final int id;

    public IdHolder(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
