/*
 * Shows a bar chart of how often options a, b and c were chosen for each of twenty quiz questions.
 * It fetches the counts from the server as JSON, both on creation and on every swipe-to-refresh.
 * onCreate wires the views, builds the endpoint from the server_url string resource plus
 * "InstituteResult", and calls sendChartRequest. That method queues a Volley GET whose callback
 * parses sixty counts into float fields. The callback then rebuilds three entry lists and a label
 * list, and hands them to the chart as three coloured data sets. The entry lists, the labels and
 * the lazily created request queue are fields shared across every request made during the
 * activity's life.
 */
package com.cyvevo.cyvevo008.selfassesmentquize;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity owns the chart, the refresh gesture and the request queue, and onDestroy stops that
 * queue when the activity is torn down.
 */
public class ChartActivity extends AppCompatActivity {

    /**
     * The chart receives a fresh BarData object on every successful response, so no chart state
     * carries over from one load to the next.
     */
    BarChart barChart;
    /**
     * The success, JSON-failure and network-error paths all reset the refresh spinner, so it never
     * stays spinning after a response or error arrives.
     */
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The group lists hold option a, b and c counts in that order, one entry per question, and the
     * x index is the question number minus one. For example, question 5's option a count sits in
     * group1 at index 4. After a successful load, each list has twenty entries.
     */
    ArrayList<BarEntry> group1;
    ArrayList<BarEntry> group2;
    ArrayList<BarEntry> group3;

    /**
     * Built once in onCreate and reused by every refresh, so all requests go to the same endpoint.
     */
    String Chart_URL;
    /**
     * Stays null until the first request, is then created once and reused, so refreshes never open
     * a second queue.
     */
    RequestQueue requestQueue;

    /**
     * Holds twenty x-axis labels whose positions match the entry indices in the three groups, so
     * label 0 names the bars at index 0.
     */
    ArrayList<String> labels;

    /**
     * Each field stores one parsed count, named by question number and option letter. The counts
     * survive between requests and are overwritten only when a response with result true is parsed
     * completely up to question 20.
     */
    float q1CountA, q1CountB, q1CountC, q2CountA, q2CountB, q2CountC, q3CountA, q3CountB, q3CountC
            , q4CountA, q4CountB, q4CountC, q5CountA, q5CountB, q5CountC, q6CountA, q6CountB, q6CountC
            , q7CountA, q7CountB, q7CountC, q8CountA, q8CountB, q8CountC, q9CountA, q9CountB, q9CountC
            , q10CountA, q10CountB, q10CountC, q11CountA, q11CountB, q11CountC, q12CountA, q12CountB, q12CountC
            , q13CountA, q13CountB, q13CountC, q14CountA, q14CountB, q14CountC, q15CountA, q15CountB, q15CountC
            ,q16CountA, q16CountB, q16CountC, q17CountA, q17CountB, q17CountC, q18CountA, q18CountB, q18CountC
            ,q19CountA, q19CountB, q19CountC, q20CountA, q20CountB, q20CountC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the chart and swipeToRefresh ids, because both views are looked
        // up right after this line and used without null checks.
        setContentView(R.layout.activity_chart);

        barChart = (BarChart) findViewById(R.id.chart);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeToRefresh);

        // The lists must exist before the first request, because the response callback clears and
        // fills them directly.
        group1 = new ArrayList<>();
        group2 = new ArrayList<>();
        group3 = new ArrayList<>();

        labels = new ArrayList<>();

        //_______sending request to populate chart______________

        Chart_URL = getString(R.string.server_url) + "InstituteResult";
        // Loads the chart once at start-up, without waiting for the user to swipe.
        sendChartRequest();

        // A swipe runs the same request again, and the response callbacks hide the spinner.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sendChartRequest();
            }
        });

    }



    /**
     * Clears the previous entries and labels, then queues a GET whose callbacks run on the main
     * thread. On success the callback rebuilds the chart. On failure, or when the result flag is
     * false, it shows a toast and leaves the chart without new data.
     */
    public void sendChartRequest() {

        // The null checks cover calls made before onCreate has created the lists. After onCreate,
        // each list is non-null and is simply emptied.
        if (group1 != null){
            group1.clear();
        }
        if (group2 != null){
            group2.clear();
        }
        if (group3 != null){
            group3.clear();
        }
        if(labels != null){
            labels.clear();
        }

        // This two-listener StringRequest constructor sends a GET to Chart_URL and passes the raw
        // response body, as text, to onResponse.
        StringRequest stringRequest = new StringRequest(Chart_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("chart response", "" + response);
                // The spinner is hidden before parsing, so a malformed body still stops the
                // refresh animation.
                mSwipeRefreshLayout.setRefreshing(false);

                try {
                    // Throws JSONException if the body is not a JSON object, which leads to the
                    // toast in the catch block below.
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing or non-boolean "result" key also throws JSONException. A false
                    // value takes the else branch and shows the same message as a network failure.
                    boolean result = jsonObject.getBoolean("result");
                    Log.e("result", "" + result);
                    if (result) {
                        // The counts sit under "data", one object per question, keyed "question1"
                        // to "question20". A missing key throws before any entries are rebuilt.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        //1________________________________________________________

                        JSONObject jsonObjectQ1 = jsonObject1.getJSONObject("question1");
                        // getString also accepts a JSON number and converts it to text, so a count
                        // of 12 sent as 12 or as "12" parses to 12.0f either way.
                        q1CountA = Float.parseFloat(jsonObjectQ1.getString("acount"));
                        q1CountB = Float.parseFloat(jsonObjectQ1.getString("bcount"));
                        q1CountC = Float.parseFloat(jsonObjectQ1.getString("ccount"));

                        //2_________________________________________________________

                        JSONObject jsonObjectQ2 = jsonObject1.getJSONObject("question2");
                        q2CountA = Float.parseFloat(jsonObjectQ2.getString("acount"));
                        q2CountB = Float.parseFloat(jsonObjectQ2.getString("bcount"));
                        q2CountC = Float.parseFloat(jsonObjectQ2.getString("ccount"));

                        //3__________________________________________________________

                        JSONObject jsonObjectQ3 = jsonObject1.getJSONObject("question3");
                        q3CountA = Float.parseFloat(jsonObjectQ3.getString("acount"));
                        q3CountB = Float.parseFloat(jsonObjectQ3.getString("bcount"));
                        q3CountC = Float.parseFloat(jsonObjectQ3.getString("ccount"));

                        //4__________________________________________________________

                        JSONObject jsonObjectQ4 = jsonObject1.getJSONObject("question4");
                        q4CountA = Float.parseFloat(jsonObjectQ4.getString("acount"));
                        q4CountB = Float.parseFloat(jsonObjectQ4.getString("bcount"));
                        q4CountC = Float.parseFloat(jsonObjectQ4.getString("ccount"));

                        //5__________________________________________________________

                        JSONObject jsonObjectQ5 = jsonObject1.getJSONObject("question5");
                        q5CountA = Float.parseFloat(jsonObjectQ5.getString("acount"));
                        q5CountB = Float.parseFloat(jsonObjectQ5.getString("bcount"));
                        q5CountC = Float.parseFloat(jsonObjectQ5.getString("ccount"));

                        //6__________________________________________________________

                        JSONObject jsonObjectQ6 = jsonObject1.getJSONObject("question6");
                        q6CountA = Float.parseFloat(jsonObjectQ6.getString("acount"));
                        q6CountB = Float.parseFloat(jsonObjectQ6.getString("bcount"));
                        q6CountC = Float.parseFloat(jsonObjectQ6.getString("ccount"));

                        //7__________________________________________________________

                        JSONObject jsonObjectQ7 = jsonObject1.getJSONObject("question7");
                        q7CountA = Float.parseFloat(jsonObjectQ7.getString("acount"));
                        q7CountB = Float.parseFloat(jsonObjectQ7.getString("bcount"));
                        q7CountC = Float.parseFloat(jsonObjectQ7.getString("ccount"));

                        //8__________________________________________________________

                        JSONObject jsonObjectQ8 = jsonObject1.getJSONObject("question8");
                        q8CountA = Float.parseFloat(jsonObjectQ8.getString("acount"));
                        q8CountB = Float.parseFloat(jsonObjectQ8.getString("bcount"));
                        q8CountC = Float.parseFloat(jsonObjectQ8.getString("ccount"));

                        //9__________________________________________________________

                        JSONObject jsonObjectQ9 = jsonObject1.getJSONObject("question9");
                        q9CountA = Float.parseFloat(jsonObjectQ9.getString("acount"));
                        q9CountB = Float.parseFloat(jsonObjectQ9.getString("bcount"));
                        q9CountC = Float.parseFloat(jsonObjectQ9.getString("ccount"));

                        //10_________________________________________________________

                        JSONObject jsonObjectQ10 = jsonObject1.getJSONObject("question10");
                        q10CountA = Float.parseFloat(jsonObjectQ10.getString("acount"));
                        q10CountB = Float.parseFloat(jsonObjectQ10.getString("bcount"));
                        q10CountC = Float.parseFloat(jsonObjectQ10.getString("ccount"));

                        //11_________________________________________________________

                        JSONObject jsonObjectQ11 = jsonObject1.getJSONObject("question11");
                        q11CountA = Float.parseFloat(jsonObjectQ11.getString("acount"));
                        q11CountB = Float.parseFloat(jsonObjectQ11.getString("bcount"));
                        q11CountC = Float.parseFloat(jsonObjectQ11.getString("ccount"));

                        //12_________________________________________________________

                        JSONObject jsonObjectQ12 = jsonObject1.getJSONObject("question12");
                        q12CountA = Float.parseFloat(jsonObjectQ12.getString("acount"));
                        q12CountB = Float.parseFloat(jsonObjectQ12.getString("bcount"));
                        q12CountC = Float.parseFloat(jsonObjectQ12.getString("ccount"));

                        //13_________________________________________________________

                        JSONObject jsonObjectQ13 = jsonObject1.getJSONObject("question13");
                        q13CountA = Float.parseFloat(jsonObjectQ13.getString("acount"));
                        q13CountB = Float.parseFloat(jsonObjectQ13.getString("bcount"));
                        q13CountC = Float.parseFloat(jsonObjectQ13.getString("ccount"));

                        //14_________________________________________________________

                        JSONObject jsonObjectQ14 = jsonObject1.getJSONObject("question14");
                        q14CountA = Float.parseFloat(jsonObjectQ14.getString("acount"));
                        q14CountB = Float.parseFloat(jsonObjectQ14.getString("bcount"));
                        q14CountC = Float.parseFloat(jsonObjectQ14.getString("ccount"));

                        //15_________________________________________________________

                        JSONObject jsonObjectQ15 = jsonObject1.getJSONObject("question15");
                        q15CountA = Float.parseFloat(jsonObjectQ15.getString("acount"));
                        q15CountB = Float.parseFloat(jsonObjectQ15.getString("bcount"));
                        q15CountC = Float.parseFloat(jsonObjectQ15.getString("ccount"));

                        //16_________________________________________________________

                        JSONObject jsonObjectQ16 = jsonObject1.getJSONObject("question16");
                        q16CountA = Float.parseFloat(jsonObjectQ16.getString("acount"));
                        q16CountB = Float.parseFloat(jsonObjectQ16.getString("bcount"));
                        q16CountC = Float.parseFloat(jsonObjectQ16.getString("ccount"));

                        //17_________________________________________________________

                        JSONObject jsonObjectQ17 = jsonObject1.getJSONObject("question17");
                        q17CountA = Float.parseFloat(jsonObjectQ17.getString("acount"));
                        q17CountB = Float.parseFloat(jsonObjectQ17.getString("bcount"));
                        q17CountC = Float.parseFloat(jsonObjectQ17.getString("ccount"));

                        //18_________________________________________________________

                        JSONObject jsonObjectQ18 = jsonObject1.getJSONObject("question18");
                        q18CountA = Float.parseFloat(jsonObjectQ18.getString("acount"));
                        q18CountB = Float.parseFloat(jsonObjectQ18.getString("bcount"));
                        q18CountC = Float.parseFloat(jsonObjectQ18.getString("ccount"));

                        //19_________________________________________________________

                        JSONObject jsonObjectQ19 = jsonObject1.getJSONObject("question19");
                        q19CountA = Float.parseFloat(jsonObjectQ19.getString("acount"));
                        q19CountB = Float.parseFloat(jsonObjectQ19.getString("bcount"));
                        q19CountC = Float.parseFloat(jsonObjectQ19.getString("ccount"));

                        //20_________________________________________________________

                        JSONObject jsonObjectQ20 = jsonObject1.getJSONObject("question20");
                        // Question 20 is the last block parsed. Because every earlier key must
                        // exist to reach it, the groups below are filled only from one fully
                        // parsed response.
                        q20CountA = Float.parseFloat(jsonObjectQ20.getString("acount"));
                        q20CountB = Float.parseFloat(jsonObjectQ20.getString("bcount"));
                        q20CountC = Float.parseFloat(jsonObjectQ20.getString("ccount"));

                        // the latest answer replaces the entries, also when two requests were pending
                        group1.clear();
                        // The clear runs on all four lists so their sizes stay equal and their
                        // indices stay aligned with the labels.
                        group2.clear();
                        group3.clear();
                        labels.clear();

                        // BarEntry takes the value first and the x index second, so this places
                        // question 1's option a count in the first slot.
                        group1.add(new BarEntry(q1CountA, 0));
                        group1.add(new BarEntry(q2CountA, 1));
                        group1.add(new BarEntry(q3CountA, 2));
                        group1.add(new BarEntry(q4CountA, 3));
                        group1.add(new BarEntry(q5CountA, 4));
                        group1.add(new BarEntry(q6CountA, 5));
                        group1.add(new BarEntry(q7CountA, 6));
                        group1.add(new BarEntry(q8CountA, 7));
                        group1.add(new BarEntry(q9CountA, 8));
                        group1.add(new BarEntry(q10CountA, 9));
                        group1.add(new BarEntry(q11CountA, 10));
                        group1.add(new BarEntry(q12CountA, 11));
                        group1.add(new BarEntry(q13CountA, 12));
                        group1.add(new BarEntry(q14CountA, 13));
                        group1.add(new BarEntry(q15CountA, 14));
                        group1.add(new BarEntry(q16CountA, 15));
                        group1.add(new BarEntry(q17CountA, 16));
                        group1.add(new BarEntry(q18CountA, 17));
                        group1.add(new BarEntry(q19CountA, 18));
                        group1.add(new BarEntry(q20CountA, 19));
                        // Logs the twenty option a entries for inspection in logcat.
                        Log.e("group1", ""+group1);

                        // Option b counts use the same indices 0 to 19 as group1, so the three
                        // bars for each question share one label.
                        group2.add(new BarEntry(q1CountB, 0));
                        group2.add(new BarEntry(q2CountB, 1));
                        group2.add(new BarEntry(q3CountB, 2));
                        group2.add(new BarEntry(q4CountB, 3));
                        group2.add(new BarEntry(q5CountB, 4));
                        group2.add(new BarEntry(q6CountB, 5));
                        group2.add(new BarEntry(q7CountB, 6));
                        group2.add(new BarEntry(q8CountB, 7));
                        group2.add(new BarEntry(q9CountB, 8));
                        group2.add(new BarEntry(q10CountB, 9));
                        group2.add(new BarEntry(q11CountB, 10));
                        group2.add(new BarEntry(q12CountB, 11));
                        group2.add(new BarEntry(q13CountB, 12));
                        group2.add(new BarEntry(q14CountB, 13));
                        group2.add(new BarEntry(q15CountB, 14));
                        group2.add(new BarEntry(q16CountB, 15));
                        group2.add(new BarEntry(q17CountB, 16));
                        group2.add(new BarEntry(q18CountB, 17));
                        group2.add(new BarEntry(q19CountB, 18));
                        group2.add(new BarEntry(q20CountB, 19));

                        // Option c counts complete the third bar at each index.
                        group3.add(new BarEntry(q1CountC, 0));
                        group3.add(new BarEntry(q2CountC, 1));
                        group3.add(new BarEntry(q3CountC, 2));
                        group3.add(new BarEntry(q4CountC, 3));
                        group3.add(new BarEntry(q5CountC, 4));
                        group3.add(new BarEntry(q6CountC, 5));
                        group3.add(new BarEntry(q7CountC, 6));
                        group3.add(new BarEntry(q8CountC, 7));
                        group3.add(new BarEntry(q9CountC, 8));
                        group3.add(new BarEntry(q10CountC, 9));
                        group3.add(new BarEntry(q11CountC, 10));
                        group3.add(new BarEntry(q12CountC, 11));
                        group3.add(new BarEntry(q13CountC, 12));
                        group3.add(new BarEntry(q14CountC, 13));
                        group3.add(new BarEntry(q15CountC, 14));
                        group3.add(new BarEntry(q16CountC, 15));
                        group3.add(new BarEntry(q17CountC, 16));
                        group3.add(new BarEntry(q18CountC, 17));
                        group3.add(new BarEntry(q19CountC, 18));
                        group3.add(new BarEntry(q20CountC, 19));

                        // The label order must match the entry indices above. Moving or adding a
                        // question means changing its label, its entry index in all three groups,
                        // and its JSON key together.
                        labels.add("1. Are you a self-promoter?");
                        labels.add("2. Are you a self-starter?");
                        labels.add("3. Do you plan and organize well?");
                        labels.add("4. Can you handle pressure?");
                        labels.add("5. Are you comfortable with risk?");
                        labels.add("6. Are you physically healthy?");
                        labels.add("7. Can you work with opposite personalities?");
                        labels.add("8. Are you passionate about your product or service?");
                        labels.add("9. Is your drive strong enough?");
                        labels.add("10. Are you encouraged by setbacks/challenges?");
                        labels.add("11. Are you competitive?");
                        labels.add("12. Are you optimistic?");
                        labels.add("13. Can you handle criticism well?");
                        labels.add("14. Are you patient?");
                        labels.add("15. Are you decisive?");
                        labels.add("16. Have you considered how the business will impact your family and if you have their support?");
                        labels.add("17. Which is more important?");
                        labels.add("18. What do you do about naysayers (aka: haters)?");
                        labels.add("19. Are you on toes to upgrade your skills");
                        labels.add("20. One can cultivate innovative, entrepreneur mindset.");

                        // Each data set's label string, such as "option a", names that data set
                        // for the chart.
                        BarDataSet barDataSet1 = new BarDataSet(group1, "option a");
                        // Option a bars are green. The one-element colour array gives every bar in
                        // the set the same colour.
                        barDataSet1.setColors(new int[]{ContextCompat.getColor(ChartActivity.this, R.color.green)});

                        BarDataSet barDataSet2 = new BarDataSet(group2, "option b");
                        // Option b bars use the white colour resource.
                        barDataSet2.setColors(new int[]{ContextCompat.getColor(ChartActivity.this, R.color.white)});

                        BarDataSet barDataSet3 = new BarDataSet(group3, "option c");
                        // Option c bars are red.
                        barDataSet3.setColors(new int[]{ContextCompat.getColor(ChartActivity.this, R.color.red)});

                        // The add order a, b, c fixes the order of the three bars drawn at each
                        // label.
                        ArrayList<BarDataSet> dataSets = new ArrayList<>();
                        dataSets.add(barDataSet1);
                        dataSets.add(barDataSet2);
                        dataSets.add(barDataSet3);

                        // Pairs the twenty labels with the three data sets. This BarData
                        // constructor takes the x labels first, and the sets are matched to them
                        // by their entry indices.
                        BarData data = new BarData(labels, dataSets);
                        // Replacing the data makes the chart show only the latest response.
                        barChart.setData(data);

                        // Sets the chart's description text to the literal "Description".
                        barChart.setDescription("Description");

                        // Animates the bars along the y axis over 5000 milliseconds, or five
                        // seconds, on each successful load.
                        barChart.animateY(5000);

                    }else {
                        // A false result flag shows the same text as a connection failure, so the
                        // two cases look alike to the user.
                        Toast.makeText(ChartActivity.this, "Unable to connect Internet. Pls. try again", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e) {
                    // A missing key or wrong JSON type ends up here. The entries were already
                    // cleared when the request was sent, and no new data is set on the chart.
                    Toast.makeText(ChartActivity.this, "Unable to connect Internet. Pls. try again", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the spinner on a timeout, a network error or an HTTP error status reported
                // by Volley.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(ChartActivity.this, "Unable to connect Internet. Pls. try again", Toast.LENGTH_SHORT).show();
                // The error is logged under the "chart error" tag to help tell network problems
                // apart from server problems.
                Log.e("chart error","" + error);

            }
        });

        // Creates the queue on first use, so later refreshes reuse the same worker threads.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(ChartActivity.this);
        // Adding the request starts it asynchronously. Its listeners run later, after this method
        // has returned.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still waiting in the queue are not processed
        // after the activity is destroyed. The null check covers an activity that never sent a
        // request.
        if (requestQueue != null) requestQueue.stop();
    }
}
