/*
 * Shows seven saturation samples for one color and passes the choice on. onCreate reads the
 * request code and the hue, saturation and intensity indices from the launching intent, then
 * setupInterface wires the samples and highlights the current saturation. Tapping a sample starts
 * MessageActivity at step 3 and forwards the pending result, so this screen leaves the result
 * chain. The accept button instead returns the hue straight to the caller.
 */
package com.garnebex.iap.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.R;

public class ColorsActivity extends LoggedInActivity {

    private Button backButton;
    private Button acceptButton;
    private ImageView sample1;
    private ImageView sample2;
    private ImageView sample3;
    private ImageView sample4;
    private ImageView sample5;
    private ImageView sample6;
    private ImageView sample7;

    /**
     * These arrive as string extras and are null when the launcher had no earlier choice.
     */
    private String colorSaturationIndex;
    private String colorIntensityIndex;
    private String hueColor;

    /**
     * Falls back to ID_REQUEST_CODE_FIRST_COLOR when no extra is sent; it is only copied into the
     * next intent.
     */
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors);
        ((App)getApplication()).getNetComponent().inject(this);

        requestCode = getIntent().getIntExtra("requestCode", MainActivity.ID_REQUEST_CODE_FIRST_COLOR);
        hueColor = getIntent().getStringExtra("colorIndex");
        colorSaturationIndex = getIntent().getStringExtra("colorSaturationIndex");
        colorIntensityIndex = getIntent().getStringExtra("colorIntensityIndex");

        setupInterface();
    }

    protected void setupInterface() {
        sample1 = findViewById(R.id.sample1);
        sample2 = findViewById(R.id.sample2);
        sample3 = findViewById(R.id.sample3);
        sample4 = findViewById(R.id.sample4);
        sample5 = findViewById(R.id.sample5);
        sample6 = findViewById(R.id.sample6);
        sample7 = findViewById(R.id.sample7);

        acceptButton = findViewById(R.id.acceptButton);
        backButton = findViewById(R.id.backButton);

        sample1.setOnClickListener(onClickSampleButton);
        sample2.setOnClickListener(onClickSampleButton);
        sample3.setOnClickListener(onClickSampleButton);
        sample4.setOnClickListener(onClickSampleButton);
        sample5.setOnClickListener(onClickSampleButton);
        sample6.setOnClickListener(onClickSampleButton);
        sample7.setOnClickListener(onClickSampleButton);
        acceptButton.setOnClickListener(onClickAcceptButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Null, empty and "0" mean nothing to highlight. Otherwise the index is turned into a view
        // id by name, so "3" resolves to R.id.sample3 and gets the selected background; the index
        // must name one of sample1 to sample7.
        if(colorSaturationIndex != null && !colorSaturationIndex.isEmpty() && !"0".equals(colorSaturationIndex))
        {
            int sampleId = getResources().getIdentifier("sample" + colorSaturationIndex, "id", getPackageName());
            ImageView img = findViewById(sampleId);
            img.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_color_background));
        }
    }

    private View.OnClickListener onClickSampleButton = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Each sample view must carry a tag; its text becomes the new saturation, and the
            // other values pass through unchanged.
            String selectedColor = v.getTag().toString();
            Intent myIntent = new Intent(ColorsActivity.this, MessageActivity.class);
            // With FORWARD_RESULT, the result the next screen sets reaches whoever started this
            // activity, which is why this one can finish at once.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            myIntent.putExtra("step", 3);
            myIntent.putExtra("requestCode", requestCode);
            myIntent.putExtra("colorIndex", hueColor);
            myIntent.putExtra("colorSaturationIndex", selectedColor);
            myIntent.putExtra("colorIntensityIndex", colorIntensityIndex);
            startActivity(myIntent);

            finish();
        }
    };

    private View.OnClickListener onClickAcceptButton = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedColor",hueColor);
            // Saturation goes back as an empty string and no intensity extra is added.
            returnIntent.putExtra("saturationColor","");
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    };
}
