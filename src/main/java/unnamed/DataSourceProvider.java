package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Implementations must return a non-null data source, per the annotation.
 */
public interface DataSourceProvider {
    @NotNull
    DataSource getDataSource();
}
