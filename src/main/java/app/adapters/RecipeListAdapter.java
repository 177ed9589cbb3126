/*
 * Binds recipes to RecyclerView rows, with a name search filter and a favourite toggle on each
 * row. recipes holds the full list and filteredRecipes the one shown. They start as the same
 * object. The Filter swaps in a new list on publish, and replaceRecipes refills recipes and points
 * filteredRecipes back at it. Toggling a favourite writes the flag through RecipeDao and calls the
 * registered RecipeUpdateListener; marking also adds a like in Firebase. Tapping the image opens
 * DetailActivity with the recipe's fields as extras. setListener must run before any favourite
 * tap, because saveFavourite calls the listener with no null check.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.activities.DetailActivity;
import com.renvora.pakistaniurdurecipes.util.RecipeImageUrls;
import com.squareup.picasso.Picasso;

import app.db.RecipeDao;
import app.model.Recipe;

import java.util.ArrayList;
import java.util.List;

public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.RecipeViewHolder> implements Filterable
{

    /**
     * Holds the id of the recipe whose image was tapped last.
     */
    String selectedId;
    private List<Recipe> recipes;

    private Context context;
    private RecipeUpdateListener listener;

    /**
     * getItemCount and onBindViewHolder both read this list, so adapter positions index into it
     * and not into recipes.
     */
    private List<Recipe> filteredRecipes;

    public RecipeListAdapter(List<Recipe> recipes, Context context)
    {
        this.recipes = recipes;
        this.filteredRecipes = recipes;
        this.context = context;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {
                // A null query throws here, so callers must pass a non-null one.
                String charString = constraint.toString();
                // An empty query restores the full list. Otherwise, a row matches when its recipe
                // name contains the query, ignoring case. This runs on the filter's own thread, so
                // the shown list changes only in publishResults.
                List<Recipe> result;
                if(charString.isEmpty())
                {
                    result = recipes;
                }
                else
                {
                    List<Recipe> filteredList = new ArrayList<>();
                    for(Recipe recipe: recipes)
                    {
                        // Both sides are lowercased, so the query "kar" matches a name like
                        // "Chicken Karahi".
                        if (recipe.getRecipeName().toLowerCase().contains(charString.toLowerCase()))
                        {
                            filteredList.add(recipe);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults)
            {
                // The cast needs an ArrayList. On an empty query the value is recipes itself, so
                // the list given to the constructor must be an ArrayList.
                filteredRecipes = (ArrayList<Recipe>)filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycler, parent, false);
        return new RecipeViewHolder(view);
    }

    public void setListener(RecipeUpdateListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final RecipeViewHolder holder, int position)
    {
        final Recipe recipe = filteredRecipes.get(position);
        holder.title.setText(recipe.getRecipeName());
        holder.recipeIdView.setText(recipe.getId());
        // Clears the recycled row's previous image, so it does not show while Picasso loads the
        // new one.
        holder.image.setImageBitmap(null);
        final String imageUrl = RecipeImageUrls.baseUrl + recipe.getCategoryfolder() + "/" + recipe.getImage();
        Picasso.with(holder.image.getContext()).load(imageUrl).into(holder.image);
        holder.itemView.setTag(recipe);

        // getSave must hold an integer string or parseInt throws. "1" shows the filled heart and
        // any other number shows the outline.
        if (Integer.parseInt(recipe.getSave()) == 1)
        {
            holder.favouriteButton.setImageResource(R.drawable.ic_favorite_red_24dp);
        }
        else
        {
            holder.favouriteButton.setImageResource(R.drawable.ic_favorite_border_red_24dp);
        }

        holder.favouriteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The click reads the recipe object's current flag, which setSave changes, so
                // repeated taps alternate. A rebind also shows the new icon.
                if (Integer.parseInt(recipe.getSave()) == 0)
                {
                    recipe.setSave("1");
                    holder.favouriteButton.setImageResource(R.drawable.ic_favorite_red_24dp);
                    saveFavourite(recipe.getId(), recipe.getSave());
                    // Only marking a favourite adds a like. Unmarking takes none off.
                    addLike(recipe, 1);
                }
                else
                {

                    recipe.setSave("0");
                    holder.favouriteButton.setImageResource(R.drawable.ic_favorite_border_red_24dp);
                    saveFavourite(recipe.getId(), recipe.getSave());
                }
            }
        });

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(v.getContext(), DetailActivity.class);

                i.putExtra("categoryfolder", recipe.getCategoryfolder());

                i.putExtra("articleno", recipe.getRecipeName());
                // Records the tapped recipe in selectedId before it is sent as the "articleid"
                // extra.
                selectedId = recipe.getId();
                i.putExtra("articleid", selectedId);
                i.putExtra("image", imageUrl);

                i.putExtra("ingredients", recipe.getIngredients());
                i.putExtra("receipe", recipe.getReceipe());

                i.putExtra("serves", recipe.getServes());
                i.putExtra("totaltime", recipe.getTotaltime());
                i.putExtra("title_ur", recipe.getTitle_ur());
                i.putExtra("SourceName", recipe.getSourceName());
                i.putExtra("sourceid", recipe.getSourceid());
                recipe.getSourceImage();
                // Sends the image view's measured height at tap time, as a string.
                i.putExtra("imageheight",""+ holder.image.getHeight());
                i.putExtra("save",recipe.getSave());
                v.getContext().startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount()
    {
        return filteredRecipes.size();
    }

    private void saveFavourite(String recipeId, String favourite)
    {
        // Opens a new DAO for each toggle and closes it right after the write.
        RecipeDao recipeDao = new RecipeDao(context);
        recipeDao.openReadable();
        recipeDao.setSaved(recipeId, favourite);
        recipeDao.close();
        // The listener always gets an empty string, never the recipe id.
        listener.onRecipeUpdate("");
    }

    /**
     * Looks up the row's four views once, so each bind only sets their content.
     */
    protected static class RecipeViewHolder extends RecyclerView.ViewHolder
    {
        public TextView title;
        public TextView recipeIdView;
        public ImageView image;
        public ImageButton favouriteButton;

        public RecipeViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.ImageViewSubCategory);
            title = view.findViewById(R.id.articleno);
            recipeIdView = view.findViewById(R.id.id);
            favouriteButton = view.findViewById(R.id.ImageButtonFavourite);
        }
    }

    /**
     * Called after each favourite write so the host can react to the change.
     */
    public interface RecipeUpdateListener
    {
        void onRecipeUpdate(String recipeId);
    }

    public void replaceRecipes(List<Recipe> recipes)
    {
        // Clears both lists; the new items go into recipes, which is shown again in place of any
        // filtered list.
        this.recipes.clear();
        this.filteredRecipes.clear();

        // The constructor stores the caller's list, so clear and addAll change that list too. If
        // the argument is that same list, clear empties it first and nothing is added back.
        this.recipes.addAll(recipes);
        // Makes the shown list the full list again, dropping any active filter result.
        this.filteredRecipes = this.recipes;

        notifyDataSetChanged();
    }

    /**
     * Called only right after setSave("1"): marking a favourite adds one like.
     */
    private void addLike(Recipe recipe, int action)
    {
        // add one to the recipe's likes entry, as the recipe screen's favourite does
        FirebaseDatabase.getInstance()
                .getReference("urdu-recipes")
                .child(recipe.getId())
                .child("likes")
                .setValue(ServerValue.increment(1));
    }

}
