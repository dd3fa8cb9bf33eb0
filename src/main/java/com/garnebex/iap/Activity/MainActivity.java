/*
 * Holds the two color choices the user builds and starts the result screen once both exist. Each
 * color button opens MessageActivity at step 1 for a result, passing that slot's current hue,
 * saturation and intensity. onActivityResult stores the returned values in the slot that matches
 * the request code and reveals that slot's selected view. The accept button stays disabled until
 * both hues are set, then sends all six values to ResultActivity.
 */
package com.garnebex.iap.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.R;

public class MainActivity extends LoggedInActivity {
    /**
     * These codes tell onActivityResult which slot a result belongs to; the same value also goes
     * into the intent as "requestCode" so later screens can carry it along.
     */
    public static int ID_REQUEST_CODE_FIRST_COLOR = 1;
    public static int ID_REQUEST_CODE_SECOND_COLOR = 2;

    private TextView color1Label;
    private TextView color2Label;
    private ImageView firstColorButton;
    private ImageView secondColorButton;
    private Button acceptButton;
    LinearLayout firstColorSelected;
    LinearLayout secondColorSelected;
    /**
     * Each slot's three values stay null until its first OK result; only the two hue indices
     * decide whether accepting is possible.
     */
    private String firstColorIndex;
    private String secondColorIndex;

    private String firstColorSaturationIndex;
    private String secondColorSaturationIndex;

    private String firstColorIntensityIndex;
    private String secondColorIntensityIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ((App)getApplication()).getNetComponent().inject(this);
        setupInterface();

    }

    protected void setupInterface()
    {
        firstColorSelected = findViewById(R.id.firstColorSelected);
        secondColorSelected = findViewById(R.id.secondColorSelected);
        firstColorButton = findViewById(R.id.firstColorButton);
        secondColorButton = findViewById(R.id.secondColorButton);
        acceptButton = findViewById(R.id.acceptButton);
        color1Label = findViewById(R.id.color1Label);
        color2Label = findViewById(R.id.color2Label);

        color1Label.setVisibility(View.VISIBLE);
        color2Label.setVisibility(View.VISIBLE);
        // The button starts disabled and both selected views hidden; onActivityResult reverses
        // each of these as choices arrive.
        acceptButton.setEnabled(false);
        firstColorSelected.setVisibility(View.GONE);
        secondColorSelected.setVisibility(View.GONE);
        firstColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, MessageActivity.class);
                myIntent.putExtra("step", 1);
                myIntent.putExtra("colorIndex", firstColorIndex);
                myIntent.putExtra("colorSaturationIndex", firstColorSaturationIndex);
                myIntent.putExtra("colorIntensityIndex", firstColorIntensityIndex);
                myIntent.putExtra("requestCode", ID_REQUEST_CODE_FIRST_COLOR);
                // On a first pick all three values are null and go out as null extras.
                startActivityForResult(myIntent, ID_REQUEST_CODE_FIRST_COLOR);
            }
        });
        secondColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(MainActivity.this, MessageActivity.class);
                myIntent.putExtra("step", 1);
                myIntent.putExtra("colorIndex", secondColorIndex);
                myIntent.putExtra("colorSaturationIndex", secondColorSaturationIndex);
                myIntent.putExtra("colorIntensityIndex", secondColorIntensityIndex);
                myIntent.putExtra("requestCode", ID_REQUEST_CODE_SECOND_COLOR);
                startActivityForResult(myIntent, ID_REQUEST_CODE_SECOND_COLOR);
            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hues are checked again here, so the result screen is started only with both
                // slots filled.
                if(firstColorIndex != null && secondColorIndex != null)
                {
                    Intent myIntent = new Intent(MainActivity.this, ResultActivity.class);
                    myIntent.putExtra("firstColor",firstColorIndex);
                    myIntent.putExtra("secondColor",secondColorIndex);
                    myIntent.putExtra("firstColorSaturation",firstColorSaturationIndex);
                    myIntent.putExtra("secondColorSaturation",secondColorSaturationIndex);
                    myIntent.putExtra("firstColorIntensity",firstColorIntensityIndex);
                    myIntent.putExtra("secondColorIntensity",secondColorIntensityIndex);
                    startActivity(myIntent);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a non-OK code and leaves both slots as they were.
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == ID_REQUEST_CODE_FIRST_COLOR) {
                firstColorIndex = data.getStringExtra("selectedColor");
                firstColorSaturationIndex = data.getStringExtra("saturationColor");
                firstColorIntensityIndex = data.getStringExtra("intensityColor");
                // A result from ColorsActivity's accept button carries no intensityColor extra, so
                // the slot stores "" instead of null.
                if (firstColorIntensityIndex == null) firstColorIntensityIndex = "";
                firstColorSelected.setVisibility(View.VISIBLE);
                color1Label.setVisibility(View.INVISIBLE);

            } else if (requestCode == ID_REQUEST_CODE_SECOND_COLOR) {
                secondColorIndex = data.getStringExtra("selectedColor");
                secondColorSaturationIndex = data.getStringExtra("saturationColor");
                secondColorIntensityIndex = data.getStringExtra("intensityColor");
                if (secondColorIntensityIndex == null) secondColorIntensityIndex = "";
                getResources().getDrawable(getResources().getIdentifier("sample_" + secondColorIndex, "drawable", getPackageName()));
                secondColorSelected.setVisibility(View.VISIBLE);
                color2Label.setVisibility(View.INVISIBLE);
            }

            // The button is only ever enabled here; with just the first slot filled, for example,
            // it stays disabled.
            if (firstColorIndex != null && secondColorIndex != null) {
                acceptButton.setEnabled(true);
            }
        }
    }

    /**
     * Back never finishes this screen, so anything below it on the stack, such as the login form,
     * cannot be reached with back.
     */
    @Override
    public void onBackPressed() {
        // Do nothing here
    }
}
