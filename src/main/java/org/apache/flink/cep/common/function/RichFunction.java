/*
 * Function with a lifecycle: a runtime context is injected and read back, and open and close
 * bracket its use.
 */
package org.apache.flink.cep.common.function;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.api.common.functions.RuntimeContext;

public interface RichFunction extends Function {

	void setRuntimeContext(RuntimeContext t);

	RuntimeContext getRuntimeContext();

	void open(Configuration parameters) throws Exception;

	void close() throws Exception;
}
