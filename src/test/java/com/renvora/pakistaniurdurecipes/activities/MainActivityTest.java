/*
 * Robolectric tests of the main screen: what a launch shows and starts, the version-gated database
 * copy, taps that open category and recipe screens, search, the sort and favourites menu items,
 * and the other menu screens. Every test starts from launch and reads the recipe list through
 * names. The expected lists depend on the recipes, categories and counters seeded for tests. The
 * database and the stored version code belong to the application context, so a second launch in
 * the same test sees what the first one left.
 */
package com.renvora.pakistaniurdurecipes.activities;

import static com.renvora.pakistaniurdurecipes.Screens.row;
import static com.renvora.pakistaniurdurecipes.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Filter;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecipeListAdapter;
import app.db.RecipeDao;
import app.prefs.AppVersionStore;

import com.google.firebase.database.FirebaseDatabase;
import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.services.CounterUpdateToDBIntentService;
import com.renvora.pakistaniurdurecipes.services.FirebaseCounterUpdateIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same application context the activity uses, so the RecipeDao and AppVersionStore calls
     * below reach the activity's own database and stored version.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Each call builds a new activity. Idling the main looper lets the work queued at start-up
     * finish before the caller reads the lists.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView recipes(MainActivity activity) {
        return activity.findViewById(R.id.recyclerRecipes);
    }

    /**
     * The articleno views hold the recipe names, as the expected lists show.
     */
    private static List<String> names(MainActivity activity) {
        return texts(recipes(activity), R.id.articleno);
    }

    @Test
    public void launchShowsCategoriesAndEditorsChoicesAndStartsTheCounterServices() {
        MainActivity activity = launch();

        assertEquals(Arrays.asList("Rice", "Meat", "Sweets"),
                texts(activity.findViewById(R.id.recyclerCategories), R.id.txtSubCategories));
        assertEquals(Arrays.asList("Chicken Biryani", "Vegetable Pulao", "Mutton Karahi", "Chicken Qorma", "Rice Kheer"),
                names(activity));
        ShadowApplication app = shadowOf(activity.getApplication());
        // getNextStartedService removes each service it returns, so these two lines also check the
        // order: the Firebase recount first, then the copy.
        assertEquals(FirebaseCounterUpdateIntentService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertEquals(CounterUpdateToDBIntentService.class.getName(), app.getNextStartedService().getComponent().getClassName());

        // The Firestore recount runs once a version; the copy into RECIPE.db at every launch.
        launch();
        // After the second launch only the copy is queued, and nothing follows it.
        assertEquals(CounterUpdateToDBIntentService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        assertNull(app.getNextStartedService());
    }

    @Test
    public void aNewVersionCopiesTheDatabaseAgainAndTheSameVersionKeepsIt() {
        launch();
        RecipeDao dao = new RecipeDao(context).openReadable();
        // Marks recipe "2" as saved ("1") in the copied database.
        dao.setSaved("2", "1");
        dao.close();

        launch();
        // Same version code, so no new copy is made and the mark survives.
        assertEquals("1", new RecipeDao(context).openReadable().getRecipeById("2").getSave());

        // Resetting the stored version to 0 makes the next launch treat the app as new: the copy
        // overwrites the mark back to "0" and stores the current code, 1.
        AppVersionStore.setVersionCode(context, 0);
        launch();
        assertEquals("0", new RecipeDao(context).openReadable().getRecipeById("2").getSave());
        assertEquals(1, AppVersionStore.getVersionCode(context));
    }

    @Test
    public void tapsOpenTheCategoryAndTheRecipe() {
        MainActivity activity = launch();

        // Row 1 is "Meat", the second of Rice, Meat, Sweets.
        row(activity.findViewById(R.id.recyclerCategories), 1).itemView.findViewById(R.id.ImageViewSubCategory).performClick();
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(Design.class.getName(), category.getComponent().getClassName());
        Design design = Robolectric.buildActivity(Design.class, category).setup().get();
        assertEquals("Meat", design.getSupportActionBar().getTitle());
        // Beef Nihari is not among the editor's choices, so the category screen lists its own
        // recipes rather than reusing the main list.
        assertEquals(Arrays.asList("Mutton Karahi", "Chicken Qorma", "Beef Nihari"),
                texts(design.findViewById(R.id.recycler), R.id.articleno));

        // Row 2 of the main list is Mutton Karahi, recipe "3"; the extras checked below are the
        // ones DetailActivity is opened with.
        row(recipes(activity), 2).itemView.findViewById(R.id.ImageViewSubCategory).performClick();
        Intent recipe = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("Mutton Karahi", recipe.getStringExtra("articleno"));
        assertEquals("3", recipe.getStringExtra("articleid"));
        assertEquals("meat", recipe.getStringExtra("categoryfolder"));
        assertEquals("1", recipe.getStringExtra("sourceid"));
        assertEquals("Chef Ayesha", recipe.getStringExtra("SourceName"));
        assertEquals("0", recipe.getStringExtra("save"));
    }

    /**
     * Sets the query without submitting it, then idles the main looper every 10 ms until the list
     * holds expectedCount rows or 5 seconds pass. On timeout the loop just ends, and the caller's
     * next assertion fails.
     */
    private void search(MainActivity activity, String text, int expectedCount) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        SearchView searchView = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        searchView.setQuery(text, false);
        // The adapter's Filter works on its own thread and publishes on the main one.
        long end = SystemClock.uptimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (recipes(activity).getAdapter().getItemCount() != expectedCount && sleep() < end);
    }

    /**
     * Returns the time after the pause, so the loop condition both waits and checks the deadline.
     * An interrupt becomes an AssertionError, so the test fails instead of running on.
     */
    private static long sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return SystemClock.uptimeMillis();
    }

    @Test
    public void searchNarrowsByNameIgnoringCaseAndASortAfterItShowsAllAgain() throws Exception {
        MainActivity activity = launch();

        // The filtering half runs on the filter's thread and leaves the shown rows to the publish.
        Method filtering = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        filtering.setAccessible(true);
        filtering.invoke(((RecipeListAdapter) recipes(activity).getAdapter()).getFilter(), "kheer");
        assertEquals(5, recipes(activity).getAdapter().getItemCount());

        // Upper-case "CHICKEN" still finds the two chicken recipes, so matching ignores case.
        search(activity, "CHICKEN", 2);
        assertEquals(Arrays.asList("Chicken Biryani", "Chicken Qorma"), names(activity));
        search(activity, "", 5);
        assertEquals(5, names(activity).size());

        // With the list filtered down to "kheer", choosing a sort brings back all five recipes in
        // most-viewed order.
        search(activity, "kheer", 1);
        shadowOf(activity).clickMenuItem(R.id.action_most_viewed);
        assertEquals(Arrays.asList("Vegetable Pulao", "Chicken Biryani", "Chicken Qorma", "Mutton Karahi", "Rice Kheer"),
                names(activity));
    }

    @Test
    public void eachSortOrdersByItsCounter() {
        MainActivity activity = launch();

        // Each sort item reorders the same five recipes by its own counter in the seeded data.
        shadowOf(activity).clickMenuItem(R.id.action_most_liked);
        assertEquals(Arrays.asList("Mutton Karahi", "Chicken Biryani", "Vegetable Pulao", "Chicken Qorma", "Rice Kheer"),
                names(activity));
        shadowOf(activity).clickMenuItem(R.id.action_most_cooked);
        assertEquals(Arrays.asList("Rice Kheer", "Vegetable Pulao", "Chicken Qorma", "Chicken Biryani", "Mutton Karahi"),
                names(activity));
        shadowOf(activity).clickMenuItem(R.id.action_most_shared);
        assertEquals(Arrays.asList("Rice Kheer", "Mutton Karahi", "Chicken Qorma", "Chicken Biryani", "Vegetable Pulao"),
                names(activity));
    }

    @Test
    public void favouritesShowOnlySavedRecipesAndUnmarkingOneDropsIt() {
        MainActivity activity = launch();

        shadowOf(activity).clickMenuItem(R.id.action_favourites);
        // Gulab Jamun is not in the main list, so favourites are read from every saved recipe.
        assertEquals(Arrays.asList("Chicken Biryani", "Chicken Qorma", "Gulab Jamun"), names(activity));

        // Row 1 is Chicken Qorma, recipe "4"; unmarking it clears its save flag and removes it
        // from the shown favourites at once.
        row(recipes(activity), 1).itemView.findViewById(R.id.ImageButtonFavourite).performClick();
        assertEquals(Arrays.asList("Chicken Biryani", "Gulab Jamun"), names(activity));
        assertEquals("0", new RecipeDao(context).openReadable().getRecipeById("4").getSave());

        // Outside the favourites, marking one leaves the list as it is and adds a like.
        shadowOf(activity).clickMenuItem(R.id.action_most_viewed);
        // Seeds a like count of 3 for recipe "2", the first row in most-viewed order. Clearing the
        // log makes get(0) the line written by this click: 3 + 1 = 4.
        FirebaseDatabase.getInstance().getReference("urdu-recipes").child("2").child("likes").setValue(3);
        ShadowLog.clear();
        row(recipes(activity), 0).itemView.findViewById(R.id.ImageButtonFavourite).performClick();
        assertEquals(5, names(activity).size());
        assertEquals("1", new RecipeDao(context).openReadable().getRecipeById("2").getSave());
        assertEquals("set urdu-recipes/2/likes = 4", ShadowLog.getLogsForTag("FirebaseDatabase").get(0).msg);
    }

    @Test
    public void aboutDisclaimerAndCommentsOpenFromTheMenu() {
        MainActivity activity = launch();

        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_disclaimer);
        Intent disclaimer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Disclaimer.class.getName(), disclaimer.getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_comments);
        assertEquals(CommentsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Built from the very intent the menu started, so the text check covers what that launch
        // shows.
        Disclaimer screen = Robolectric.buildActivity(Disclaimer.class, disclaimer).setup().get();
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.aboutdesc)).getText().toString()
                .contains("feedback@recipes.example"));
    }
}
