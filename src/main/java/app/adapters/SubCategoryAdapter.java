/*
 * Shows subcategories in a RecyclerView. Each row shows the subcategory's id, its name and an
 * image loaded by Picasso. Tapping a row's image opens the Design activity for that subcategory.
 * The adapter keeps a reference to the list it was given and reads it on every bind, so changes
 * show only after the caller notifies the adapter.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SubCategory;

import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.activities.Design;
import com.renvora.pakistaniurdurecipes.util.RecipeImageUrls;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    /**
     * Positions index this list directly; there is no filtering.
     */
    private List<SubCategory> subCategories;


    public SubCategoryAdapter(List<SubCategory> subCategories, Context context) {
        this.subCategories = subCategories;

    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {
        // Final so the click listener below can capture this row's subcategory.
        final SubCategory subCategory = subCategories.get(position);
        holder.subCatIdView.setText(subCategory.getSubcatId());
        holder.subCatNameView.setText(subCategory.getSubCatName());
        // For folder "x" and image "y.png", this gives baseUrl followed by "x/y.png".
        String img = RecipeImageUrls.baseUrl + subCategory.getFolder() + "/" + subCategory.getImage();
        // Logs every image URL at error level under the tag "url".
        Log.e("url", img);
        // Clears the recycled row's old image, so it does not show while the new one loads.
        holder.image.setImageBitmap(null);
        Picasso.with(holder.image.getContext()).load(img).into(holder.image);
        // The row's tag holds its subcategory, for code that has only the view.
        holder.itemView.setTag(subCategory);
        holder.image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the name and id under "subcatname" and "subcatid", the keys the Design
                // screen is started with.
                Intent i = new Intent(v.getContext(), Design.class);
                i.putExtra("subcatname", subCategory.getSubCatName());
                i.putExtra("subcatid", subCategory.getSubcatId());
                v.getContext().startActivity(i);
            }
        });

    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_subrecycler_view, parent, false);
        return new SubCategoryViewHolder(view);
    }

    /**
     * Caches the three views looked up from the inflated row layout.
     */
    public class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView subCatIdView;
        public ImageView image;
        public TextView subCatNameView;

        public SubCategoryViewHolder(View view) {
            super(view);
            subCatIdView = view.findViewById(R.id.txtSubCatId);
            subCatNameView = view.findViewById(R.id.txtSubCategories);
            image = view.findViewById(R.id.ImageViewSubCategory);
        }
    }

    @Override
    public int getItemCount() {
        // Count comes from the live list, so removing items without notifying leaves the count and
        // the views out of step.
        return subCategories.size();
    }

}
