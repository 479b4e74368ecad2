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

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import quiz1.Quiz1Server;

@RunWith(RobolectricTestRunner.class)
public class SetProfileActivityTest {

    Quiz1Server server;
    HttpServer refusing;

    @Before
    public void startServer() throws Exception {
        server = new Quiz1Server().start(8080);
    }

    @After
    public void stopServers() {
        if (server != null) server.stop();
        if (refusing != null) refusing.stop(0);
    }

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
        assertEquals("Saved", Quiz1.awaitToast());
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
        Intent next = register("ann@college.edu");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("studentProf", Context.MODE_PRIVATE);
        assertEquals("ann@college.edu", prefs.getString("email", null));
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
        server.stop();
        server = null;
        SetProfileActivity activity = launch();

        fill(activity, "Ann", "Commerce", "City", "ann@college.edu");
        assertEquals("Unable to connect Internet. Pls. try again", Quiz1.awaitToast());

        refusing = Quiz1.startRefusing();
        activity.buttonSubmit.performClick();
        assertEquals("Unable to Save, Pls. check your internet connection", Quiz1.awaitToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
