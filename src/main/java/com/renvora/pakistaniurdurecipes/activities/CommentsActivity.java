/*
 * Shows a name taken from the launching intent next to a logout button, and opens SignIn once
 * Firebase reports that nobody is signed in. The auth listener is attached in onStart and detached
 * in onStop, so it reacts only while the screen is visible. The logout button only calls signOut,
 * and the auth-state change that follows is what triggers the navigation.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.renvora.pakistaniurdurecipes.R;

public class CommentsActivity extends AppCompatActivity {
    TextView nameView;
    Button logoutButton;
    FirebaseAuth firebaseAuth;
    FirebaseAuth.AuthStateListener authStateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        logoutButton = findViewById(R.id.btnlogout);

        String name = getIntent().getStringExtra("name");
        nameView = findViewById(R.id.namee);
        nameView.setText(name);

        firebaseAuth = FirebaseAuth.getInstance();

        authStateListener = new FirebaseAuth.AuthStateListener(){

            @Override
            public void onAuthStateChanged(@NonNull FirebaseAuth firebaseAuth) {
                FirebaseUser user = firebaseAuth.getCurrentUser();
                // A null user means nobody is signed in, either after logout or already at
                // registration, since Firebase also calls the listener when it is added.
                if (user == null){
                    startActivity(new Intent(CommentsActivity.this, SignIn.class));
                }
            }
        };

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firebaseAuth.signOut();

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        firebaseAuth.addAuthStateListener(authStateListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        firebaseAuth.removeAuthStateListener(authStateListener);
    }
}
