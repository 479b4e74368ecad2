package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetProfileActivityTest {

    @Rule
    public Quiz1 quiz1 = new Quiz1();

    /** Starts the app from its launcher intent, as the host starts it. */
    static SetProfileActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SetProfileActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SetProfileActivity.class, launch).setup().get();
    }

    static void fill(SetProfileActivity activity, String name, String dept, String inst, String email) {
        activity.textViewName.setText(name);
        activity.textViewDeptName.setText(dept);
        activity.textViewInstName.setText(inst);
        activity.textViewEmail.setText(email);
        activity.buttonSubmit.performClick();
    }

    /** Registers through the form; returns the intent that opens the quiz. */
    static Intent register(String email) throws Exception {
        SetProfileActivity activity = launch();
        fill(activity, "Ann Lee", "Commerce", "City College", email);
        Quiz1.awaitToast("Saved");
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherIntentShowsTheProfileForm() {
        SetProfileActivity activity = launch();

        assertEquals("Email", ((AutoCompleteTextView) activity.findViewById(R.id.tvEmail)).getHint().toString());
        assertTrue(activity.findViewById(R.id.tvName).isShown());
        assertTrue(activity.findViewById(R.id.btn_submit) instanceof Button);
    }

    @Test
    public void registeringSavesTheProfileAndOpensTheQuiz() throws Exception {
        Intent next = register("Ann.Lee@Mail.City-College2.ac.in");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("studentProf", Context.MODE_PRIVATE);
        assertEquals("Ann.Lee@Mail.City-College2.ac.in", prefs.getString("email", null));
        assertEquals("City_College", prefs.getString("instName", null));
    }

    @Test
    public void firstEmptyFieldAndMalformedEmailGetErrorsAndNothingIsSent() throws Exception {
        SetProfileActivity activity = launch();

        fill(activity, "", "", "", "");
        assertEquals("This field is required", activity.textViewName.getError().toString());
        assertNull(activity.textViewDeptName.getError());

        fill(activity, "Ann", "Commerce", "City College", "ann@college");
        assertEquals("Invalid Email id", activity.textViewEmail.getError().toString());

        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusalAndNoServerShowTheirMessages() throws Exception {
        quiz1.stop();
        SetProfileActivity activity = launch();

        fill(activity, "Ann", "Commerce", "City", "ann@college.edu");
        Quiz1.awaitToast("Unable to connect Internet. Pls. try again");

        quiz1.refuse();
        activity.buttonSubmit.performClick();
        Quiz1.awaitToast("Unable to Save, Pls. check your internet connection");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
