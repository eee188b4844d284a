/*
 * Carries the generic type Map<Long, ? extends SurveysTO> so Gson can decode stored survey maps.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.sankuai.ngboss.mainfeature.common.model.SurveysTO;

import java.util.Map;

public final class SurveyTypeToken extends TypeToken<Map<Long, ? extends SurveysTO>> {
    SurveyTypeToken() {
    }
}
