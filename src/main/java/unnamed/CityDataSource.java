package unnamed;

import com.sankuai.meituan.model.dao.City;

import java.util.List;

/**
 * The platform's list of cities.
 */
public interface CityDataSource {
    List<City> getCities();
}
