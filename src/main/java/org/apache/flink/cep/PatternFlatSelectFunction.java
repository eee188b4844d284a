/*
 * Callback given a match as names mapped to event lists, emitting zero or more results through the
 * collector.
 */
package org.apache.flink.cep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.flink.cep.common.function.Function;

import org.apache.flink.util.Collector;

public interface PatternFlatSelectFunction<IN, OUT> extends Function, Serializable {

	void flatSelect(Map<String, List<IN>> pattern, Collector<OUT> out) throws Exception;
}
