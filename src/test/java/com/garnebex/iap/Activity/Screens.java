package com.garnebex.iap.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.garnebex.iap.Application.App;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/** What the tests share: signing in, following a started screen, waiting for the API stand-in. */
final class Screens {

    private Screens() {}

    /** Stores a login as LoginActivity does, so that the signed-in screens open. */
    static void signIn() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong("lastLoginDate", System.currentTimeMillis())
                .putString("userId", "1")
                .commit();
        ((App) RuntimeEnvironment.getApplication()).setUserId("1");
    }

    static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** Runs the main looper, where Retrofit's callbacks land, until done holds (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for the API stand-in", done.getAsBoolean());
    }

    /** Waits until the requests made through retrofit have ended, then runs their callbacks. */
    static void awaitRequests(Retrofit retrofit) throws InterruptedException {
        Dispatcher requests = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        await(() -> requests.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
