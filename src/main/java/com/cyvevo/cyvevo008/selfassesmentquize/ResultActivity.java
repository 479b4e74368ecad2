/*
 * Shows a verdict image and message chosen from the three answer tallies that MainActivity saved
 * in "studentProf_Ans"; a missing count reads as 0. The letter with a strict majority picks its
 * own message, and every tie falls to the "b" message. Any menu item opens ChartActivity, and the
 * back key asks before moving the task to the background.
 */
package com.cyvevo.cyvevo008.selfassesmentquize;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class ResultActivity extends AppCompatActivity {

    TextView textViewMsg;
    ImageView imageView;
    int countA,countB,countC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        textViewMsg=(TextView) findViewById(R.id.tvMsg);
        imageView=(ImageView) findViewById(R.id.imageResult);

        SharedPreferences mSharedPref=getSharedPreferences("studentProf_Ans", Context.MODE_PRIVATE);
        countA=mSharedPref.getInt("countA",0);
        countB=mSharedPref.getInt("countB",0);
        countC=mSharedPref.getInt("countC",0);

        Log.e("Result countA",""+countA);
        Log.e("Result countB",""+countB);
        Log.e("Result countC",""+countC);

        // Only a strict maximum selects here. For example, A 10, B 6, C 4 shows iconaa, while ties
        // go to the branches below.
        if(countA>countB&&countA>countC){
            imageView.setImageResource(R.drawable.iconaa);
            textViewMsg.setText("Yes! you can be an Entrepreneur. Need to understand the process to cultivate you’re in built entrepreneurial mindset.");

        }
        else if (countB>countA&&countB>countC){
            imageView.setImageResource(R.drawable.iconbb);
            textViewMsg.setText("You exhibit enough traits to be an entrepreneur. Ask trusted friends and advisors to help you think through your strengths and weaknesses. Understanding the process, you can transform your weaknesses to strengths and hence inculcate entrepreneur mindset.");

        }
        else if (countC>countA&&countC>countB){
            imageView.setImageResource(R.drawable.iconcc);
            textViewMsg.setText("You can bring your entrepreneurial spirit to someone else's organization.");

        }
        else if(countA==countB){

            imageView.setImageResource(R.drawable.iconbb);
            textViewMsg.setText("You exhibit enough traits to be an entrepreneur. Ask trusted friends and advisors to help you think through your strengths and weaknesses. Understanding the process, you can transform your weaknesses to strengths and hence inculcate entrepreneur mindset.");

        }
        else if(countC==countB){

            imageView.setImageResource(R.drawable.iconbb);
            textViewMsg.setText("You exhibit enough traits to be an entrepreneur. Ask trusted friends and advisors to help you think through your strengths and weaknesses. Understanding the process, you can transform your weaknesses to strengths and hence inculcate entrepreneur mindset.");
        }
        else {

            imageView.setImageResource(R.drawable.iconbb);
            textViewMsg.setText("You exhibit enough traits to be an entrepreneur. Ask trusted friends and advisors to help you think through your strengths and weaknesses. Understanding the process, you can transform your weaknesses to strengths and hence inculcate entrepreneur mindset.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.items_menu,menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The selected item is not checked, so every menu item opens the chart screen.
        Intent intent=new Intent(ResultActivity.this,ChartActivity.class);

        startActivity(intent);

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onBackPressed() {

        // super is not called, so back never finishes this screen directly; it only shows the
        // confirmation.
        setAlertDialog();
    }

    void setAlertDialog(){

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setMessage("You wish to Exit. Continue?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // On Yes the whole task is sent to the background, not finished, so the quiz
                // screens below stay on the back stack.
                moveTaskToBack(true);

            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert=builder.create();

        alert.show();

    }


}
