/*
 * Robolectric tests of the colour flow that starts on MainActivity. Each colour passes through
 * Select, Colors and ColorsRefine, with a help MessageActivity before each, and the last step's
 * result is handed back to MainActivity by hand. The tests check the request codes and texts of
 * each step, that two colours unlock Accept and reach ResultActivity as six string extras, that
 * Accept on Colors returns the hue alone, and that reopened steps mark the earlier choice.
 */
package com.garnebex.iap.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnebex.iap.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class ColorStepsTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The screens extend LoggedInActivity, so a login must be stored before MainActivity
        // opens, or it would go to LoginActivity instead.
        Screens.signIn();
        main = Robolectric.setupActivity(MainActivity.class);
    }

    /** Checks the help text of a MessageActivity and presses Next. */
    private <T extends Activity> T next(MessageActivity message, int help) {
        assertEquals(message.getString(help), ((TextView) message.findViewById(R.id.messageTextView)).getText().toString());
        message.findViewById(R.id.nextButton).performClick();
        // Next must close the message; the screen it started is then opened and cast to whatever
        // type the caller assigns.
        assertTrue(message.isFinishing());
        return Screens.follow(message);
    }

    /** Taps the sample with the given tag, and returns the MessageActivity that it starts. */
    private MessageActivity tap(Activity screen, String tag) {
        // Samples are found by their view tag, the same string that later travels as the chosen
        // value: tag "5" tapped on Select ends as firstColor "5".
        screen.getWindow().getDecorView().findViewWithTag(tag).performClick();
        return Screens.follow(screen);
    }

    private IntentForResult startColour(int button) {
        main.findViewById(button).performClick();
        // The request MainActivity made with startActivityForResult; its code is 1 for the first
        // colour and 2 for the second.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /**
     * Walks one colour through every step and hands the last screen's result to MainActivity, as
     * FLAG_ACTIVITY_FORWARD_RESULT has the system do.
     */
    private void pick(boolean first, String base, String reflejo, String intensidad) {
        IntentForResult request = startColour(first ? R.id.firstColorButton : R.id.secondColorButton);
        assertEquals(first ? 1 : 2, request.requestCode);
        SelectActivity select = next(Screens.open(request.intent), first ? R.string.help1 : R.string.help4);
        assertEquals(select.getString(first ? R.string.selectColor1 : R.string.selectColor2), select.getTitle());
        ColorsActivity colors = next(tap(select, base), first ? R.string.help2 : R.string.help5);
        ColorsRefineActivity refine = next(tap(colors, reflejo), first ? R.string.help3 : R.string.help6);
        // An intensity tap ends the chain: refine sets its result and finishes with no message
        // screen after it.
        refine.getWindow().getDecorView().findViewWithTag(intensidad).performClick();
        assertTrue(refine.isFinishing());
        main.onActivityResult(request.requestCode, shadowOf(refine).getResultCode(), shadowOf(refine).getResultIntent());
    }

    @Test
    public void bothColoursThroughEveryStepEnableAccept() {
        View accept = main.findViewById(R.id.acceptButton);
        // First colour: base 5, reflejo 3, intensity 1; Accept stays off until the second colour
        // is also set.
        pick(true, "5", "3", "1");
        assertEquals(View.VISIBLE, main.findViewById(R.id.firstColorSelected).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.color1Label).getVisibility());
        assertFalse(accept.isEnabled());

        pick(false, "10b", "7", "0");
        assertEquals(View.VISIBLE, main.findViewById(R.id.secondColorSelected).getVisibility());
        assertTrue(accept.isEnabled());
        accept.performClick();
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Name and expected value pairs; the loop steps by two and uses the name as the assertion
        // message.
        String[] extras = {"firstColor", "5", "firstColorSaturation", "3", "firstColorIntensity", "1",
                "secondColor", "10b", "secondColorSaturation", "7", "secondColorIntensity", "0"};
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i], extras[i + 1], result.getStringExtra(extras[i]));
        }
    }

    @Test
    public void acceptOnColoursReturnsTheHueAloneForEverySample() {
        for (String base : new String[] {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "10b"}) {
            IntentForResult request = startColour(R.id.secondColorButton);
            // Opens ColorsActivity straight from the request, with the base as colorIndex,
            // skipping Select and its message.
            ColorsActivity colors = Screens.open(new Intent(request.intent)
                    .setClass(main, ColorsActivity.class).putExtra("colorIndex", base));
            colors.findViewById(R.id.acceptButton).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
            main.onActivityResult(request.requestCode, Activity.RESULT_OK, shadowOf(colors).getResultIntent());
        }
        // A cancelled step leaves the earlier choice.
        IntentForResult cancelled = startColour(R.id.secondColorButton);
        // The cancel carries no data intent, so MainActivity must not read one for it.
        main.onActivityResult(cancelled.requestCode, Activity.RESULT_CANCELED, null);

        pick(true, "2", "1", "2");
        main.findViewById(R.id.acceptButton).performClick();
        Intent result = shadowOf(main).getNextStartedActivity();
        // The last pass, 10b, survives both the cancel and the later first-colour pick; its
        // reflejo and intensity come back as empty strings, not missing extras.
        assertEquals("10b", result.getStringExtra("secondColor"));
        assertEquals("", result.getStringExtra("secondColorSaturation"));
        assertEquals("", result.getStringExtra("secondColorIntensity"));
    }

    @Test
    public void reopenedStepsHighlightTheEarlierChoice() {
        pick(true, "10b", "3", "0");
        IntentForResult again = startColour(R.id.firstColorButton);
        SelectActivity select = next(Screens.open(again.intent), R.string.help1);
        // A non-null background marks the sample chosen before; the other samples have none.
        assertNotNull(select.findViewById(R.id.sample10b).getBackground());
        assertNull(select.findViewById(R.id.sample10).getBackground());

        // Even after a different base, 10, the reflejo 3 from the earlier pick is still marked.
        ColorsActivity colors = next(tap(select, "10"), R.string.help2);
        assertNotNull(colors.findViewById(R.id.sample3).getBackground());
        ColorsRefineActivity refine = next(tap(colors, "4"), R.string.help3);
        assertNotNull(refine.findViewById(R.id.sample0).getBackground());
        assertNull(refine.findViewById(R.id.sample1).getBackground());

        // "0" is no reflejo yet: nothing is highlighted on ColorsActivity.
        ColorsActivity fresh = Screens.open(new Intent(main, ColorsActivity.class).putExtra("colorSaturationIndex", "0"));
        for (int id : new int[] {R.id.sample1, R.id.sample2, R.id.sample3, R.id.sample4, R.id.sample5, R.id.sample6, R.id.sample7}) {
            assertNull(fresh.findViewById(id).getBackground());
        }
    }
}
