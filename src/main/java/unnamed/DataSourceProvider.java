/*
 * Declares a supplier of a DataSource whose one method is marked never to return null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import com.sankuai.ng.rms.common.kmp.mediapicker.data.DataSource;

public interface DataSourceProvider {
    @NotNull
    DataSource getDataSource();
}
