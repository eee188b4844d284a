/*
 * Callback for a timed-out partial match, given the events matched so far, the timeout timestamp
 * and a result collector.
 */
package org.apache.flink.cep;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.flink.cep.common.function.Function;

import org.apache.flink.util.Collector;

public interface PatternFlatTimeoutFunction<IN, OUT> extends Function, Serializable {

	void timeout(
			Map<String, List<IN>> pattern,
			long timeoutTimestamp,
			Collector<OUT> out) throws Exception;
}
