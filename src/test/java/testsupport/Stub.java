/*
 * Starts one server shared by all tests, on the port from the APP_PORT string, and wipes its state
 * on later starts; each start also records the host name as the SERVERIP preference. Tests make
 * SDK calls through await, which hands the call a callback that stores either outcome, then polls
 * with waitFor, idling the main looper between checks so that callbacks posted to the main thread
 * get to run.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.netopen.common.util.BaseSharedPreferences;
import com.huawei.netopen.mobile.sdk.ActionException;
import com.huawei.netopen.mobile.sdk.Callback;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import jordan.umniah.uconnect.R;
import stub.StubServer;

/**
 * Test support: the stand-in server on APP_PORT (fresh state for each test), the SDK pointed at
 * it, and waiting for replies while the main looper runs.
 */
public final class Stub {
    public static final String SERVER = "lab.cloud-gateway.example";

    /**
     * Created on the first start and reused afterwards; synchronized start guards it.
     */
    private static StubServer server;

    private Stub() {
    }

    public static synchronized StubServer start() {
        try {
            if (server == null) {
                int port = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.APP_PORT));
                server = new StubServer(port);
            } else {
                // A reused server keeps its port, so only its state is cleared.
                server.reset();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Runs on both paths, so a reused server still gets the preference set.
        BaseSharedPreferences.setString("SERVERIP", SERVER);
        return server;
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Robolectric runs tasks posted to the main looper, such as SDK callbacks, only when
            // the looper is idled.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // Gives background work time to progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing the test.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Makes one SDK call and returns what reached its callback: the result or the ActionException. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <R> R await(Consumer<Callback> call) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        call.accept(new Callback<Object>() {
            @Override
            public void handle(Object result) {
                outcome.set(result);
            }

            @Override
            public void exception(ActionException exception) {
                outcome.set(exception);
            }
        });
        // A callback handed a null result leaves outcome null, so the wait times out.
        waitFor(() -> outcome.get() != null);
        // Unchecked cast: when an ActionException arrives and the caller expects a result type,
        // the assignment at the call site throws ClassCastException.
        return (R) outcome.get();
    }
}
