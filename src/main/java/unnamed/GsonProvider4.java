/*
 * Supplies one shared Gson configured with custom deserializers for Deal, Order, Filter, Topic and
 * Poi. getInstance creates the provider lazily under the class lock. getGson builds the Gson from
 * the prepared builder on first use, and later calls reuse it.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sankuai.meituan.model.dao.Deal;
import com.sankuai.meituan.model.dao.Order;
import com.sankuai.meituan.model.dao.Poi;
import com.sankuai.meituan.model.datarequest.deal.DealDeserializer;
import com.sankuai.meituan.model.datarequest.dealfilter.Filter;
import com.sankuai.meituan.model.datarequest.dealfilter.FilterDeserializer;
import com.sankuai.meituan.model.datarequest.order.OrderDeserializer;
import com.sankuai.meituan.model.datarequest.poi.PoiDeserializer;
import com.sankuai.meituan.model.datarequest.topic.Topic;
import com.sankuai.meituan.model.datarequest.topic.TopicDeserializer;

public class GsonProvider4 {
    private static GsonProvider4 instance;
    private final GsonBuilder gsonBuilder;
    private Gson gson;

    private GsonProvider4() {
        this.gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Deal.class, new DealDeserializer());
        gsonBuilder.registerTypeAdapter(Order.class, new OrderDeserializer());
        gsonBuilder.registerTypeAdapter(Filter.class, new FilterDeserializer());
        gsonBuilder.registerTypeAdapter(Topic.class, new TopicDeserializer());
        // All adapters are registered here before any create() call, so the built Gson sees all
        // five.
        gsonBuilder.registerTypeAdapter(Poi.class, new PoiDeserializer());
    }

    public synchronized static GsonProvider4 getInstance() {
        if (instance == null) {
            instance = new GsonProvider4();
        }
        return instance;
    }

    public Gson getGson() {
        // The outer null check skips the lock once the Gson exists. The inner check stops two
        // threads that both saw null from each building their own Gson.
        if (gson == null) {
            synchronized (this) {
                if (gson == null) {
                    gson = gsonBuilder.create();
                }
            }
        }
        return gson;
    }
}
