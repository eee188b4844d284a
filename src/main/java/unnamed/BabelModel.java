/*
 * Holds one log record as public fields and assembles it through a fluent Builder whose setters
 * fill a single instance and return the builder for chaining; toString renders every field for
 * debugging.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class BabelModel {
    /** 日志字符串 */
    public String log;
    /** 日志自定义参数 */
    public Map<String, Object> option;
    /** 日志标签 */
    public String tag;
    /** 汇报通道 */
    public String reportChannel;
    /** 日志记录时间 */
    public Long timestamp;
    /** 日志记录token */
    public String token;
    /** 日志业务指标 */
    public Double value;

    public String details;

    public String raw;

    public Boolean lv4Local;

    public Boolean newLog;

    @Override
    public String toString() {
        return "BabelModel{" +
                "log='" + log + '\'' +
                ", option=" + option +
                ", tag='" + tag + '\'' +
                ", reportChannel='" + reportChannel + '\'' +
                ", ts=" + timestamp +
                ", token='" + token + '\'' +
                ", value=" + value +
                ", details='" + details + '\'' +
                ", raw='" + raw + '\'' +
                ", isLv4Local=" + lv4Local +
                ", isNewLog=" + newLog +
                '}';
    }

    public static class Builder {
        /**
         * The one instance every setter writes into; build returns this same object, so setter
         * calls made after build still change a model already handed out.
         */
        BabelModel model;

        public Builder() {
            model = new BabelModel();
        }

        public BabelModel build() {
            return model;
        }

        public Builder setLog(String log) {
            this.model.log = log;
            return this;
        }

        /**
         * The primitive argument is boxed, so lv4Local is never null once set, while Boolean
         * fields that were never set stay null.
         */
        public Builder setLv4Local(boolean lv4Local) {
            this.model.lv4Local = lv4Local;
            return this;
        }

        public Builder setOption(Map<String, Object> option) {
            if (option != null) {
                // Stores a shallow copy so later changes to the caller's map don't reach the
                // model; a null map is ignored, leaving any earlier option in place.
                this.model.option = new HashMap<>(option);
            }
            return this;
        }

        public Builder setReportChannel(String reportChannel) {
            this.model.reportChannel = reportChannel;
            return this;
        }

        public Builder setTag(String tag) {
            this.model.tag = tag;
            return this;
        }

        public Builder setToken(String token) {
            this.model.token = token;
            return this;
        }
    }
}
