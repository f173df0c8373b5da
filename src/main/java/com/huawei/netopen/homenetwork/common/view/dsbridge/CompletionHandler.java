/*
 * Generic over the answer type, so progress values and the final value share one type T.
 */
package com.huawei.netopen.homenetwork.common.view.dsbridge;

/**
 * Answers a web page's asynchronous call through the JS bridge: progress data any number of
 * times, then one completion (with or without a value).
 *
 * @param <T> the answer's type
 */
public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
