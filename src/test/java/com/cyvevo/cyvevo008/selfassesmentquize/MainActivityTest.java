package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.cyvevo.cyvevo008.selfassesmentquize.helpers.UniqueRandomGenerator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Quiz1 quiz1 = new Quiz1();

    /** The quiz's state is static and outlives an activity: each test starts a fresh quiz. */
    @Before
    public void freshQuiz() throws Exception {
        MainActivity.no = 0;
        MainActivity.flag = 1;
        Field flag = UniqueRandomGenerator.class.getDeclaredField("flag");
        flag.setAccessible(true);
        flag.setInt(null, 0);
    }

    /**
     * Answers the shown questions: "a" for questions 1 to 10, "b" for 11 to 15, "c" for 16 to 20.
     * Returns the indexes of the questions shown.
     */
    static Set<Integer> answerAll(MainActivity activity) {
        Set<Integer> shown = new HashSet<>();
        for (int n = 1; n <= 20; n++) {
            int q = MainActivity.randomNo;
            assertEquals("Question " + n + "/20", activity.textViewQuestionNo.getText().toString());
            assertEquals(new QnAPojo().getQuestions(q), activity.textViewQuestions.getText().toString());
            shown.add(q);
            (q < 10 ? activity.radioButtonOption1 : q < 15 ? activity.radioButtonOption2 : activity.radioButtonOption3).setChecked(true);
            activity.buttonNext.performClick();
        }
        return shown;
    }

    @Test
    public void twentyAnswersAreSavedAndSentAndTheResultOpens() throws Exception {
        Intent quiz = SetProfileActivityTest.register("ann@college.edu");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, quiz).setup().get();
        assertEquals("START with Entrepreneurial Potential Self-assessment", activity.textViewQuestions.getText().toString());

        activity.buttonNext.performClick();
        assertEquals(View.VISIBLE, activity.radioGroup.getVisibility());
        assertEquals("Next", activity.buttonNext.getText().toString());
        assertEquals(20, answerAll(activity).size());

        Quiz1.awaitToast("Saved");
        assertEquals(ResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        SharedPreferences counts = activity.getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE);
        assertEquals(10, counts.getInt("countA", -1));
        assertEquals(5, counts.getInt("countB", -1));
        assertEquals(5, counts.getInt("countC", -1));
        JSONObject data = new JSONObject(Quiz1.get("InstituteResult")).getJSONObject("data");
        assertEquals(1, data.getJSONObject("question10").getInt("acount"));
        assertEquals(1, data.getJSONObject("question11").getInt("bcount"));
        assertEquals(1, data.getJSONObject("question20").getInt("ccount"));
    }

    @Test
    public void nextWithNothingCheckedAndBackKeepTheQuestion() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.buttonNext.performClick();
        CharSequence question = activity.textViewQuestions.getText();
        ShadowToast.reset();

        activity.buttonNext.performClick();

        assertEquals("Pls. select an option to proceed", ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1/20", activity.textViewQuestionNo.getText().toString());
        assertEquals(question, activity.textViewQuestions.getText());

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("Question 1/20", activity.textViewQuestionNo.getText().toString());
    }

    @Test
    public void answersOfAnUnregisteredUserAreRefused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.buttonNext.performClick();
        answerAll(activity);

        Quiz1.awaitToast("Unable to Save");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
