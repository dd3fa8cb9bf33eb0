/*
 * Signs a user in through the REST API and moves on to MainActivity. On start it reads the stored
 * userId and lastLoginDate and skips ahead if the last login is recent. Otherwise submitForm
 * validates the fields and posts the credentials as JSON through Retrofit. The onLogin callback
 * then either saves the login and proceeds or restores the form with an error, and a network or
 * HTTP failure shows an alert dialog.
 */
package com.garnebex.iap.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.Interface.RestApi;
import com.garnebex.iap.Model.LoginResponse;
import com.garnebex.iap.R;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginActivity extends AppCompatActivity {
    Button acceptButton;
    ProgressBar progressBar;
    EditText usernameText;
    EditText passwordText;
    TextView errorMessage;
    CheckBox acceptCheckbox;
    TextView terms;

    /**
     * Both fields are null until the injection call in onCreate.
     */
    @Inject
    Retrofit retrofit;

    @Inject
    SharedPreferences sharedPreferences;

    /**
     * Lets the user id be set on the application after either kind of login.
     */
    App application;

    /** The login request in flight, cancelled when this screen is destroyed. */
    Call<LoginResponse> loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        application = ((App) getApplication());
        application.getNetComponent().inject(this);
        setupInterface();

        // A missing date reads as 0 and a missing id as "", so with no stored id the form is
        // always shown.
        Long time = sharedPreferences.getLong("lastLoginDate", 0);
        String userId = sharedPreferences.getString("userId", "");
        if(time != null && userId != null && !userId.isEmpty()) {
            Date lastLoginDate = new Date(time);
            // Auto login if the last login was less than one week ago (in milliseconds)
            if ((new Date().getTime() - lastLoginDate.getTime()) < 604800L * 1000L) {
                application.setUserId(userId);
                nextActivity();
            }
        }
    }

    protected void setupInterface()
    {
        acceptButton = findViewById(R.id.acceptButton);
        progressBar = findViewById(R.id.progressBar);
        usernameText = findViewById(R.id.username);
        passwordText = findViewById(R.id.password);
        errorMessage = findViewById(R.id.errorMessage);
        acceptCheckbox = findViewById(R.id.acceptCheckbox);
        terms = findViewById(R.id.terms);
        passwordText.setTransformationMethod(new PasswordTransformationMethod());
        acceptButton.setOnClickListener(onClickAcceptButton);
        passwordText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Go key on the password field submits like the button; returning
                // false leaves the event to the default handling as well.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    submitForm();
                }
                return false;
            }
        });
        // Builds the accept text followed by an anchor to termsUrl labelled with the terms text;
        // LinkMovementMethod below makes the link tappable.
        terms.setText(Html.fromHtml(getResources().getText(R.string.accept) + " <a href='"+getResources().getText(R.string.termsUrl)+"'>"+getResources().getText(R.string.terms)+"</a>"));
        terms.setClickable(true);
        terms.setMovementMethod(LinkMovementMethod.getInstance());

        getSupportActionBar().setTitle(R.string.login);
    }

    /**
     * The checks run in this order and only the first failing one shows its message; the request
     * is sent only when all three pass.
     */
    protected void submitForm()
    {
        errorMessage.setVisibility(View.VISIBLE);
        String username = usernameText.getText().toString();
        String password = passwordText.getText().toString();

        if(username.isEmpty())
        {
            errorMessage.setText(R.string.usernameEmptyError);
        }
        else if(password.isEmpty())
        {
            errorMessage.setText(R.string.passwordEmptyError);
        }
        else if(!acceptCheckbox.isChecked())
        {
            errorMessage.setText(R.string.mustAcceptTerms);
        }
        else
        {
            // Hiding and disabling the button while the progress bar shows stops a second tap from
            // sending another request; each outcome in onLogin except cancellation turns it back
            // on.
            errorMessage.setVisibility(View.INVISIBLE);
            acceptButton.setEnabled(false);
            acceptButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The body is a JSON object with "user" and "password" keys, sent as UTF-8
            // application/json.
            Map<String, Object> jsonParams = new ArrayMap<>();
            jsonParams.put("user", username);
            jsonParams.put("password", password);
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    (new JSONObject(jsonParams)).toString());

            RestApi api = retrofit.create(RestApi.class);
            // Kept in a field rather than a local so onDestroy can reach it; it stays null until
            // the first submit.
            loginCall = api.login(body);

            loginCall.enqueue(onLogin);
        }
    }

    @Override
    protected void onDestroy() {
        if (loginCall != null) {
            loginCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * MainActivity is started without finishing this screen, so this screen stays below it on the
     * stack.
     */
    protected void nextActivity()
    {
        Intent myIntent = new Intent(this, MainActivity.class);
        startActivity(myIntent);
    }

    private View.OnClickListener onClickAcceptButton = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            submitForm();
        }
    };

    private Callback<LoginResponse> onLogin = new Callback<LoginResponse>() {
        @Override
        public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
            // An error status leaves body() null; it is reported as a failed request.
            if (response.body() == null) {
                onFailure(call, new HttpException(response));
                return;
            }
            Boolean result = response.body().getResult();
            String msg = response.body().getMsg();

            // On success the form is reset before leaving, so returning here shows empty fields
            // and a usable button.
            if(result) {
                acceptButton.setEnabled(true);
                acceptButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
                usernameText.setText("");
                passwordText.setText("");
                // commit writes synchronously, so the date and id are saved before MainActivity
                // starts; the stored id is the fixed value "1", the same one set on the
                // application below.
                sharedPreferences.edit()
                        .putLong("lastLoginDate", new Date().getTime())
                        .putString("userId", "1")
                        .commit();

                application.setUserId("1");
                nextActivity();
            }
            else
            {
                errorMessage.setVisibility(View.VISIBLE);
                // The server's message is shown exactly as sent.
                errorMessage.setText(msg);
                acceptButton.setEnabled(true);
                acceptButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFailure(Call<LoginResponse> call, Throwable t) {
            // Cancelled at destroy: this screen is gone, so nothing is shown.
            if (call.isCanceled()) {
                return;
            }
            new AlertDialog.Builder(LoginActivity.this)
                    .setTitle(R.string.networkErrorTitle)
                    .setMessage(R.string.networkErrorDescription)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // The empty listener means OK only dismisses the dialog.
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            errorMessage.setVisibility(View.VISIBLE);
            // The dialog carries the message, so the text view is emptied rather than filled.
            errorMessage.setText("");
            acceptButton.setEnabled(true);
            acceptButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }
    };
}
