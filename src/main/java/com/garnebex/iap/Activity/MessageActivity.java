/*
 * Shows one help message between the steps of picking a colour and, on Next, opens the screen for
 * that step, passing the chosen colour values along. The step and request code from the launching
 * intent pick both the text set in setupInterface and the target class in the Next listener, so
 * the two switches have to stay matched. Cancel just closes the screen.
 */
package com.garnebex.iap.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garnebex.iap.R;

public class MessageActivity extends AppCompatActivity {

    /**
     * Which of the two colour picks this is; it defaults to ID_REQUEST_CODE_FIRST_COLOR when the
     * extra is absent.
     */
    private int requestCode;
    /**
     * Position in the pick flow. Only 2 and 3 are special-cased, so any other value, including the
     * default of 1, acts as the first step.
     */
    private int step;
    /**
     * Colour choices carried through unchanged; each is null when the launching intent has no such
     * extra.
     */
    private String colorIndex;
    private String colorSaturationIndex;
    private String colorIntensityIndex;

    private Button nextButton;
    private Button cancelButton;
    private TextView messageTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        requestCode = getIntent().getIntExtra("requestCode", MainActivity.ID_REQUEST_CODE_FIRST_COLOR);
        step = getIntent().getIntExtra("step", 1);
        colorIndex = getIntent().getStringExtra("colorIndex");
        colorSaturationIndex = getIntent().getStringExtra("colorSaturationIndex");
        colorIntensityIndex = getIntent().getStringExtra("colorIntensityIndex");

        setTitle("");

        setupInterface();
    }

    private View.OnClickListener onClickNextButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Class<?> classView;

            // For example, step 2 opens ColorsActivity, step 3 opens ColorsRefineActivity, and
            // step 1 or 7 falls through to SelectActivity.
            switch (step) {
                case 2:
                    classView = ColorsActivity.class;
                    break;
                case 3:
                    classView = ColorsRefineActivity.class;
                    break;
                default:
                    classView = SelectActivity.class;
                    break;
            }

            Intent intent = new Intent(MessageActivity.this, classView);
            // With FORWARD_RESULT, a result set by the next screen goes to whatever started this
            // one for a result, since this screen finishes right after.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            intent.putExtra("requestCode", requestCode);
            intent.putExtra("colorIndex", colorIndex);
            intent.putExtra("colorSaturationIndex", colorSaturationIndex);
            intent.putExtra("colorIntensityIndex", colorIntensityIndex);
            startActivity(intent);
            finish();// Call once you redirect to another activity
        }
    };

    private View.OnClickListener onClickCancelButton = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    protected void setupInterface() {
        nextButton = findViewById(R.id.nextButton);
        cancelButton = findViewById(R.id.cancelButton);
        messageTextView = findViewById(R.id.messageTextView);

        nextButton.setOnClickListener(onClickNextButton);
        cancelButton.setOnClickListener(onClickCancelButton);

        // The text depends on the step and on whether this is the first colour; for example, step
        // 3 for the second colour shows help6.
        switch (step) {
            case 2:
                messageTextView.setText(getString( requestCode == MainActivity.ID_REQUEST_CODE_FIRST_COLOR ? R.string.help2 : R.string.help5));
                break;
            case 3:
                messageTextView.setText(getString( requestCode == MainActivity.ID_REQUEST_CODE_FIRST_COLOR ? R.string.help3 : R.string.help6));
                break;
            default:
                messageTextView.setText(getString( requestCode == MainActivity.ID_REQUEST_CODE_FIRST_COLOR ? R.string.help1 : R.string.help4));
                break;
        }
    }
}
