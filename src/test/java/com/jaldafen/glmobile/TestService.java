package com.jaldafen.glmobile;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jaldafen.glmobile.networking.ApiClient;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import glplusservice.GLPlusService;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the dictionary service replacement from stubs/ on the app's base_url port for the tests,
 * and lets the main looper run until the app's Retrofit callbacks have done their work. Test
 * classes that drive screens extend it, so that no reply of one test lands in the next one.
 */
public class TestService {
    private static GLPlusService server;

    /** Starts the service unless it runs already (in this run, or from the README's command). */
    public static synchronized void start() {
        if (server == null) {
            try {
                server = GLPlusService.start(GLPlusService.DEFAULT_PORT);
            } catch (RuntimeException alreadyRunning) {
                // the port is taken: the README's start command runs the service
            }
        }
    }

    /** Stops it, so that the app's requests fail; the next start() brings it back. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until none of the app's requests is running and their callbacks have run. */
    public static void settle() {
        try {
            waitFor(() -> ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher().runningCallsCount() == 0);
        } catch (IllegalStateException noRequestYet) {
            // no screen has set the service address yet, so none has sent a request
        }
    }

    /** Installs an app whose activity views URIs of the scheme, so the app's intents resolve to it. */
    public static ComponentName viewer(String pkg, String scheme) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(pm).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme(scheme);
        shadowOf(pm).addIntentFilterForActivity(c, f);
        return c;
    }

    @After
    public void requestsDone() {
        settle();
    }
}
