/*
 * Runs a 20-question quiz and submits the answers. A first tap on Yes reveals the choices. Each
 * later tap stores the checked choice as a, b or c in hmAnswers, keyed by the index of the
 * question on screen, and then asks UniqueRandomGenerator for the next index. When the last
 * question has been answered, the answers are read back in index order and tallied into countA,
 * countB and countC, which are saved to "studentProf_Ans". They are then sent, together with the
 * email and institution that SetProfileActivity saved, as one Volley GET to the AnswerDetails
 * endpoint. A true "result" in the reply opens ResultActivity, which reads those tallies. The
 * fields no, randomNo and flag carry the quiz position from tap to tap.
 */
package com.cyvevo.cyvevo008.selfassesmentquize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cyvevo.cyvevo008.selfassesmentquize.helpers.UniqueRandomGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    RadioButton radioButtonOption1, radioButtonOption2, radioButtonOption3;
    RadioGroup radioGroup;
    TextView textViewQuestions, textViewQuestionNo;
    Button buttonNext;

    /**
     * Supplies the question text and the three choice labels for a given index.
     */
    QnAPojo pojo=new QnAPojo();
    // the quiz length: the 20 entries in each QnAPojo array
    int mQuestionsLength= pojo.Questions.length;
    ArrayList<String> alAnswers;
    /**
     * Maps a question index, written as a decimal string such as "7", to the chosen letter. It is
     * the only record of answers until submission, and a repeated index overwrites the earlier
     * answer under the same key.
     */
    HashMap<String,String> hmAnswers;
    /**
     * Filled by getSavedAnswers from keys "0" to "19", and written into the submit URL as Q1 to
     * Q20.
     */
    String q1,q2,q3,q4,q5,q6,q7,q8,q9,q10,
            q11,q12,q13,q14,q15,q16,q17,q18,q19,q20;
    /**
     * Set by getSharedPrefData just before the submit URL is built.
     */
    String email,instName;
    String url;
    Random r;
    /**
     * Each activity starts its own quiz. no counts the questions shown so far (0..20). randomNo is
     * the index of the question on screen and keys its answer.
     */
    int randomNo,no=0;
    /**
     * Gives the index of each question shown; updateQuestion draws one value per question.
     */
    UniqueRandomGenerator random;
    /**
     * Created on the first submit and reused for later submits; stopped in onDestroy.
     */
    RequestQueue queue;
    /**
     * Int fields default to 0 even without the initializer. getSavedAnswers counts these tallies
     * afresh on every call.
     */
    int countA,countB,countC=0;
    // 1 until the first question has been shown
    int flag=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        r=new Random();
        random=new UniqueRandomGenerator();


        Log.e("mQuestionsLength","mQuestionsLength"+mQuestionsLength);

        textViewQuestions=(TextView) findViewById(R.id.tvQuestion);
        textViewQuestionNo=(TextView) findViewById(R.id.tvQuestionNo);

        radioGroup=(RadioGroup) findViewById(R.id.radiogroup);

        radioButtonOption1=(RadioButton) findViewById(R.id.radio1);
        radioButtonOption2=(RadioButton) findViewById(R.id.radio2);
        radioButtonOption3=(RadioButton) findViewById(R.id.radio3);
        buttonNext=(Button) findViewById(R.id.buttonYes);

        // The choices and the counter stay hidden until the first tap on Yes.
        radioGroup.setVisibility(View.GONE);
        textViewQuestionNo.setVisibility(View.GONE);

        alAnswers=new ArrayList<String>();
        hmAnswers=new HashMap<>();

        textViewQuestions.setText("START with Entrepreneurial Potential Self-assessment");
        buttonNext.setText("Yes");

        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                radioGroup.setVisibility(View.VISIBLE);
                textViewQuestionNo.setVisibility(View.VISIBLE);
                buttonNext.setText("Next");

               // After question k has been shown, no equals k. Taps while no is 1 to 19 record an
               // answer and show the next question. Once the 20th question is on screen, no is 20,
               // so the tap takes the else branch, which records that last answer and submits.
               if(no<mQuestionsLength){

                  // On the first tap this shows question 1 and raises no from 0 to 1; clearing
                  // flag keeps it from running on later taps.
                  if(flag==1){

                      updateQuestion(no);
                      flag=0;

                  }
                    getAnswer();
                }
                 else {

                    Log.e("no", "" + no);

                    // With nothing checked getAnswer only shows the hint, and nothing is sent.
                    boolean answered=radioGroup.getCheckedRadioButtonId()!=-1;
                    getAnswer();
                    if(!answered) return;

                    // Must run before the URL is built, because it fills q1 to q20;
                    // getSharedPrefData then fills email and instName.
                    getSavedAnswers();

                    getSharedPrefData();

                    // The answer letters need no encoding.
                    url=getString(R.string.server_url)+"AnswerDetails?emailId="+Uri.encode(email)+"&instName="+Uri.encode(instName)+
                            "&Q1="+q1+"&Q2="+q2+"&Q3="+q3+"&Q4="+q4+"&Q5="+q5+
                            "&Q6="+q6+"&Q7="+q7+"&Q8="+q8+"&Q9="+q9+"&Q10="+q10+
                            "&Q11="+q11+"&Q12="+q12+"&Q13="+q13+"&Q14="+q14+"&Q15="+q15+
                            "&Q16="+q16+"&Q17="+q17+"&Q18="+q18+"&Q19="+q19+"&Q20="+q20;

                    Log.e("submit URL", ""+url);

                    sendSubmitRequest();
                }
            }
        });
    }


    /**
     * Records the checked choice for the question at randomNo, clears the selection, and shows the
     * next question while no is below 20; with nothing checked it only shows the hint.
     */
    void getAnswer(){

         int  selectedRadioButtonID = radioGroup.getCheckedRadioButtonId();

        Log.e("selectedRadioButtonID",""+selectedRadioButtonID);

        if(selectedRadioButtonID!=-1) {

            RadioButton selectedRadioButton = (RadioButton) findViewById(selectedRadioButtonID);

            // This is the checked button's index among the group's children. Index 0, 1 and 2 map
            // to a, b and c, and any other index stores nothing.
            int position = radioGroup.indexOfChild(selectedRadioButton);

            if (position == 0)
                hmAnswers.put("" + randomNo, "a");
            if (position == 1)
                hmAnswers.put("" + randomNo, "b");
            if (position == 2)
                hmAnswers.put("" + randomNo, "c");

            // The selection is cleared so the next question starts with no choice checked, which
            // makes the next tap require a new pick.
            radioButtonOption1.setChecked(false);
            radioButtonOption2.setChecked(false);
            radioButtonOption3.setChecked(false);
            radioGroup.clearCheck();

           // On the final tap no is already 20, so no 21st index is drawn.
           if(no<mQuestionsLength) {
               updateQuestion(no);
           }

            Log.e("position", "" + position);

            Log.e("List", "" + hmAnswers);
        }
        else
            Toast.makeText(this,"Pls. select an option to proceed",Toast.LENGTH_SHORT).show();
    }


    /**
     * Draws the next question index into randomNo, fills the text and choices from QnAPojo, and
     * advances no. num only sets the label, so num 0 gives "Question 1/20".
     */
    private void updateQuestion(int num){

    // The value must lie in 0 to 19, or the QnAPojo lookups throw; getAnswer later stores the
    // answer under this index.
    randomNo=random.getRandomNo();

      Log.e("randomNo",""+randomNo);


        textViewQuestionNo.setText("Question "+(num+1)+"/"+mQuestionsLength);

        textViewQuestions.setText(pojo.getQuestions(randomNo));
          radioButtonOption1.setText(pojo.getChoices1(randomNo));
        radioButtonOption2.setText(pojo.getChoices2(randomNo));
        radioButtonOption3.setText(pojo.getChoices3(randomNo));

        no++;


    }


    /**
     * Without a call to super, the back key does nothing during the quiz.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Copies the answers into q1 to q20 and counts each letter. A key that was never answered
     * yields null, which the URL concatenation writes as the text null.
     */
    void getSavedAnswers(){

        Log.e("getSavedAnswers","getSavedAnswers");

        // answers are keyed by question index, so they come back in question order
        q1=hmAnswers.get("0");
        q2=hmAnswers.get("1");
        q3=hmAnswers.get("2");
        q4=hmAnswers.get("3");
        q5=hmAnswers.get("4");
        q6=hmAnswers.get("5");
        q7=hmAnswers.get("6");
        q8=hmAnswers.get("7");
        q9=hmAnswers.get("8");
        q10=hmAnswers.get("9");
        q11=hmAnswers.get("10");
        q12=hmAnswers.get("11");
        q13=hmAnswers.get("12");
        q14=hmAnswers.get("13");
        q15=hmAnswers.get("14");
        q16=hmAnswers.get("15");
        q17=hmAnswers.get("16");
        q18=hmAnswers.get("17");
        q19=hmAnswers.get("18");
        q20=hmAnswers.get("19");

        countA=0;
        countB=0;
        countC=0;
        // The tallies add up to the number of stored answers; for example, the values a, a, b give
        // countA 2, countB 1 and countC 0.
        for (Map.Entry<String,String> me : hmAnswers.entrySet()) {

            if (me.getValue().equals("a")) {

                countA++;
            }

            if (me.getValue().equals("b")) {

                countB++;

            }

            if (me.getValue().equals("c")) {

                countC++;

            }
        }

        Log.e("countA",""+countA);
        Log.e("countB",""+countB);
        Log.e("countC",""+countC);

        SharedPreferences mSharedPref = getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed=mSharedPref.edit();
        ed.putInt("countA",countA);
        ed.putInt("countB",countB);
        ed.putInt("countC",countC);
        // commit writes synchronously, so the counts are stored before the request is even sent
        // and before ResultActivity reads them.
        ed.commit();
    }

    void getSharedPrefData(){

        // These values are written by SetProfileActivity after a successful registration; a
        // missing key reads as an empty string.
        SharedPreferences mSharedPref = getSharedPreferences("studentProf", Context.MODE_PRIVATE);

        email=mSharedPref.getString("email","");
        instName=mSharedPref.getString("instName","");
        instName=instName.replace(" ","_");

        Log.e("email",""+email);
        Log.e("instName",""+instName);
    }

    void sendSubmitRequest(){

        // This constructor issues a GET; Volley delivers both callbacks on the main thread, so the
        // Toasts and startActivity can run directly.
        StringRequest request=new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("submit answers response",""+response);

                try {
                    JSONObject object=new JSONObject(response);

                    boolean result=object.getBoolean("result");

                    Log.e("result",""+result);

                    if (result){

                        showMsgPositive();

                        // ResultActivity reads the tallies saved in getSavedAnswers; this activity
                        // is not finished and stays on the back stack.
                        Intent intent=new Intent(MainActivity.this,ResultActivity.class);

                        startActivity(intent);

                    }
                    else showMsgNegative();

                } catch (JSONException e) {
                    // A body that is not JSON or lacks a boolean "result" ends here, shown as a
                    // failed save.
                    showMsgNegative();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures show "Unable to Save", and the screen stays on the quiz.
                Log.e("submit answers error",""+error);
                showMsgNegative();

            }
        });

        if(queue==null) queue= Volley.newRequestQueue(this);

        queue.add(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further requests from this activity are processed.
        if(queue!=null) queue.stop();
    }


    void showMsgPositive(){

        Toast.makeText(this,"Saved",Toast.LENGTH_SHORT).show();

    }

    void showMsgNegative(){

        Toast.makeText(this,"Unable to Save",Toast.LENGTH_SHORT).show();

    }
}
