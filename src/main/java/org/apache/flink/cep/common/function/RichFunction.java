package org.apache.flink.cep.common.function;

import unnamed.Configuration;
import unnamed.RuntimeContext;

public interface RichFunction extends Function {

	/**
	 * getRuntimeContext in AbstractRichFunction throws until this has been called.
	 */
	void setRuntimeContext(RuntimeContext t);

	RuntimeContext getRuntimeContext();

	void open(Configuration parameters) throws Exception;

	void close() throws Exception;
}
