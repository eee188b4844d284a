package org.apache.flink.cep.common.tuple;

import java.io.Serializable;

/**
 * A tuple of fixed length whose fields are read and written by position.
 */
public abstract class Tuple implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The field at the given position.
	 */
	public abstract <T> T getField(int pos);

	/**
	 * Sets the field at the given position.
	 */
	public abstract <T> void setField(T value, int pos);

	/**
	 * The number of fields.
	 */
	public abstract int getArity();
}
