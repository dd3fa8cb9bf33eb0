/*
 * Robolectric tests of the login form against the API that the injected Retrofit points at. A
 * right account stores the login and opens MainActivity, local checks stop at the first problem, a
 * refusal shows the API's reason, and a network or server failure shows a dialog. Leaving early
 * drops the answer, and a stored login younger than a week skips the form.
 */
package com.garnebex.iap.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Field initializers run once per test, since JUnit makes a new instance for each, so every
     * test gets its own created and resumed LoginActivity.
     */
    private ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
    private LoginActivity login = screen.get();
    private Button accept = login.findViewById(R.id.acceptButton);
    private TextView errorMessage = login.findViewById(R.id.errorMessage);

    private void fill(String user, String password, boolean terms) {
        ((EditText) login.findViewById(R.id.username)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((CheckBox) login.findViewById(R.id.acceptCheckbox)).setChecked(terms);
    }

    /**
     * The state the form must return to after any answer: Accept usable again, progress bar hidden
     * and no screen started.
     */
    private void assertFormIsBack() {
        assertTrue(accept.isEnabled());
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.INVISIBLE, login.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rightAccountByGoStoresTheLoginAndOpensMain() throws Exception {
        fill("demo", "demo1234", true);
        ((EditText) login.findViewById(R.id.password)).onEditorAction(EditorInfo.IME_ACTION_GO);
        // Retrofit's callback lands on the main looper; await runs it until App holds a user id.
        Screens.await(() -> ((App) login.getApplication()).getLoggedInUserId() != null);

        assertEquals("1", login.sharedPreferences.getString("userId", ""));
        // lastLoginDate is the time of the login, so here it must be under a minute old.
        assertTrue(System.currentTimeMillis() - login.sharedPreferences.getLong("lastLoginDate", 0) < 60_000);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksReportOneProblemAtATimeInOrder() {
        // Traced: both fields empty gives the username error; a username alone gives the password
        // error; both filled with terms unchecked gives the terms error.
        int[] expected = {R.string.usernameEmptyError, R.string.passwordEmptyError, R.string.mustAcceptTerms};
        String[][] forms = {{"", ""}, {"demo", ""}, {"demo", "demo1234"}};
        for (int i = 0; i < forms.length; i++) {
            fill(forms[i][0], forms[i][1], false);
            accept.performClick();
            assertEquals(login.getString(expected[i]), errorMessage.getText().toString());
            assertEquals(View.VISIBLE, errorMessage.getVisibility());
            assertTrue(accept.isEnabled());
        }
    }

    @Test
    public void wrongPasswordShowsTheApisReason() throws Exception {
        fill("demo", "wrong", true);
        accept.performClick();
        Screens.await(() -> accept.isEnabled());

        // The msg field of the refusal is shown as it came.
        assertEquals("La contraseña no es correcta.", errorMessage.getText().toString());
        assertEquals(View.VISIBLE, errorMessage.getVisibility());
        assertFormIsBack();
    }

    @Test
    public void unreachableOrFailingApiShowsTheDialogAndGivesTheButtonBack() throws Exception {
        // Port 0 takes any free port; the handler answers 500, and -1 means no response body.
        HttpServer failing = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Two failures: port 1, where nothing is expected to listen, and the 500 server above.
            for (String api : new String[] {"http://localhost:1/", "http://localhost:" + failing.getAddress().getPort() + "/"}) {
                // Replaces the injected client after setup, so the next request goes to this
                // address.
                login.retrofit = new Retrofit.Builder().baseUrl(api)
                        .addConverterFactory(GsonConverterFactory.create()).build();
                fill("demo", "demo1234", true);
                accept.performClick();
                Screens.await(() -> accept.isEnabled());

                assertTrue(api, ShadowDialog.getLatestDialog().isShowing());
                ShadowDialog.getLatestDialog().dismiss();
                // Failures use the dialog only; the inline error text stays empty.
                assertEquals("", errorMessage.getText().toString());
                assertFormIsBack();
            }
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void leavingBeforeTheAnswerDropsTheLogin() throws Exception {
        fill("demo", "demo1234", true);
        accept.performClick();
        // The screen is destroyed before the answer; awaitRequests waits for the call to end and
        // runs its callback, which must open nothing.
        screen.pause().stop().destroy();
        Screens.awaitRequests(login.retrofit);

        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedLoginSkipsTheFormForAWeek() {
        // One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
        long day = 24 * 3600 * 1000L;
        // A one-day-old login skips to MainActivity; an eight-day-old one leaves the form in
        // place.
        for (long age : new long[] {day, 8 * day}) {
            login.sharedPreferences.edit().putString("userId", "1")
                    .putLong("lastLoginDate", System.currentTimeMillis() - age).commit();
            LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
            Intent next = shadowOf(again).getNextStartedActivity();
            if (age < 7 * day) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
        }
    }
}
