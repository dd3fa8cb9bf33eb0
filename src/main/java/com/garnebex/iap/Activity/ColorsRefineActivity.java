/*
 * Lets the user pick one of three intensity samples for a color. The hue, saturation and intensity
 * indices come in as intent extras, and setupInterface highlights the current intensity. Tapping a
 * sample sets an OK result carrying the hue, the saturation and the tapped sample's tag as
 * intensity, then finishes.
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

public class ColorsRefineActivity extends LoggedInActivity {

    private Button backButton;
    private ImageView sample0;
    private ImageView sample1;
    private ImageView sample2;

    private String colorIntensityIndex;
    private String hueColor;
    private String saturationColor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colors_refine);
        ((App)getApplication()).getNetComponent().inject(this);

        hueColor = getIntent().getStringExtra("colorIndex");
        saturationColor = getIntent().getStringExtra("colorSaturationIndex");
        colorIntensityIndex = getIntent().getStringExtra("colorIntensityIndex");

        setupInterface();
    }

    protected void setupInterface() {
        sample0 = findViewById(R.id.sample0);
        sample1 = findViewById(R.id.sample1);
        sample2 = findViewById(R.id.sample2);

        backButton = findViewById(R.id.backButton);

        sample0.setOnClickListener(onClickSampleButton);
        sample1.setOnClickListener(onClickSampleButton);
        sample2.setOnClickListener(onClickSampleButton);
        // Unlike the saturation screen, "0" is a valid index here and highlights R.id.sample0.
        // Only null or empty skips the highlight, and the index must name one of sample0 to
        // sample2.
        if(colorIntensityIndex != null && !colorIntensityIndex.isEmpty())
        {
            int sampleId = getResources().getIdentifier("sample" + colorIntensityIndex, "id", getPackageName());
            ImageView img = findViewById(sampleId);
            img.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_color_background));
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private View.OnClickListener onClickSampleButton = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // The tapped view's tag is the intensity value, so every sample needs a tag.
            String selectedColor = v.getTag().toString();

            // These three keys are the ones MainActivity.onActivityResult reads back into a color
            // slot.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("selectedColor",hueColor);
            returnIntent.putExtra("saturationColor",saturationColor);
            returnIntent.putExtra("intensityColor",selectedColor);
            setResult(Activity.RESULT_OK, returnIntent);

            finish();
        }
    };


}
