/*
 * Shows a fixed about screen. onCreate inflates the layout, installs the toolbar as the action bar
 * with an up arrow, and fills two text views with promotional text parsed as HTML. Each text goes
 * through one of two Html.fromHtml overloads, chosen by the running API level. Both branches carry
 * identical strings, so the displayed result does not depend on which branch runs. The up arrow is
 * routed to the ordinary back handling, which leaves the screen.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renvora.pakistaniurdurecipes.R;

public class About extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp() {
        // Hands the toolbar's up arrow to back handling and returns true so the navigation counts
        // as consumed.
        onBackPressed();
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about2);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the support action bar first, because the
        // getSupportActionBar calls below read the bar this call sets.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both views come from activity_about2 and are filled only once, here in onCreate.
        TextView desc = findViewById(R.id.aboutdesc);
        TextView benefits = findViewById(R.id.aboutbenefits);
        // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (Android
        // N), so devices at that level use it and older ones fall through to the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            desc.setText(Html.fromHtml("The most delicious handpicked, mouth-watering, special Pakistani recipes in one app. A big and useful collection of  Pakistani Urdu Food Recipes, Eid Special Recipes, Meat Recipes, Mutton Recipes, Lamb Recipes, Sweet Recipes, Chinese Food Recipes,   events special and other recipes collection for everyday use. Become a master chef with these recipes collection and make everyday special for you and for your family. Make special, eat special and different every day.\n" +
                    "\n" +
                    "This Pakistani recipe app is a complete guide for the people who are food lover, and who love to cook. Now you are able to cook multiple dishes with the help of this recipe applications which  also works offline , you only need to search for your favorite dish you want to cook.\n", Html.FROM_HTML_MODE_LEGACY));
        } else {
            // On devices below N, the same text as above is parsed with the single-argument
            // overload, the only one those API levels offer.
            desc.setText(Html.fromHtml("The most delicious handpicked, mouth-watering, special Pakistani recipes in one app. A big and useful collection of  Pakistani Urdu Food Recipes, Eid Special Recipes, Meat Recipes, Mutton Recipes, Lamb Recipes, Sweet Recipes, Chinese Food Recipes,   events special and other recipes collection for everyday use. Become a master chef with these recipes collection and make everyday special for you and for your family. Make special, eat special and different every day.\n" +
                    "\n" +
                    "This Pakistani recipe app is a complete guide for the people who are food lover, and who love to cook. Now you are able to cook multiple dishes with the help of this recipe applications which  also works offline , you only need to search for your favorite dish you want to cook.\n"));
        }
        // Applies the same API-level split to the feature list, where each item starts with a
        // bullet character and a tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            benefits.setText(Html.fromHtml("\u2022\tCategorized Recipes\n" +
                    "\u2022\tBookmark Recipes \n" +
                    "\u2022\tSearch recipes.\n" +
                    "\u2022\tWorks offline.\n" +
                    "\u2022\tShare recipe\n" +
                    "\u2022\tRecipes are sorted for your convenience. \n" +
                    "\u2022\tClear instructions.\n" +
                    "\u2022\tAll ingredients are in Urdu.\n" +
                    "\u2022\tEasy to read.\n" +
                    "\u2022\tHigh quality Images.\n" +
                    "\u2022\tCooking method described in detail.\n" +
                    "<br/>\n", Html.FROM_HTML_MODE_LEGACY));
        } else {
            benefits.setText(Html.fromHtml("\u2022\tCategorized Recipes\n" +
                    "\u2022\tBookmark Recipes \n" +
                    "\u2022\tSearch recipes.\n" +
                    "\u2022\tWorks offline.\n" +
                    "\u2022\tShare recipe\n" +
                    "\u2022\tRecipes are sorted for your convenience. \n" +
                    "\u2022\tClear instructions.\n" +
                    "\u2022\tAll ingredients are in Urdu.\n" +
                    "\u2022\tEasy to read.\n" +
                    "\u2022\tHigh quality Images.\n" +
                    "\u2022\tCooking method described in detail.\n" +
                    "<br/>\n"));
        }


    }
}
