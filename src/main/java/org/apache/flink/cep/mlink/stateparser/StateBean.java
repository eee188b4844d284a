/*
 * Builds one pattern state from a JSON config. The begin, take, proceed, guard and until
 * conditions are each parsed into an expression-backed condition when their key is present. The
 * type string selects a StateBeanType, and a Timeout type also reads a fixed or expression-based
 * duration. The ignoreType value picks which events the state may skip, based on the take
 * condition. All of this work happens in the constructor, and fields stay null or zero when their
 * keys are absent.
 */
package org.apache.flink.cep.mlink.stateparser;

import org.apache.flink.cep.mlink.condition.StateConditionProxy1;
import org.apache.flink.cep.mlink.ikexpression.datameta.DataMeta;
import org.apache.flink.cep.mlink.ikexpression.expressionnode.ExpressionNode;
import org.apache.flink.cep.pattern.conditions.BooleanConditions;
import org.apache.flink.cep.pattern.conditions.IterativeCondition;
import org.apache.flink.cep.pattern.conditions.RichNotCondition;
import org.json.JSONObject;

import unnamed.ExpressionParser;

public class StateBean<T> {

    String name;

    IterativeCondition<T> begin;

    IterativeCondition<T> take;

    IterativeCondition<T> proceed;

    IterativeCondition<T> guard;

    IterativeCondition<T> until;

    public String ignoreType;

    IterativeCondition<T> ignoreCondition;

    StateBeanType type;

    public long duration;

    public ExpressionNode<DataMeta> relativeDuration;

    public enum StateBeanType{
        Singleton,
        PairRest,
        PairFirst,
        Waiting
    }

    public StateBean(JSONObject stateConfig){
        name = stateConfig.optString("name");
        String stateType = stateConfig.optString("type");

        // A key that is present but not a JSON object makes optJSONObject return null, so the
        // condition stays null.
        if(stateConfig.has("begin")) {
            begin = parseCondition(stateConfig.optJSONObject("begin"));
        }

        if(stateConfig.has("take")) {
            take = parseCondition(stateConfig.optJSONObject("take"));
        }

        // When only begin is configured, take reuses it, which also feeds the NotTakeOrBegin case
        // below.
        if(take == null && begin != null) {
            take = begin;
        }

        if(stateConfig.has("proceed")) {
            proceed = parseCondition(stateConfig.optJSONObject("proceed"));
        }

        if(stateConfig.has("guard")) {
            guard = parseCondition(stateConfig.optJSONObject("guard"));
        }

        if(stateConfig.has("until")) {
            until = parseCondition(stateConfig.optJSONObject("until"));
        }

        if(stateConfig.has("ignoreType")) {
            ignoreType = stateConfig.optString("ignoreType");
            switch (ignoreType) {
                case "NotIgnore":
                    ignoreCondition = null;
                    break;
                case "IgnoreAll":
                    ignoreCondition = BooleanConditions.trueFunction();
                    break;
                case "NotTakeOrBegin":
                    ignoreCondition = new RichNotCondition<T>(take);
                    break;
                // An unknown value keeps the string in ignoreType but leaves ignoreCondition null,
                // the same as NotIgnore.
                default:
                    break;
            }
        }

        // optString yields an empty string for a missing type, which matches no case and leaves
        // type null.
        switch (stateType) {
            case "Singleton":
                type = StateBeanType.Singleton;
                break;
            case "PairRest":
                type = StateBeanType.PairRest;
                break;
            case "PairFirst":
                type = StateBeanType.PairFirst;
                break;
            case "Timeout":
                type = StateBeanType.Waiting;
                // The configured name is replaced for every timeout state.
                name = "waiting_state";
                if(stateConfig.has("duration")) {
                    // Without the key, duration stays 0; -1 results only when the key exists but
                    // cannot be converted to a long.
                    duration = stateConfig.optLong("duration",-1);
                }
                if(stateConfig.has("relativeDuration")) {
                    JSONObject relativeDurationObj = stateConfig.optJSONObject("relativeDuration");
                    if(relativeDurationObj != null) {
                        relativeDuration = ExpressionParser.parse(relativeDurationObj);
                    }
                }
        }
    }

    private IterativeCondition parseCondition(JSONObject condition) {
        if(condition != null) {
            ExpressionNode expression = ExpressionParser.parse(condition);
            if(expression != null) {
                return new StateConditionProxy1(expression);
            }
        }
        return null;
    }
}
