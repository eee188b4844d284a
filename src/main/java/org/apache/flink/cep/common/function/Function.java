package org.apache.flink.cep.common.function;

import java.io.Serializable;

/**
 * The base of every user function of the pattern library: it holds no method and only marks a
 * function, which is serializable.
 */
public interface Function extends Serializable {
}
