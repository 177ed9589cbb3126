/*
 * Shows a fixed disclaimer paragraph in the aboutdesc view under a toolbar whose up arrow goes
 * back. The text passes through Html.fromHtml, and the API level decides which overload is used.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renvora.pakistaniurdurecipes.R;

public class Disclaimer extends AppCompatActivity {

    /**
     * Up in the toolbar acts like the back button and closes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView disclaimerView = findViewById(R.id.aboutdesc);
        // The overload with flags exists from API 24; earlier versions only have the one-argument
        // form, which later versions deprecate. Both branches pass the same text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            disclaimerView.setText(Html.fromHtml("The images used in the app are freely available in the public domain. The stuff in this app is   taken from internet which is freely available. So we do not claim copyright for any recipe added to this app. If any issues send us a feedback at Email: feedback@recipes.example. We hope this app was useful to you. Send us your feedback at Email: feedback@recipes.example . We would love to hear from you.", Html.FROM_HTML_MODE_LEGACY));
        } else {
            disclaimerView.setText(Html.fromHtml("The images used in the app are freely available in the public domain. The stuff in this app is   taken from internet which is freely available. So we do not claim copyright for any recipe added to this app. If any issues send us a feedback at Email: feedback@recipes.example. We hope this app was useful to you. Send us your feedback at Email: feedback@recipes.example . We would love to hear from you."));
        }



    }



}
