/*
 * Lists recipes in a two-column grid for the subcategory named in the launching intent. onCreate
 * sets the toolbar title from the subcatname extra and loads recipes for the subcatid extra
 * through RecipeDao's getRecipesByCategory, opening the DAO for reading and closing it right
 * after. It then builds the adapter with the activity as its listener.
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

public class Design extends AppCompatActivity implements RecipeListAdapter.RecipeUpdateListener {

    private String subcategoryName;
    private RecyclerView recyclerView;
    /**
     * This static list is separate from the list of the same name in ChefsRecipes, and every
     * instance of Design shares it. onCreate reassigns it before the adapter is created.
     */
    private static List<Recipe> recipes = new ArrayList<>();
    private String subcategoryId;

    private void setUpAdapter(RecyclerView recyclerView) {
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

        subcategoryName = getIntent().getStringExtra("subcatname");
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle(subcategoryName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        subcategoryId = getIntent().getStringExtra("subcatid");
            Log.e("subcatid ",subcategoryId);
            RecipeDao recipeDao = new RecipeDao(getBaseContext());
            recipeDao.openReadable();
            recipes = recipeDao.getRecipesByCategory(subcategoryId);
            recipeDao.close();
            setUpAdapter(recyclerView);
    }
}
