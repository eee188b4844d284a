/*
 * Event record with getters only, created through Builder. Builder copies its timestamp, type,
 * name and extras into a fresh instance on build, and its setters return the builder for chaining.
 */
package unnamed;

import java.util.Map;

public class TrackingEvent2 {
    private long timestamp;
    private String name;
    private String type;
    private Map<String,Object> extras;

    private TrackingEvent2(){}

    public String getName(){
        return name;
    }

    public long getTimestamp(){
        return timestamp;
    }

    public Map<String,Object> getExtras(){
        return extras;
    }

    public String getType(){
        return type;
    }

    public static final class Builder{

        private long timestamp;
        private String type;
        private String name;
        private Map<String,Object> extras;

        /**
         * Each build returns a new event; fields never set stay 0 or null, and the extras map
         * reference is assigned as is rather than copied.
         */
        public TrackingEvent2 build(){
            TrackingEvent2 trackingEvent = new TrackingEvent2();
            trackingEvent.timestamp = timestamp;
            trackingEvent.type = type;
            trackingEvent.name = name;
            trackingEvent.extras = extras;
            return trackingEvent;
        }

        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }
    }
}
