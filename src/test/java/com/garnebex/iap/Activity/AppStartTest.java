/*
 * Robolectric tests of how the app opens: the launcher must reach a fully injected login form, and
 * a signed-in screen opened with no login stored must hand over to LoginActivity.
 */
package com.garnebex.iap.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensTheLoginFormWithTheTermsLink() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved through the manifest, so the cast in Screens.open fails unless LoginActivity is
        // the launcher screen.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoginActivity login = Screens.open(launch);

        assertNotNull(((App) login.getApplication()).getNetComponent());
        assertNotNull(login.retrofit);
        assertEquals(login.getString(R.string.login), login.getSupportActionBar().getTitle());
        assertNotNull(login.findViewById(R.id.username));
        TextView terms = login.findViewById(R.id.terms);
        // links[0] throws if the terms text carries no URL span; only the first span's target is
        // checked.
        URLSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), URLSpan.class);
        assertEquals(login.getString(R.string.termsUrl), links[0].getURL());
        assertTrue(terms.getText().toString().startsWith(login.getString(R.string.accept)));
        // A fresh application has no stored login, so the form must not skip ahead to
        // MainActivity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signedInScreenWithNoUserGoesToLogin() {
        // No Screens.signIn here, so App has no user id and LoggedInActivity.onStart redirects
        // before the screen is used.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
