/*
 * Lists recipes in a two-column grid for an id passed in the launching intent. onCreate reads the
 * catname and id extras and opens a RecipeDao for reading. It runs getRecipesBySource, closes the
 * DAO, and only then builds the RecipeListAdapter over the loaded list, with the activity
 * registered as the adapter's listener.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.RecipeListAdapter;
import app.db.RecipeDao;
import app.model.Recipe;

import com.renvora.pakistaniurdurecipes.R;

import java.util.ArrayList;
import java.util.List;

public class ChefsRecipes extends AppCompatActivity implements RecipeListAdapter.RecipeUpdateListener {

    private String categoryName;
    private RecyclerView recyclerView;
    /**
     * Because this list is static, every instance of this class shares it, and onCreate replaces
     * it with a fresh query result before the adapter is built.
     */
    private static List<Recipe> recipes = new ArrayList<>();
    private String subcategoryId;

    private void setUpAdapter(RecyclerView recyclerView) {
        // The adapter takes whatever list recipes holds at this moment, so this has to run after
        // the query in onCreate, or it would show the previous list.
        RecipeListAdapter adapter = new RecipeListAdapter(recipes,getApplicationContext());
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRecipeUpdate(String recipeId) {}

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);
        recyclerView = findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        categoryName = getIntent().getStringExtra("catname");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(categoryName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        subcategoryId = getIntent().getStringExtra("id");
        Log.e("subcatid ",subcategoryId);
        RecipeDao recipeDao = new RecipeDao(getBaseContext());
        recipeDao.openReadable();
        recipes = recipeDao.getRecipesBySource(subcategoryId);
        recipeDao.close();
        setUpAdapter(recyclerView);
    }
}
