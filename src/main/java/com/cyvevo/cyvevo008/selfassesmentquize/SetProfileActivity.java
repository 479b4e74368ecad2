/*
 * Collects the name, department, institution and email, and checks them in that order. It then
 * registers them with one Volley GET to RegistrationServlet. When the JSON reply has a true
 * "result", it saves the email and institution in "studentProf" for MainActivity and starts the
 * quiz. Network failures and unreadable replies show a connection message and leave the form open.
 */
package com.cyvevo.cyvevo008.selfassesmentquize;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProfileActivity extends AppCompatActivity {

    AutoCompleteTextView textViewName,textViewDeptName,textViewInstName,textViewEmail;
    Button buttonSubmit;
    /**
     * Set from the form on each tap of Submit, and read by the request callback when it stores the
     * profile.
     */
    String regURL,name,deptName,instName,email;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setContentView(R.layout.activity_set_profile);

        textViewName=(AutoCompleteTextView)findViewById(R.id.tvName);
        textViewDeptName=(AutoCompleteTextView)findViewById(R.id.tvDeptName);
        textViewInstName=(AutoCompleteTextView)findViewById(R.id.tvInstName);
        textViewEmail=(AutoCompleteTextView)findViewById(R.id.tvEmail);

        buttonSubmit=(Button)findViewById(R.id.btn_submit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              String emailPattern = "[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+";

                name = textViewName.getText().toString();
                // Spaces become underscores before the empty check, so a name of only spaces turns
                // into underscores and passes.
                name=name.replace(" ","_");

                deptName = textViewDeptName.getText().toString();
                deptName=deptName.replace(" ","_");

                instName = textViewInstName.getText().toString();
                instName=instName.replace(" ","_");

                email = textViewEmail.getText().toString();
                // In the email, spaces are removed rather than replaced, so an address typed with
                // stray spaces can still match the pattern.
                email=email.replace(" ","");

                // Only the first failing field in this chain gets an error; the others are left
                // unmarked until the next tap.
                if (TextUtils.isEmpty(name)){
                    textViewName.setError(getString(R.string.error_field_required));

                }else if(TextUtils.isEmpty(deptName)){
                    textViewDeptName.setError(getString(R.string.error_field_required));
                }
                else  if (TextUtils.isEmpty(instName)){
                    textViewInstName.setError(getString(R.string.error_field_required));
                }
                else  if (TextUtils.isEmpty(email)){
                    textViewEmail.setError(getString(R.string.error_field_required));
                }

                else if(!email.matches(emailPattern)){
                    textViewEmail.setError("Invalid Email id");
                }

                else {

                    // Each field is encoded with Uri.encode after the underscore replacement, so
                    // the server receives the underscored forms.
                    regURL = getString(R.string.server_url) + "RegistrationServlet?name=" + Uri.encode(name) + "&deptName=" + Uri.encode(deptName) +
                            "&instName=" + Uri.encode(instName) + "&emailId=" + Uri.encode(email);

                    sendUpdateRequest();

                }
            }
        });





    }

    /**
     * Sends the registration built in regURL; the queue is created once and reused for later taps.
     */
    void sendUpdateRequest(){

        StringRequest request=new StringRequest(regURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e("prof Add detai response",""+response);

                try {
                    JSONObject object=new JSONObject(response);

                    boolean result=object.getBoolean("result");

                    Log.e("result",""+result);

                    if (result){

                        //to store values in shared pref:
                        SharedPreferences mSharedPref = getSharedPreferences("studentProf", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed=mSharedPref.edit();
                        ed.putString("email",email);
                        ed.putString("instName",instName);
                        ed.commit();

                        showMsgPositive();

                        Intent intent=new Intent(SetProfileActivity.this,MainActivity.class);

                        startActivity(intent);

                    }
                    else showMsgNegative();

                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks a boolean "result", gets the same
                    // message as a network failure.
                    Toast.makeText(SetProfileActivity.this,"Unable to connect Internet. Pls. try again",Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(SetProfileActivity.this,"Unable to connect Internet. Pls. try again",Toast.LENGTH_SHORT).show();

            }
        });

        if(queue==null) queue= Volley.newRequestQueue(this);

        queue.add(request);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so a pending registration is no longer processed after the
        // screen is gone.
        if(queue!=null) queue.stop();
    }


    void showMsgPositive(){

        Toast.makeText(this,"Saved",Toast.LENGTH_SHORT).show();

    }

    void showMsgNegative(){

        Toast.makeText(this,"Unable to Save, Pls. check your internet connection",Toast.LENGTH_SHORT).show();

    }
}
