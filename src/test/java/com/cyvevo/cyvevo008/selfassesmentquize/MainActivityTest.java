package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Quiz1 quiz1 = new Quiz1();

    /**
     * Answers the shown questions: "a" for questions 1 to 10, "b" for 11 to 15, "c" for 16 to 20.
     * Returns the indexes of the questions shown.
     */
    static Set<Integer> answerAll(MainActivity activity) {
        Set<Integer> shown = new HashSet<>();
        for (int n = 1; n <= 20; n++) {
            assertEquals("Question " + n + "/20", activity.textViewQuestionNo.getText().toString());
            assertEquals(new QnAPojo().getQuestions(activity.randomNo), activity.textViewQuestions.getText().toString());
            shown.add(activity.randomNo);
            if (n == 20) {
                // nothing checked at the last question: the hint, and nothing is counted or sent
                ShadowToast.reset();
                activity.buttonNext.performClick();
                assertEquals("Pls. select an option to proceed", ShadowToast.getTextOfLatestToast());
                assertEquals("Question 20/20", activity.textViewQuestionNo.getText().toString());
                assertFalse(activity.getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE).contains("countA"));
            }
            check(activity);
            activity.buttonNext.performClick();
        }
        return shown;
    }

    static void check(MainActivity activity) {
        int q = activity.randomNo;
        (q < 10 ? activity.radioButtonOption1 : q < 15 ? activity.radioButtonOption2 : activity.radioButtonOption3).setChecked(true);
    }

    static void assertCounts(MainActivity activity) {
        SharedPreferences counts = activity.getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE);
        assertEquals(10, counts.getInt("countA", -1));
        assertEquals(5, counts.getInt("countB", -1));
        assertEquals(5, counts.getInt("countC", -1));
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
        assertCounts(activity);
        JSONObject data = new JSONObject(Quiz1.get("InstituteResult")).getJSONObject("data");
        assertEquals(1, data.getJSONObject("question10").getInt("acount"));
        assertEquals(1, data.getJSONObject("question11").getInt("bcount"));
        assertEquals(1, data.getJSONObject("question20").getInt("ccount"));

        // a second quiz in the same process starts at the first question
        MainActivity again = Robolectric.buildActivity(MainActivity.class, quiz).setup().get();
        again.buttonNext.performClick();
        assertEquals("Question 1/20", again.textViewQuestionNo.getText().toString());
        assertEquals(new QnAPojo().getQuestions(again.randomNo), again.textViewQuestions.getText().toString());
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
    public void refusedAndFailedSubmitsShowUnableToSaveAndARetryCountsOnce() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.buttonNext.performClick();
        answerAll(activity);
        Quiz1.awaitToast("Unable to Save");

        quiz1.stop();
        ShadowToast.reset();
        check(activity);
        activity.buttonNext.performClick();
        Quiz1.awaitToast("Unable to Save");
        assertCounts(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
