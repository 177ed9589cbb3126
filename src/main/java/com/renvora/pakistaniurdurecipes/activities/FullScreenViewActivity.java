/*
 * Pages full-screen through the image list passed in the intent, opening on the page given by the
 * "position" extra, which defaults to 0.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapters.FullScreenImageAdapter;

import com.renvora.pakistaniurdurecipes.R;

import java.util.ArrayList;

public class FullScreenViewActivity extends AppCompatActivity {

    private FullScreenImageAdapter adapter;
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);


        // Expects the ArrayList<String> of image URLs under "imagesList". If the extra is absent,
        // null is passed to the adapter.
        ArrayList<String> images = (ArrayList<String>) getIntent().getSerializableExtra("imagesList");


        pager = findViewById(R.id.pager);

        int position = getIntent().getIntExtra("position", 0);

        adapter = new FullScreenImageAdapter(FullScreenViewActivity.this, images);

        pager.setAdapter(adapter);
        // setCurrentItem comes after setAdapter because the pager has no pages before that;
        // ViewPager clamps a position past the last page to the last page.
        pager.setCurrentItem(position);
    }


}
