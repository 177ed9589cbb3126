/*
 * Launch screen. onCreate first makes the local recipe database match the installed app version,
 * deleting the stored copy when the version code recorded in AppVersionStore differs. It then
 * opens the database and fills a horizontal category list and a two-column recipe grid from
 * RecipeDao. The menu either filters the grid through the adapter's filter, swaps the grid's
 * contents for a sorted list or the favourites, or opens another screen. The single RecipeDao is
 * opened here and closed in onDestroy, and every list read in between goes through it.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecipeListAdapter;
import app.adapters.SubCategoryAdapter;
import app.db.RecipeDao;
import app.model.Recipe;
import app.prefs.AppVersionStore;

import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.services.CounterUpdateToDBIntentService;
import com.renvora.pakistaniurdurecipes.services.FirebaseCounterUpdateIntentService;

import java.util.List;

/**
 * The launcher: puts RECIPE.db in place, then shows the categories and the editor's choice
 * recipes, with search, sorting, favourites and the other screens in the menu.
 */
public class MainActivity extends AppCompatActivity implements RecipeListAdapter.RecipeUpdateListener {

    /**
     * Created in onCreate and used by every menu action and by onRecipeUpdate until onDestroy
     * closes it.
     */
    private RecipeDao recipeDao;
    private RecipeListAdapter recipeAdapter;
    /**
     * True while the favourites are shown, so that un-marking one reloads them.
     */
    private boolean showingFavourites;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        // Read once and used for both version checks below, so both compare against the same
        // value.
        int versionCode = getVersionCode();
        recipeDao = new RecipeDao(getApplicationContext());
        // A new app version brings its own RECIPE.db, so the old copy goes before open() copies it.
        if (AppVersionStore.getVersionCode(this) != versionCode) {
            recipeDao.deleteDatabase();
            // Stored only after the delete, so later launches of the same version keep the copied
            // database.
            AppVersionStore.setVersionCode(this, versionCode);
        }
        // Both opens come before the first query below, which reads the categories straight from
        // the DAO.
        recipeDao.open();
        recipeDao.openReadable();

        RecyclerView categoriesView = findViewById(R.id.recyclerCategories);
        categoriesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoriesView.setAdapter(new SubCategoryAdapter(recipeDao.getCategories(), this));

        RecyclerView recipesView = findViewById(R.id.recyclerRecipes);
        recipesView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter gets the application context. This activity is registered as its listener so
        // that favourite changes reach onRecipeUpdate.
        recipeAdapter = new RecipeListAdapter(recipeDao.getEditorChoices(), getApplicationContext());
        recipeAdapter.setListener(this);
        recipesView.setAdapter(recipeAdapter);

        // The counters are summed in Firestore once per app version, and copied into RECIPE.db at
        // each launch.
        if (AppVersionStore.getFirebaseVersionCode(this) != versionCode) {
            startService(new Intent(this, FirebaseCounterUpdateIntentService.class));
            AppVersionStore.setFirebaseVersionCode(this, versionCode);
        }
        // This service starts on every onCreate, which also runs again after a configuration
        // change such as rotation.
        startService(new Intent(this, CounterUpdateToDBIntentService.class));
    }

    /**
     * The app's own package is always installed, so the checked exception is turned into
     * IllegalStateException rather than handled.
     */
    private int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Submitting and every change of text run the same filter, so the grid narrows as the user
        // types; returning true marks the query as handled.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                recipeAdapter.getFilter().filter(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recipeAdapter.getFilter().filter(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The four sort items differ only in the code passed to getRecipesSortedBy. Each replaces
        // the grid's contents and clears showingFavourites.
        if (id == R.id.action_most_viewed) {
            showRecipes(recipeDao.getRecipesSortedBy(0), false);
        } else if (id == R.id.action_most_liked) {
            showRecipes(recipeDao.getRecipesSortedBy(1), false);
        } else if (id == R.id.action_most_cooked) {
            showRecipes(recipeDao.getRecipesSortedBy(2), false);
        } else if (id == R.id.action_most_shared) {
            showRecipes(recipeDao.getRecipesSortedBy(3), false);
        } else if (id == R.id.action_favourites) {
            // The favourites view is filled from getAllRecipes, and the flag is set so that later
            // favourite changes reload it.
            showRecipes(recipeDao.getAllRecipes(), true);
        } else if (id == R.id.action_about) {
            startActivity(new Intent(this, About.class));
        } else if (id == R.id.action_disclaimer) {
            startActivity(new Intent(this, Disclaimer.class));
        } else if (id == R.id.action_comments) {
            startActivity(new Intent(this, CommentsActivity.class));
        } else {
            // Unknown items go to the superclass and its result is returned; every handled item
            // returns true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Every list switch goes through here, so the flag and the grid's contents always change
     * together.
     */
    private void showRecipes(List<Recipe> recipes, boolean favourites) {
        showingFavourites = favourites;
        recipeAdapter.replaceRecipes(recipes);
    }

    /**
     * A favourite was marked or un-marked in the list: the favourites shown are read again.
     */
    @Override
    public void onRecipeUpdate(String recipeId) {
        // While any other list is shown, a favourite change leaves the grid as it is.
        if (showingFavourites) {
            recipeAdapter.replaceRecipes(recipeDao.getAllRecipes());
        }
    }

    @Override
    protected void onDestroy() {
        recipeDao.close();
        super.onDestroy();
    }
}
