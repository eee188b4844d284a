/*
 * Mutable two-field tuple whose public fields can also be read and written by position 0 or 1.
 * Equality and hash code compare both fields by value and accept nulls. Both copy and swap build
 * new tuples that share the same field objects.
 */
package org.apache.flink.cep.common.tuple;

import org.apache.flink.util.StringUtils;

public class Tuple2<T0, T1> extends Tuple {

	private static final long serialVersionUID = 1L;
	public T0 f0;
	public T1 f1;

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getField(int pos) {
		switch(pos) {
			case 0: return (T) this.f0;
			case 1: return (T) this.f1;
			// Any position other than 0 or 1 throws, with the position as the message.
			default: throw new IndexOutOfBoundsException(String.valueOf(pos));
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void setField(T value, int pos) {
		switch(pos) {
			case 0:
				// Unchecked cast: a value of the wrong type is stored without error and fails only
				// later, where the field is used as T0.
				this.f0 = (T0) value;
				break;
			case 1:
				this.f1 = (T1) value;
				break;
			default: throw new IndexOutOfBoundsException(String.valueOf(pos));
		}
	}


	public Tuple2(T0 f0, T1 f1) {
		this.f0 = f0;
		this.f1 = f1;
	}

	public void setFields(T0 value0, T1 value1) {
		this.f0 = value0;
		this.f1 = value1;
	}

	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Tuple2)) {
			return false;
		}
		final Tuple2 tuple = (Tuple2) o;
		if (f0 != null ? !f0.equals(tuple.f0) : tuple.f0 != null) {
			return false;
		}
		if (f1 != null ? !f1.equals(tuple.f1) : tuple.f1 != null) {
			return false;
		}
		return true;
	}

	public int hashCode() {
		int result = f0 != null ? f0.hashCode() : 0;
		// Example: if f0 hashes to 1 and f1 is null, the result is 31 * 1 + 0 = 31.
		result = 31 * result + (f1 != null ? f1.hashCode() : 0);
		return result;
	}

	public Tuple2() {
	}

	public String toString() {
		return ("(" + StringUtils.arrayAwareToString(this.f0) + "," + StringUtils.arrayAwareToString(this.f1) + ")");
	}

	public Tuple2<T0, T1> copy() {
		return new Tuple2<T0, T1>(this.f0, this.f1);
	}

	public static <T0, T1> Tuple2<T0, T1> of(T0 value0, T1 value1) {
		return new Tuple2<T0, T1>(value0, value1);
	}

	@Override
	public int getArity() {
		return 2;
	}

	public Tuple2<T1, T0> swap() {
		return new Tuple2<T1, T0>(this.f1, this.f0);
	}

}
