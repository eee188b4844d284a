/*
 * Gson type token for a Long-keyed map of dish extension info, used when parsing JSON.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.mainfeature.promotion.model.DishExtensionInfoTO;

import java.util.Map;

public final class DishSkuMapTypeToken extends TypeToken<Map<Long, ? extends DishExtensionInfoTO>> {
    DishSkuMapTypeToken() {
    }
}
