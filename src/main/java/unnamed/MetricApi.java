package unnamed;

import java.util.List;

/**
 * A metric being built: tags and per-key value lists are collected, then sent as one event.
 */
public interface MetricApi {

    void send();

    MetricApi addTag(String key, String value);

    MetricApi addValues(String key, List<Float> measures);

    MetricApi setToken(String token);
}
