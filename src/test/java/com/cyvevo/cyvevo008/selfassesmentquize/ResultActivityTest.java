package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    static ResultActivity showResult(int countA, int countB, int countC) {
        RuntimeEnvironment.getApplication().getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE).edit()
                .putInt("countA", countA).putInt("countB", countB).putInt("countC", countC).commit();
        return Robolectric.buildActivity(ResultActivity.class).setup().get();
    }

    static void assertShows(ResultActivity activity, int icon, String messageStart) {
        assertEquals(icon, shadowOf(activity.imageView.getDrawable()).getCreatedFromResId());
        assertTrue(activity.textViewMsg.getText().toString().startsWith(messageStart));
    }

    @Test
    public void theTopCountChoosesTheMessageAndPictureAndATieGetsB() {
        assertShows(showResult(10, 5, 5), R.drawable.iconaa, "Yes! you can be an Entrepreneur.");
        assertShows(showResult(5, 10, 5), R.drawable.iconbb, "You exhibit enough traits");
        assertShows(showResult(5, 5, 10), R.drawable.iconcc, "You can bring your entrepreneurial spirit");
        assertShows(showResult(8, 8, 4), R.drawable.iconbb, "You exhibit enough traits");
        assertShows(showResult(10, 0, 10), R.drawable.iconbb, "You exhibit enough traits");
    }

    @Test
    public void backAsksBeforeLeavingAndNoStays() {
        ResultActivity activity = showResult(10, 5, 5);

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You wish to Exit. Continue?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void theMenuOpensTheInstituteChart() {
        ResultActivity activity = showResult(10, 5, 5);

        activity.onOptionsItemSelected(shadowOf(activity).getOptionsMenu().findItem(R.id.chart));

        assertEquals(ChartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
