package com.sankuai.ng.retrofit2;

/**
 * The receiver of an asynchronous call's result; {@link Callback2} is the one the calls use.
 */
public interface AsyncCall<T> {
}
