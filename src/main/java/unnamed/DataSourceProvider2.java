package unnamed;

/**
 * Implementations expose one data source typed by K and A.
 */
public interface DataSourceProvider2<K, A> {

    public p60<K, A> getDataSource();

}
