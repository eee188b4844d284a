/*
 * Builds one step of a condition-driven chain from a JSON description. The constructor reads the
 * step's name and type and turns each optional condition object into a filter through
 * ConditionParser. It also maps an ignore rule onto a filter. A Timeout type also picks up a fixed
 * or computed duration and replaces the name.
 */
package unnamed;

import org.json.JSONObject;

public class ChainStep<T> {
    /**
     * Raw ignore rule text; stays null when the JSON has no ignoreType key.
     */
    public String ignoreType;
    /**
     * Stays 0 when the key is absent; a present but non-numeric value gives -1.
     */
    public long duration;
    public Evaluator<DataResult> relativeDuration;
    String name;
    StepType stepType;
    ExecutionContextHolder<T> until;
    ExecutionContextHolder<T> begin;
    ExecutionContextHolder<T> take;
    ExecutionContextHolder<T> guard;
    ExecutionContextHolder<T> proceed;
    ExecutionContextHolder<T> ignorePolicy;

    public ChainStep(JSONObject metaData) {
        name = metaData.optString("name");
        String type = metaData.optString("type");
        if (metaData.has("begin")) {
            begin = parseCondition(metaData.optJSONObject("begin"));
        }
        if (metaData.has("take")) {
            take = parseCondition(metaData.optJSONObject("take"));
        }

        // A step with only a begin condition uses it as its take condition too.
        if (take == null && begin != null) {
            take = begin;
        }

        if (metaData.has("proceed")) {
            proceed = parseCondition(metaData.optJSONObject("proceed"));
        }

        if (metaData.has("guard")) {
            guard = parseCondition(metaData.optJSONObject("guard"));
        }
        if (metaData.has("until")) {
            until = parseCondition(metaData.optJSONObject("until"));
        }
        // Must run after take is resolved, since NotTakeOrBegin inverts it, including a take
        // copied from begin. An unrecognised value leaves ignorePolicy null, the same as
        // NotIgnore.
        if (metaData.has("ignoreType")) {
            ignoreType = metaData.optString("ignoreType");
            switch (ignoreType) {
                case "IgnoreAll":
                    ignorePolicy = Predicates.alwaysTrue();
                    break;
                case "NotIgnore":
                    ignorePolicy = null;
                    break;
                case "NotTakeOrBegin":
                    ignorePolicy = new InvertedFilter<>(take);
                    break;
            }
        }
        // An unrecognised type leaves stepType null.
        switch (type) {
            case "Singleton":
                stepType = StepType.Singleton;
                break;
            case "PairFirst":
                stepType = StepType.PairFirst;
                break;
            case "PairRest":
                stepType = StepType.PairRest;
                break;
            case "Timeout":
                stepType = StepType.Waiting;
                // Every Timeout step gets this fixed name, whatever the JSON said.
                name = "waiting_state";
                if (metaData.has("duration")) {
                    duration = metaData.optLong("duration", -1);
                }
                if (metaData.has("relativeDuration")) {
                    JSONObject relativeDurationJson = metaData.optJSONObject("relativeDuration");
                    if (relativeDurationJson != null) {
                        relativeDuration = ConditionParser.parse(relativeDurationJson);
                    }
                }
                break;
        }
    }

    /**
     * Returns null for a missing object or one the parser rejects, so callers can treat null as no
     * condition.
     */
    private ExecutionContextHolder parseCondition(JSONObject conditionStr) {
        if (conditionStr != null) {
            Evaluator eva = ConditionParser.parse(conditionStr);
            if (eva != null) {
                return new StreamDataFilter(eva);
            }
        }
        return null;
    }

    public enum StepType {
        Singleton,
        PairRest,
        PairFirst,
        Waiting
    }
}
