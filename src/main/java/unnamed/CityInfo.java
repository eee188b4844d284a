/*
 * Exposes ids and names for the located city and the current city.
 */
package unnamed;

public interface CityInfo {
    long getLocateCityId();

    long getCityId();

    String getLocateCityName();

    String getCityName();


}
