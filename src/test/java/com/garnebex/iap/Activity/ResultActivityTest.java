/*
 * Robolectric tests of ResultActivity: with both colours it loads the API's HTML into the WebView
 * and Accept returns to MainActivity; with no base colour it shows an error and Accept does
 * nothing; destroyed before the answer, it keeps no result.
 */
package com.garnebex.iap.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garnebex.iap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    @Before
    public void setUp() {
        // ResultActivity needs a stored login, or onStart would send it to LoginActivity.
        Screens.signIn();
    }

    /** Opens ResultActivity as MainActivity's Accept does, and waits for the stand-in's answer. */
    private ResultActivity result(String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
        // Extras come as name, value pairs, the shape MainActivity sends.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ResultActivity result = Screens.open(intent);
        View accept = result.findViewById(R.id.acceptButton);
        // Accept only becomes visible once the answer has been handled.
        Screens.await(() -> accept.getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void twoColoursShowTheStandInsHtmlAndAcceptGoesToMain() throws Exception {
        // The second colour carries empty reflejo and intensity, as when it was accepted on
        // ColorsActivity.
        ResultActivity result = result("firstColor", "5", "firstColorSaturation", "3", "firstColorIntensity", "1",
                "secondColor", "10b", "secondColorSaturation", "", "secondColorIntensity", "");
        WebView webView = result.findViewById(R.id.webView);

        assertEquals(View.VISIBLE, webView.getVisibility());
        // The HTML is handed to loadData, whose last data is read back from the shadow.
        assertEquals("<p>Color actual: <b>5.3</b>, intensidad 1</p><p>Color deseado: <b>10b</b></p>"
                + "<p>La base sube 5 niveles.</p>", shadowOf(webView).getLastLoadData().data);
        result.findViewById(R.id.acceptButton).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aColourWithNoBaseShowsTheErrorAndAcceptStaysPut() throws Exception {
        // firstColor is absent, and the screen must end in the unspecified error.
        ResultActivity result = result("firstColorSaturation", "3", "secondColor", "7");
        TextView errorMessage = result.findViewById(R.id.errorMessage);

        assertEquals(result.getString(R.string.unspecifiedError), errorMessage.getText().toString());
        assertEquals(View.VISIBLE, errorMessage.getVisibility());
        assertTrue(result.findViewById(R.id.webView).getVisibility() != View.VISIBLE);
        result.findViewById(R.id.acceptButton).performClick();
        // Accept opens nothing while the error is shown.
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheAnswerCancelsTheRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("firstColor", "5").putExtra("secondColor", "7");
        // Created and destroyed at once, without start or resume, before any answer can arrive.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).create().destroy().get();
        // Waits for the call to end and runs its callback, which must neither store resultado nor
        // show a dialog.
        Screens.awaitRequests(result.retrofit);

        assertNull(result.resultado);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
