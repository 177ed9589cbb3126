/*
 * After a non-blank name is entered, signs the user in anonymously with Firebase Authentication.
 * Only when that task succeeds does it save the name, the Firebase uid and the role member, then
 * start the comments screen. It finishes itself at that point, so back from the comments does not
 * return here. A failed sign-in only shows a toast and leaves the form in place.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.UserSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.renvora.pakistaniurdurecipes.R;

/**
 * Signs in with a name, keeps the user in UserSession and opens CommentsActivity with the name.
 */
public class SignIn extends AppCompatActivity {
    EditText nameView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        nameView = findViewById(R.id.editName);

        findViewById(R.id.btnSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Declared final so the completion callback can capture it; the trimmed value is
                // what gets saved and passed on.
                final String name = nameView.getText().toString().trim();
                if (name.isEmpty()) {
                    nameView.setError("Please enter your name");
                    return;
                }
                // Passing the activity scopes the listener to it, so the callback is removed once
                // the activity stops.
                FirebaseAuth.getInstance().signInAnonymously().addOnCompleteListener(SignIn.this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Toast.makeText(SignIn.this, "Sign-in failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reached only on success, so getResult and getUser hold the signed-in
                        // user here.
                        new UserSession(SignIn.this).saveUser(name, task.getResult().getUser().getUid(), "member");
                        Intent i = new Intent(SignIn.this, CommentsActivity.class);
                        i.putExtra("name", name);
                        startActivity(i);
                        finish();
                    }
                });
            }
        });
    }
}
