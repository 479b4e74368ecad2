package com.cyvevo.cyvevo008.selfassesmentquize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    @Rule
    public Quiz1 quiz1 = new Quiz1();

    /** Registers the user and stores the answers: the first for Q1, then rest for Q2 to Q20. */
    static void answer(String email, String first, String rest) throws Exception {
        Quiz1.get("RegistrationServlet?name=N&deptName=D&instName=I&emailId=" + email);
        StringBuilder query = new StringBuilder("AnswerDetails?instName=I&emailId=" + email + "&Q1=" + first);
        for (int q = 2; q <= 20; q++) {
            query.append("&Q").append(q).append('=').append(rest);
        }
        assertEquals("{\"result\":true}", Quiz1.get(query.toString()));
    }

    static BarData awaitNewData(final ChartActivity activity, final BarData old) throws Exception {
        Quiz1.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.barChart.getData() != old;
            }
        });
        return activity.barChart.getData();
    }

    static void assertCounts(BarDataSet set, String label, int color, float first, float rest) {
        assertEquals(label, set.getLabel());
        assertEquals(color, set.getColor());
        assertEquals(20, set.getYVals().size());
        for (int q = 0; q < 20; q++) {
            assertEquals(q, set.getYVals().get(q).getXIndex());
            assertEquals(q == 0 ? first : rest, set.getYVals().get(q).getVal(), 0f);
        }
    }

    @Test
    public void theChartShowsTheCountsPerQuestionAndRefreshes() throws Exception {
        answer("ann@college.edu", "a", "a");
        answer("bob@college.edu", "b", "c");
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class).setup().get();

        BarData data = awaitNewData(activity, null);
        assertCounts(data.getDataSets().get(0), "option a", activity.getColor(R.color.green), 1, 1);
        assertCounts(data.getDataSets().get(1), "option b", activity.getColor(R.color.white), 1, 0);
        assertCounts(data.getDataSets().get(2), "option c", activity.getColor(R.color.red), 0, 1);
        QnAPojo pojo = new QnAPojo();
        assertEquals(20, data.getXVals().size());
        for (int q = 0; q < 20; q++) {
            assertEquals((q + 1) + ". " + pojo.getQuestions(q), data.getXVals().get(q));
        }

        answer("bob@college.edu", "a", "a");
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        activity.mSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.mSwipeRefreshLayout)).onRefresh();

        data = awaitNewData(activity, data);
        assertFalse(activity.mSwipeRefreshLayout.isRefreshing());
        assertCounts(data.getDataSets().get(0), "option a", activity.getColor(R.color.green), 2, 2);
        assertCounts(data.getDataSets().get(2), "option c", activity.getColor(R.color.red), 0, 0);
    }

    @Test
    public void noServerAndARefusalShowTheMessage() throws Exception {
        quiz1.stop();
        Robolectric.buildActivity(ChartActivity.class).setup();
        Quiz1.awaitToast("Unable to connect Internet. Pls. try again");

        ShadowToast.reset();
        quiz1.refuse();
        Robolectric.buildActivity(ChartActivity.class).setup();
        Quiz1.awaitToast("Unable to connect Internet. Pls. try again");
    }
}
