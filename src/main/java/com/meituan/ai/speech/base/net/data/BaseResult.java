package com.meituan.ai.speech.base.net.data;

/**
 * A speech service response as the result interceptors receive it, carrying a payload of type T.
 */
public class BaseResult<T> {
}
