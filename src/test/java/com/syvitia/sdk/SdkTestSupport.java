package com.syvitia.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.syvitia.android.sweetmaker_cn.R;
import com.syvitia.sdk.account.IGGAccountSession;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * Shared set-up for SDK tests: a fresh IGGSDK on the Robolectric Application with the backend
 * stand-in running, and waiting for asynchronous listeners while the main looper runs.
 */
public final class SdkTestSupport {
    public static final String GAME_ID = "1051029902";

    private static HttpServer rawServer;

    /** How many requests serveRaw's server has taken, and the headers of the last one. */
    public static volatile int rawRequests;
    public static volatile Headers rawHeaders;

    private SdkTestSupport() {
    }

    /**
     * Forgets the SDK's singletons and current session (Robolectric keeps statics between
     * tests), sets the SDK up as the game does and starts the backend.
     */
    public static Application setUp() throws Exception {
        clearStatic(IGGSDK.class, "instance");
        clearStatic(IGGAppProfile.class, "instance");
        clearStatic(IGGNotificationCenter.class, "instance");
        IGGAccountSession.currentSession = null;
        Application app = RuntimeEnvironment.getApplication();
        IGGSDK sdk = IGGSDK.sharedInstance();
        sdk.setApplication(app);
        sdk.setGameId(GAME_ID);
        sdk.setSecretKey("test-secret");
        sdk.setChinaMainland(false);
        Backend.start(app);
        return app;
    }

    public static void tearDown() {
        Backend.stop();
        if (rawServer != null) {
            rawServer.stop(0);
            rawServer = null;
        }
    }

    /** Sets a static field back to null, as on a fresh start of the app. */
    public static void clearStatic(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Replaces the backend with a server that answers every request with this body, for the
     * error paths of a broken server.
     */
    public static void serveRaw(String body) throws Exception {
        serveRaw(body, 0);
    }

    /** As serveRaw(body), but the first requests, as many as failing, get status 503. */
    public static void serveRaw(String body, int failing) throws Exception {
        tearDown();
        rawRequests = 0;
        URI cgi = URI.create(RuntimeEnvironment.getApplication().getString(R.string.igg_cgi_url));
        rawServer = HttpServer.create(new InetSocketAddress(cgi.getHost(), cgi.getPort()), 0);
        rawServer.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            rawHeaders = exchange.getRequestHeaders();
            boolean fail = ++rawRequests <= failing;
            byte[] bytes = fail ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(fail ? 503 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        rawServer.start();
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("no answer within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Records the arguments of one asynchronous callback. */
    public static final class Callback {
        private volatile Object[] args;

        public void done(Object... args) {
            this.args = args;
        }

        /** Waits for the callback and returns its arguments. */
        public Object[] await() {
            waitFor(() -> args != null);
            Object[] result = args;
            args = null;
            return result;
        }
    }
}
