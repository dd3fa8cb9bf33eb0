package com.garnebex.iap.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;

import com.garnebex.iap.Application.App;

import javax.inject.Inject;

/**
 * Base of the screens that need a signed-in user: Main, Select, Colors, ColorsRefine and Result.
 */
public class LoggedInActivity extends AppCompatActivity {

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Runs after the subclass's onCreate has injected the preferences. With no user signed in,
     * neither in App nor in the login that LoginActivity stored, the user is sent to LoginActivity
     * and this screen finishes.
     */
    @Override
    protected void onStart() {
        super.onStart();
        String userId = ((App) getApplication()).getLoggedInUserId();
        if (userId == null || sharedPreferences.getString("userId", "").isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
