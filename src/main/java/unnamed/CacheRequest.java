/*
 * Keeps one fetched value with the time it was fetched and shares it between callers. A request
 * inside the lifetime is answered at once from the kept value; otherwise the listener joins a
 * waiting list, and only the first one on that list starts the Fetcher. The fetch's callback
 * empties the list and answers every listener in it, so callers that arrive during one fetch share
 * its result.
 */
package unnamed;

import com.huawei.netopen.common.log.Logger;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * One request whose answer is kept for a while. Within that time a request is answered from the
 * cache; a forced one, or one with nothing fresh cached, fetches again, and every listener that asks
 * while that fetch runs gets its answer. When a fetch fails, the last answer (if any) is handed on,
 * marked as an error; without one, the listener's exception gets the error.
 *
 * @param <T> the data
 */
public class CacheRequest<T> {
    /**
     * Gets the data and hands it, or the error, to the callback.
     */
    public interface Fetcher<T> {
        void fetch(Callback<T> callback);
    }

    /**
     * Receives the answer of a cached request.
     */
    public abstract static class Listener<T> {
        private final String tag;

        public Listener(String tag) {
            this.tag = tag;
        }

        /**
         * @param data the answer
         * @param success true when data is a fresh answer (fetched now or within the cache's time)
         * @param isError true when the fetch failed and data is the last answer kept
         */
        public abstract void onResult(T data, boolean success, boolean isError);

        public void exception(ActionException exception) {
            Logger.warn(tag, "request failed: %s", exception.getErrorCode());
        }
    }

    private final long lifetimeMs;

    /**
     * Listeners whose answer is pending; the list is non-empty while a fetch started here has not
     * yet called back.
     */
    private final List<Listener<T>> waiting = new ArrayList<>();

    private T data;

    /**
     * Set only on success, so a failed fetch leaves the age of the kept value unchanged.
     */
    private long fetchedAt;

    public CacheRequest(long lifetimeMs) {
        this.lifetimeMs = lifetimeMs;
    }

    public void request(Listener<T> listener, boolean force, Fetcher<T> fetcher) {
        // Fresh means data is held and younger than lifetimeMs: with a 30000 ms lifetime, data
        // fetched at 10000 answers a request at 35000 (age 25000) but not one at 40000 (age 30000,
        // not below the limit).
        if (!force && data != null && System.currentTimeMillis() - fetchedAt < lifetimeMs) {
            listener.onResult(data, true, false);
            return;
        }
        waiting.add(listener);
        // A second listener only queues; even with force set it is answered by the fetch already
        // running rather than by a new one.
        if (waiting.size() > 1) {
            return;
        }
        fetcher.fetch(new Callback<T>() {
            @Override
            public void handle(T result) {
                data = result;
                fetchedAt = System.currentTimeMillis();
                // The list is copied and cleared before anyone is answered, so a listener that
                // requests again from onResult starts a fresh fetch instead of joining a finished
                // one.
                for (Listener<T> each : takeWaiting()) {
                    each.onResult(result, true, false);
                }
            }

            @Override
            public void exception(ActionException exception) {
                for (Listener<T> each : takeWaiting()) {
                    // A failure keeps data and fetchedAt, so earlier data reaches the listeners
                    // flagged success false and isError true; only when nothing was ever fetched
                    // does the error go to each listener's exception.
                    if (data != null) {
                        each.onResult(data, false, true);
                    } else {
                        each.exception(exception);
                    }
                }
            }
        });
    }

    private List<Listener<T>> takeWaiting() {
        List<Listener<T>> listeners = new ArrayList<>(waiting);
        waiting.clear();
        return listeners;
    }
}
