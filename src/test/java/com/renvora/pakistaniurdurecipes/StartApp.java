/*
 * Launches the main screen under Robolectric and prints its toolbar title, the category names and
 * the editor's choice titles, all read through the list adapters. setup drives the activity
 * through create, start and resume before anything is read.
 */
package com.renvora.pakistaniurdurecipes;

import static com.renvora.pakistaniurdurecipes.Screens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvora.pakistaniurdurecipes.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README.md): Robolectric, the host here, launches MainActivity with its
 * real classes and RECIPE.db, and this prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted to the main thread during startup, so the lists are read only after
        // it has finished.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(activity.getSupportActionBar().getTitle());
        System.out.println("Categories: " + texts(activity.findViewById(R.id.recyclerCategories), R.id.txtSubCategories));
        System.out.println("Editor's choice: " + texts(activity.findViewById(R.id.recyclerRecipes), R.id.articleno));
    }
}
