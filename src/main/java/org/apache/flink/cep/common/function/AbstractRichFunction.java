/*
 * Base for rich functions: it keeps the runtime context handed in by setRuntimeContext and gives
 * empty open and close hooks for subclasses to override.
 */
package org.apache.flink.cep.common.function;

import java.io.Serializable;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.api.common.functions.RuntimeContext;

public abstract class AbstractRichFunction implements RichFunction, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient, so it is null again after deserialization until setRuntimeContext is called once
	 * more.
	 */
	private transient RuntimeContext runtimeContext;

	@Override
	public void setRuntimeContext(RuntimeContext t) {
		this.runtimeContext = t;
	}

	@Override
	public RuntimeContext getRuntimeContext() {
		if (this.runtimeContext != null) {
			return this.runtimeContext;
		} else {
			throw new IllegalStateException("The runtime context has not been initialized.");
		}
	}

	@Override
	public void open(Configuration parameters) throws Exception {

	}

	@Override
	public void close() throws Exception {

	}
}
