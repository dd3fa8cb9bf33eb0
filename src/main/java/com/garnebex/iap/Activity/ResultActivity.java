/*
 * Sends the two colour picks gathered earlier to the colour endpoint and shows the returned HTML,
 * or an error, on this screen. onCreate injects dependencies, reads six string extras, prepares
 * the views and then calls getResult, which hides everything, posts a JSON body and enqueues the
 * call. The onColor callback later reveals either the web view or the error text. The resultado
 * field is written by that callback and read by the accept button, which opens MainActivity only
 * once a non-empty result has arrived.
 */
package com.garnebex.iap.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.Interface.RestApi;
import com.garnebex.iap.Model.ColorResponse;
import com.garnebex.iap.R;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ResultActivity extends LoggedInActivity {

    /**
     * Raw strings from the intent, each null when its extra is missing; they go to the server as
     * given.
     */
    private String firstColor;
    private String secondColor;
    private String firstColorSaturation;
    private String secondColorSaturation;
    private String firstColorIntensity;
    private String secondColorIntensity;

    /**
     * Filled by the injector during onCreate, which has to happen before getResult uses retrofit.
     */
    @Inject SharedPreferences sharedPreferences;
    @Inject Retrofit retrofit;

    private Button acceptButton;
    private WebView webView;
    private TextView errorMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        ((App)getApplication()).getNetComponent().inject(this);

        firstColor = getIntent().getStringExtra("firstColor");
        secondColor = getIntent().getStringExtra("secondColor");
        firstColorSaturation = getIntent().getStringExtra("firstColorSaturation");
        secondColorSaturation = getIntent().getStringExtra("secondColorSaturation");
        firstColorIntensity = getIntent().getStringExtra("firstColorIntensity");
        secondColorIntensity = getIntent().getStringExtra("secondColorIntensity");

        // setupInterface must run first because getResult changes the visibility of the views it
        // looks up.
        setupInterface();
        getResult();
    }

    protected void setupInterface(){
        acceptButton = findViewById(R.id.acceptButton);
        webView = findViewById(R.id.webView);
        errorMessage = findViewById(R.id.errorMessage);

        // Cookies, cache and history are cleared so each result page loads without state left by
        // an earlier one. removeAllCookies exists from Lollipop on, and older releases use
        // removeAllCookie instead.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeAllCookies(null);
        } else {
            cookieManager.removeAllCookie();
        }

        webView.clearCache(true);
        webView.clearHistory();
        // Lets scripts inside the returned HTML run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT );

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until a non-empty result has arrived, including after a failure, tapping Accept
                // does nothing.
                if(resultado != null && !resultado.isEmpty()) {
                    Intent intent = new Intent(ResultActivity.this, MainActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void getResult(){
        errorMessage.setVisibility(View.INVISIBLE);
        webView.setVisibility(View.GONE);
        acceptButton.setVisibility(View.INVISIBLE);

        // The body nests the two picks as {"inicial":{"base","reflejo","intensidad"},"final":{same
        // keys}}, filled from the first and second colour's base, saturation and intensity.
        Map<String, Object> postData = new ArrayMap<>();
        Map<String, Object> inicial = new ArrayMap<>();
        Map<String, Object> final_ = new ArrayMap<>();

        inicial.put("base", firstColor);
        inicial.put("reflejo", firstColorSaturation);
        inicial.put("intensidad", firstColorIntensity);
        final_.put("base", secondColor);
        final_.put("reflejo", secondColorSaturation);
        final_.put("intensidad", secondColorIntensity);

        postData.put("inicial", inicial);
        postData.put("final", final_);

        JSONObject jsonObject = new JSONObject(postData);
        RequestBody requestBody =
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The call is kept in a field so onDestroy can cancel it.
        call = retrofit.create(RestApi.class).color(requestBody);
        call.enqueue(onColor);
    }

    @Override
    protected void onDestroy() {
        // call is set by getResult during onCreate, so it exists by the time the screen is
        // destroyed.
        call.cancel();
        super.onDestroy();
    }

    /** The colour request in flight, cancelled when this screen is destroyed. */
    Call<ColorResponse> call;

    /**
     * Last HTML returned by the server, or null when the body was missing; it is shared between
     * onColor and the accept button.
     */
    String resultado;

    private Callback<ColorResponse> onColor = new Callback<ColorResponse>() {
        @Override
        public void onResponse(Call<ColorResponse> call, Response<ColorResponse> response) {
            ColorResponse colorResponse = response.body();
            // body is null for unsuccessful HTTP responses
            resultado = colorResponse != null ? colorResponse.getResultado() : null;

            // Accept is shown whether or not a result came back, but it only acts when resultado
            // is non-empty.
            acceptButton.setVisibility(View.VISIBLE);

            if (resultado != null && !resultado.isEmpty()) {
                // loadData renders the string itself as the page content rather than fetching a
                // URL.
                webView.loadData(resultado,  "text/html; charset=utf-8", "UTF-8");
                webView.setVisibility(View.VISIBLE);
            } else {
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setText(R.string.unspecifiedError);
                webView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onFailure(Call<ColorResponse> call, Throwable t) {
            // Cancelled at destroy: this screen is gone, so nothing is shown.
            if (call.isCanceled()) {
                return;
            }
            new AlertDialog.Builder(ResultActivity.this)
                    .setTitle(R.string.networkErrorTitle)
                    .setMessage(R.string.networkErrorDescription)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // OK only dismisses the dialog.
                        public void onClick(DialogInterface dialog, int which) {}
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();

            acceptButton.setVisibility(View.VISIBLE);
            errorMessage.setVisibility(View.VISIBLE);
            // The error area is shown but left empty, because the dialog carries the message.
            errorMessage.setText("");
        }
    };
}
