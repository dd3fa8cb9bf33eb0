/*
 * Lets the user pick a base colour from eleven sample images and hands that choice on to the help
 * message for the next step. onCreate injects dependencies, reads the request code and any earlier
 * choices, and titles the screen by which colour is being picked. setupInterface then wires every
 * sample to one shared listener and highlights the earlier pick. A tap reads the sample's tag as
 * the colour index, starts MessageActivity at step 2 and finishes this screen.
 */
package com.garnebex.iap.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.garnebex.iap.Application.App;
import com.garnebex.iap.R;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SelectActivity extends LoggedInActivity {

    @Inject SharedPreferences sharedPreferences;
    @Inject Retrofit retrofit;

    /**
     * Passed through to the next screen; it defaults to ID_REQUEST_CODE_FIRST_COLOR.
     */
    private int requestCode;
    /**
     * The earlier pick, used here only to highlight its sample; null or empty highlights nothing.
     */
    private String colorIndex;
    private String colorSaturationIndex;
    /**
     * Saturation and intensity are not used on this screen and are only carried forward.
     */
    private String colorIntensityIndex;

    private ImageView sample1;
    private ImageView sample2;
    private ImageView sample3;
    private ImageView sample4;
    private ImageView sample5;
    private ImageView sample6;
    private ImageView sample7;
    private ImageView sample8;
    private ImageView sample9;
    private ImageView sample10;
    private ImageView sample10b;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);

        ((App)getApplication()).getNetComponent().inject(this);

        requestCode = getIntent().getIntExtra("requestCode", MainActivity.ID_REQUEST_CODE_FIRST_COLOR);
        colorIndex = getIntent().getStringExtra("colorIndex");
        colorSaturationIndex = getIntent().getStringExtra("colorSaturationIndex");
        colorIntensityIndex = getIntent().getStringExtra("colorIntensityIndex");

        // The title tells the user which of the two colours is being picked.
        if(requestCode == MainActivity.ID_REQUEST_CODE_FIRST_COLOR)
            setTitle(getResources().getString(R.string.selectColor1));
        else
            setTitle(getResources().getString(R.string.selectColor2));

        setupInterface();
    }

    private View.OnClickListener onClickSampleButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag set on each sample image is the index sent on, replacing any earlier
            // colorIndex while saturation and intensity pass through unchanged.
            String selectedColor = view.getTag().toString();

            Intent intent = new Intent(SelectActivity.this, MessageActivity.class);
            // FORWARD_RESULT hands any result from the following screens to whatever started this
            // one, which finishes right away.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("step", 2);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("colorIndex", selectedColor);
            intent.putExtra("colorSaturationIndex", colorSaturationIndex);
            intent.putExtra("colorIntensityIndex", colorIntensityIndex);
            startActivity(intent);
            finish();// Call once you redirect to another activity
        }
    };

    protected void setupInterface() {
        sample1 = findViewById(R.id.sample1);
        sample2 = findViewById(R.id.sample2);
        sample3 = findViewById(R.id.sample3);
        sample4 = findViewById(R.id.sample4);
        sample5 = findViewById(R.id.sample5);
        sample6 = findViewById(R.id.sample6);
        sample7 = findViewById(R.id.sample7);
        sample8 = findViewById(R.id.sample8);
        sample9 = findViewById(R.id.sample9);
        sample10 = findViewById(R.id.sample10);
        sample10b = findViewById(R.id.sample10b);

        // All eleven samples share one listener, so only their tags tell them apart.
        sample1.setOnClickListener(onClickSampleButton);
        sample2.setOnClickListener(onClickSampleButton);
        sample3.setOnClickListener(onClickSampleButton);
        sample4.setOnClickListener(onClickSampleButton);
        sample5.setOnClickListener(onClickSampleButton);
        sample6.setOnClickListener(onClickSampleButton);
        sample7.setOnClickListener(onClickSampleButton);
        sample8.setOnClickListener(onClickSampleButton);
        sample9.setOnClickListener(onClickSampleButton);
        sample10.setOnClickListener(onClickSampleButton);
        sample10b.setOnClickListener(onClickSampleButton);


        // An index of "10b", for example, resolves the name sample10b to that view; only indexes
        // matching a sample id in the layout can be found.
        if(colorIndex != null && !colorIndex.isEmpty()) {
            // highlight the previously chosen sample, looked up by its "sample<index>" id
            ImageView sample = findViewById(getResources().getIdentifier("sample" + colorIndex, "id", getPackageName()));
            sample.setBackground(ContextCompat.getDrawable(this, R.drawable.selected_color_background));
        }
    }
}
