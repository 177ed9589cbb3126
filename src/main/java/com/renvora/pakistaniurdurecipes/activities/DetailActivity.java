/*
 * Shows one recipe and its activity counters. onCreate fills the recipe fields from the local
 * database when a notification supplies only a recipe id, and otherwise from intent extras;
 * initViews then binds them to views. Four counters (liked, cooked, shared, viewed) live in
 * Firestore as shard subcollections of recipes/<recipeId>: fetchCount sums the shards into the
 * views, and incrementCounter adds one to a random shard through CountIncrementTask, whose
 * refresher adds one to the shown number. Sharing captures the recipe layout to a PNG and sends it
 * through a chooser, while the favorite menu item toggles a local flag and bumps a Realtime
 * Database likes count.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import app.adapters.ImageSliderAdapter;
import app.dialogs.ReportIssueDialog;
import app.db.RecipeDao;
import app.model.Counter;
import app.model.Recipe;
import app.model.RecipeStats;
import app.model.RecipeSummary;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.renvora.pakistaniurdurecipes.R;
import com.renvora.pakistaniurdurecipes.util.RecipeImageUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends AppCompatActivity implements ReportIssueDialog.ReportListener{
    /**
     * Static, so it is shared by every DetailActivity; loadRecipeImages does its work only when
     * the list holds entries, and then uses the first entry's image name.
     */
    private static List<RecipeSummary> recipeList = new ArrayList<>();
    Typeface urduFont;
    String recipeName;
    String recipeId;
    String imageUrl;
    String recipeText;
    String ingredients;
    /**
     * 1 when the recipe is saved as a favorite, 0 otherwise; it is parsed from the stored "save"
     * string, so a non-numeric value throws NumberFormatException in onCreate.
     */
    int favorite;
    String imageFolder;
    String categoryFolder;
    String titleUrdu, serves, totalTime, sourceName, sourceId;
    private ImageView recipeImage;
    private TextView ingredientsView;
    private LinearLayout totalTimeLayout;
    private LinearLayout servesLayout;
    private LinearLayout sourceLayout;
    private LinearLayout likesFabLayout;
    private LinearLayout cookedFabLayout;
    private LinearLayout sharedFabLayout;
    private Bitmap loadedBitmap;
    /**
     * Tags the storage permission request so onRequestPermissionsResult can pick out its reply.
     */
    int permissionRequestCode = 3;
    private Menu optionsMenu;
    FloatingActionButton fabLiked,fabCooked,fabShared;
    /**
     * Read from the "notificationcheck" extra, which gives false when the key is absent.
     */
    Boolean openedFromNotification;

    private ProgressDialog pDialog;
    /**
     * Created along with the activity on the main thread, so its delayed share runnable also runs
     * there, where drawing a view is allowed.
     */
    private final Handler shareHandler = new Handler();

    private TextView likesView,sharedView,cookedView,viewedView;

    LinearLayout reportIssueLayout;
    private ReportIssueDialog reportIssueDialog;
    RecipeStats recipeStats;
    /**
     * Realtime Database node urdu-recipes/<recipeId>, built in initViews; only its likes child is
     * written.
     */
    DatabaseReference recipeDocument;
    FirebaseFirestore firestore;
    ListenerRegistration recipeListener;
    String logTag = "DetailActivity";
/**
 * The four keys name the Firestore subcollections that hold each counter's shards, and they select
 * the view in updateCounterView.
 */
private String likedKey = "liked";
    private String sharedKey = "shared";
    private String cookedKey = "cooked";
    private String viewedKey = "viewed";
    /**
     * Last number shown for each counter; a -1 refresh adds one to it, and a fetched total
     * overwrites it.
     */
    int likesCount = 0;
    int sharedCount = 0;
    int cookedCount = 0;
    int viewedCount = 0;

    /**
     * Runtime permission checks exist from API 23 on; older versions grant declared permissions at
     * install, so true is returned for them.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private void setupReportIssueClick() {
        reportIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("recipe_id",recipeId);
                Log.e("recipe_name",recipeName);
                FragmentManager fm = getSupportFragmentManager();
                // A new dialog is created on each tap, and the field then points to the latest
                // one.
                reportIssueDialog = ReportIssueDialog.newInstance(recipeId, recipeName);
                reportIssueDialog.show(fm, "dialog");


            }
        });
    }

    /**
     * Needs titleUrdu, serves, totalTime, sourceName and recipeId set before it runs, because the
     * equals checks below throw NullPointerException on a null field. An empty string hides the
     * matching row.
     */
    private void initViews() {recipeStats = new RecipeStats();
        recipeDocument = FirebaseDatabase.getInstance()
                .getReference("urdu-recipes")
                .child(recipeId);
        // Shown while a share waits for its delay and dismissed after the share.
        pDialog = new ProgressDialog(this);

        pDialog.setMessage("loading");

        fabLiked = findViewById(R.id.fabLiked);
        fabCooked = findViewById(R.id.fabCooked);
        fabShared = findViewById(R.id.fabShared);
        likesView = findViewById(R.id.TextViewLikes);
        sharedView = findViewById(R.id.TextViewShared);
        cookedView = findViewById(R.id.TextViewCooked);
        viewedView = findViewById(R.id.TextViewViewed);

        totalTimeLayout = findViewById(R.id.LinearLayoutTotalTime);
        servesLayout = findViewById(R.id.LinearLayoutServes);
        sourceLayout = findViewById(R.id.LinearLayoutSource);

        likesFabLayout = findViewById(R.id.LinearlayoutFabLikes);
        cookedFabLayout = findViewById(R.id.LinearlayoutFabCooked);
        sharedFabLayout = findViewById(R.id.LinearlayoutFabShared);

        // Only on API 18 exactly, the three counter button rows get full-width layout params with
        // zero margins; one params object is shared by all three rows.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            likesFabLayout.setLayoutParams(layoutParams);
            cookedFabLayout.setLayoutParams(layoutParams);
            sharedFabLayout.setLayoutParams(layoutParams);
        }

        reportIssueLayout = findViewById(R.id.LinearLayoutRecipeDetailReportIssue);

        TextView titleUrduView = findViewById(R.id.title_ur);
        if (titleUrdu.equals("")) {
            titleUrduView.setVisibility( View.GONE);
        } else {
            titleUrduView.setText(titleUrdu);
        }
        Log.e("serves",serves);
        TextView servesView = findViewById(R.id.serves);
        if (serves.equals("")) {
            servesLayout.setVisibility(View.GONE);
        } else {
            servesView.setText(  " Serves " + serves);
        }


        TextView totaltimeView = findViewById(R.id.totaltime);
        if (totalTime.equals("")) {
            totalTimeLayout.setVisibility(View.GONE);
        } else {
            totaltimeView.setText( totalTime);
        }



        TextView sourceView = findViewById(R.id.sourcename);
        if (sourceName.equals("")) {
             sourceLayout.setVisibility(View.GONE);
        } else {
            sourceView.setText( " By " + sourceName);
            // The source row opens the chef's recipes.
            sourceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(DetailActivity.this, ChefsRecipes.class);
                    i.putExtra("id", sourceId);
                    i.putExtra("catname", sourceName);
                    startActivity(i);
                }
            });
        }
        TextView recipeTextView = findViewById(R.id.brandurl);
        recipeTextView.setText(recipeText);
        recipeTextView.setTypeface(urduFont);
        firestore = FirebaseFirestore.getInstance();
        // Each fetch sums one counter's shard documents and writes the total into its view; the
        // four fetches complete independently and in any order.
        fetchCount(firestore.collection("recipes").document(recipeId),likedKey);
        fetchCount(firestore.collection("recipes").document(recipeId),cookedKey);
        fetchCount(firestore.collection("recipes").document(recipeId),sharedKey);
        fetchCount(firestore.collection("recipes").document(recipeId),viewedKey);
        setupFabClickListeners();
        // Every opening of this screen adds one to viewed. Both this refresher and the fetched
        // total update the viewed number, and whichever arrives last sets what is shown.
        recordView();



        // The listener only logs the recipe document; it is kept in a field so onDestroy can
        // remove it.
        recipeListener = firestore.collection("recipes").document(recipeId).addSnapshotListener(new EventListener<DocumentSnapshot>() {
            @Override
            public void onEvent(@Nullable final DocumentSnapshot snapshot,
                                @Nullable FirebaseFirestoreException e) {
                if (e != null) {
                    Log.e(logTag, "Listen failed.", e);
                    return;
                }

                // Pending writes mean the snapshot includes local changes the server has not yet
                // confirmed.
                String source = snapshot != null && snapshot.getMetadata().hasPendingWrites()
                        ? "Local" : "Server";

                if (snapshot != null && snapshot.exists()) {
                    Log.e(logTag, source + " data: " + snapshot.getData());
                } else {
                    Log.e(logTag, source + " data: null");
                }
            }
        });

    }

    private void setupFabClickListeners() {
        fabLiked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Likes and cooks are spread over ten shard documents. fetchCount sums whatever
                // shards exist, so this number only limits how many documents receive writes.
                incrementCounter(firestore.collection("recipes").document(recipeId),10,likedKey);
            }
        });

        fabCooked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                incrementCounter(firestore.collection("recipes").document(recipeId),10,cookedKey);
            }
        });

        fabShared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared counter is incremented inside shareScreenshot, and only once storage
                // permission is granted.
                shareScreenshot();
            }
        });
    }

    private void loadRecipeImages() {
        RecipeDao recipeDao = new RecipeDao(getBaseContext());
        recipeDao.openReadable();
        recipeDao.close();
        Log.e("key", "value: " + recipeList.size());
        // Example: with category folder "rice", image folder "biryani" and image "1.jpg", the path
        // is baseUrl + "rice/biryani/1.jpg".
        if (recipeList.size() > 0) {
            RecipeSummary summary = recipeList.get(0);
            if (recipeList.size() > 0) {
                String updatePath = RecipeImageUrls.baseUrl + categoryFolder + "/" + imageFolder + "/" + summary.getImageName();
                Log.e("image detail", updatePath);
                // The bitmap goes to bitmapTarget rather than to a view; the visible header image
                // comes from imageUrl in onCreate.
                loadImage( updatePath);

                new ImageSliderAdapter(DetailActivity.this, recipeList, categoryFolder, imageFolder);
            }
        }
    }

    private void shareScreenshot() {
        try {
            // Without permission nothing is counted. When the request's reply is a grant, it calls
            // this method again.
            if (hasStoragePermission()) {
                // The share is counted before the screenshot is taken, so it is counted even if
                // saving or the chooser fails later.
                incrementCounter(firestore.collection("recipes").document(recipeId),10,sharedKey);
                pDialog.show();
                Runnable r = new Runnable() {
                    public void run() {
                        // This runs on the main thread through shareHandler after the delay, with
                        // the progress dialog showing in the meantime; captureView uses the
                        // LinearData view's measured size.
                        Bitmap b = DetailActivity.captureView(DetailActivity.this.findViewById(R.id.LinearData));
                        // A null path means the PNG could not be written; nothing is shared then,
                        // but the dialog still closes.
                        File imagePath = DetailActivity.this.saveScreenshot(b, "screadat.png");
                        if (imagePath != null) {
                            DetailActivity.this.shareImage(imagePath);
                        }

                        // The runnable is already on the UI thread, so runOnUiThread runs the
                        // dismiss immediately.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                               pDialog.dismiss();
                            }
                        });
                    }
                };
                // onDestroy removes this pending runnable, so closing the screen within the 5000
                // ms cancels the capture.
                shareHandler.postDelayed(r, 5000);

            } else {
                // ingredientsView is assigned in onCreate after initViews; it is used here only as
                // the anchor for the snackbar.
                Snackbar.make(ingredientsView, "Please grant Permission to Share Image", Snackbar.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, this.permissionRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void recordView() {
        incrementCounter(firestore.collection("recipes").document(recipeId),10,viewedKey);
    }

    /**
     * Adds one to urdu-recipes/<recipeId>/likes and leaves the node's other stats as they are.
     */
    private void saveRecipeStats() {
        // The server applies the increment, so likes from different devices are summed instead of
        // overwriting each other.
        recipeDocument.child("likes").setValue(ServerValue.increment(1));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        // From a notification, going back finishes this screen and starts MainActivity; otherwise
        // the screen just closes.
        if (openedFromNotification) {
            finish();
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recipe listener and a pending share end with this screen; a new one starts its own.
        recipeListener.remove();
        shareHandler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the dialog from staying attached to the destroyed activity's
        // window while a share is pending.
        pDialog.dismiss();
    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_detail);
        // The Urdu font from assets is applied to the recipe text and ingredients views.
        urduFont = Typeface.createFromAsset(this.getAssets(), "font/NotoNastaliqUrdu_Regular.ttf");

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);



        //setting up for firebase analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, recipeId);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, recipeName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "recipe");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        //end of setting analytics



//if opened from notification read values from db

        openedFromNotification = getIntent().getExtras().getBoolean("notificationcheck");
        Log.e("notificationRecipe", "" + openedFromNotification);

        // A notification supplies only the recipe id, so the other fields come from the local
        // database row; imageFolder is not assigned on this path.
        if (openedFromNotification) {
            recipeId = getIntent().getStringExtra("recipeid");

            RecipeDao recipeDao = new RecipeDao(getApplicationContext());



            recipeDao.openReadable();
            // The row is used without a null check, so the id must exist in the local database.
            Recipe item = recipeDao.getRecipeById(recipeId);
            // allow to read from db when opened from notification
             recipeName = item.getRecipeName();
            Log.e("articleno", recipeName);
             recipeId = item.getId();


            // On this path the main image URL is baseUrl + category folder + "/" + image name.
            imageUrl = RecipeImageUrls.baseUrl + item.getCategoryfolder() + "/" + item.getImage();
            ingredients = item.getIngredients();
            recipeText = item.getReceipe();
            favorite = Integer.parseInt(item.getSave());

            categoryFolder = item.getCategoryfolder();
            titleUrdu = item.getTitle_ur();
            serves = item.getServes();
            totalTime = item.getTotaltime();
            sourceName = item.getSourceName();
            sourceId = item.getSourceid();
            recipeDao.close();

        } else {

            //read from bundle when not opened from notification
             recipeName = getIntent().getStringExtra("articleno");
            Log.e("articleno", recipeName);
            recipeId = getIntent().getStringExtra("articleid");
            Log.e("articleid", recipeId);
            ingredients = getIntent().getStringExtra("ingredients");
            recipeText = getIntent().getStringExtra("receipe");
            imageUrl = getIntent().getStringExtra("image");
            Log.e("image", imageUrl);
            // "save" is read as a string such as "0" or "1". getStringExtra returns null for an
            // absent key, and parseInt then throws.
            favorite = Integer.parseInt(getIntent().getStringExtra("save"));
            imageFolder = getIntent().getStringExtra("imagefolder");
            categoryFolder = getIntent().getStringExtra("categoryfolder");
            titleUrdu = getIntent().getStringExtra("title_ur");
            serves = getIntent().getStringExtra("serves");
            totalTime = getIntent().getStringExtra("totaltime");
            sourceName = getIntent().getStringExtra("SourceName");
            sourceId = getIntent().getStringExtra("sourceid");
        }

        // initViews reads the fields set by either branch above, so it must run after them.
        initViews();
        setupReportIssueClick();
        recipeImage = findViewById(R.id.image);



        getSupportActionBar().setTitle(recipeName);

        // This only fills bitmapTarget; the header image is loaded into recipeImage from imageUrl
        // on the next line.
        loadRecipeImages();
        Picasso.with(recipeImage.getContext()).load(imageUrl).into(recipeImage);



        ingredientsView = findViewById(R.id.brandname);
        ingredientsView.setText(ingredients);
        ingredientsView.setTypeface(urduFont);


        TextView recipeNameView = findViewById(R.id.articleno);
        recipeNameView.setText(recipeName);


        // A second share button; it runs the same capture as the shared counter button and the
        // share menu item.
        FloatingActionButton shareFab = findViewById(R.id.fabshare);

        shareFab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                shareScreenshot();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        // The menu is kept so onOptionsItemSelected can change the favorite icon later.
        optionsMenu = menu;
        MenuItem favoriteMenu = menu.findItem(R.id.action_favorite);
        // The icon is filled for 1 and outlined for any other value.
        if (favorite ==1)
            favoriteMenu.setIcon(R.drawable.ic_favorite_filled_24dp);
        else
            favoriteMenu.setIcon(  R.drawable.ic_favorite_border_white_24_dp_detail);
        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            shareScreenshot();
        }
        if (id == R.id.action_favorite) {
            MenuItem favoriteMenu = optionsMenu.findItem(R.id.action_favorite);
            // Going from 0 to 1 saves "1" locally and adds a like to the remote likes. Going from
            // 1 to 0 saves "0" locally only, and nothing is taken off the remote likes.
            if (favorite==0) {
                    favorite= 1;
                    item.setIcon(R.drawable.ic_favorite_filled_24dp);

                    Log.e("savevalue",""+favorite);
                    saveFavourite(recipeId,"1");
                // recipeStats is only a local tally; saveRecipeStats raises the remote count
                // separately by one.
                recipeStats.setLikes(recipeStats.getLikes() + 1);
                    saveRecipeStats();
            } else {
                favorite = 0;
                favoriteMenu.setIcon(  R.drawable.ic_favorite_border_white_24_dp_detail);
                saveFavourite(recipeId,"0");
            }
            return true;

        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.permissionRequestCode) {
            // Only the first result is read because a single permission was requested; an empty
            // array, which comes with a cancelled request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.v("Per ", "Permission: " + permissions[0] + "was " + grantResults[0]);
                shareScreenshot();
            } else {
                Toast.makeText(this, "Please grant Permission to Share Image", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Loading bitmap to target
     */
    private Target bitmapTarget = new Target() {
        // Picasso holds targets only weakly, so this target is kept in a field to survive until
        // the load ends. A failed load or a placeholder leaves loadedBitmap unchanged.
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            loadedBitmap = bitmap;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };






    /**
     * Loading image from server
     */
    private void loadImage(String updatePath ) {
        // The load is asynchronous; the bitmap arrives later in bitmapTarget's onBitmapLoaded.
        Picasso.with(this).load(updatePath).into(bitmapTarget);
    }

    /**
     * A count of -1 means one more than the last shown value, while any other count is a fetched
     * total that replaces it. Any key other than liked, cooked or shared falls to viewed. Example:
     * with likesCount 4, ("liked", -1) shows "Likes\n5" and stores 5; ("liked", 12) shows 12.
     * Callers reach it on the main thread.
     */
    void updateCounterView(String key, int count) {
        int counter;
if (key.equals(likedKey)) {
    if (count == -1) {
        counter = (likesCount + 1);
    } else counter = count;
    likesView.setText("Likes\n" + counter);
    likesCount = counter;
} else if (key.equals(cookedKey)) {
    if (count == -1) {
        counter = (cookedCount + 1);
    } else counter = count;
    cookedView.setText("Cook\n" + counter);
    cookedCount = counter;
} else if (key.equals(sharedKey)) {
    if (count == -1) {
        counter = (sharedCount + 1);
    } else counter = count;
    sharedView.setText("Share\n" + counter);
    sharedCount = counter;
} else {
    if (count == -1) {
        counter = (viewedCount + 1);
    } else counter = count;
    // Viewed never shows 0, because this visit is being recorded: a fetched total of 0 is shown as
    // 1.
    if (counter == 0) counter++;
    viewedView.setText("Viewed\n" + counter);
    viewedCount = counter;
}
    }

    /**
     * Uses the measured size, so the view must have been laid out; Bitmap.createBitmap throws
     * IllegalArgumentException for a width or height of 0.
     */
    public static Bitmap captureView(View view) {
        Bitmap screenshot = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        Drawable bgDrawable = view.getBackground();
        // The background or plain white is painted first so areas the view leaves transparent are
        // not transparent in the PNG.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return screenshot;
    }

    /**
     * Writes to <external storage>/Screenshots/<filename> and creates the folder if needed. PNG is
     * lossless, so the 85 quality value is ignored. On a write error the stack trace is printed
     * and null is returned.
     */
    public File saveScreenshot(Bitmap bitmap, String filename) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Screenshots";
        File mediaStorageDir = new File(folderPath);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdirs();
        }
        // shareScreenshot always passes the same name, so each share overwrites the previous file.
        File path = new File(folderPath, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return path;
    }

    private void shareImage(File file) {
        // The authority must match the FileProvider declared for the app, and the file must lie
        // inside one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri =  FileProvider.getUriForFile(this, "com.renvora.pakistaniurdurecipes.provider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "\nDownload App for more Delicious recipes :) \n\n" +
                "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + " \n\n");

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            startActivity(Intent.createChooser(intent, "Share Screenshot"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No App Available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores "1" or "0" as the recipe's saved flag, the same string form that onCreate parses into
     * favorite.
     */
    private void saveFavourite(String articleId,String savestatus){
        RecipeDao recipeDao = new RecipeDao(getApplicationContext());
        recipeDao.openReadable();
        recipeDao.setSaved(articleId, savestatus);
        recipeDao.close();
    }

    /**
     * Adds one to a randomly chosen shard of the key's counter under countRef. The shard document
     * must already exist, because CountIncrementTask does not create one.
     */
    public Task<Void> incrementCounter(final DocumentReference countRef, final int numShards,final  String key) {
        // The number of shards to use for this counter.

        int shardId = (int) Math.floor(Math.random() * numShards);
        final DocumentReference shardRef = countRef.collection(key).document(String.valueOf(shardId));

        // Callers here ignore the returned Task; the view update comes from CountIncrementTask
        // posting CountUiRefresher.
        return firestore.runTransaction(new CountIncrementTask(this, shardRef, key));



    }

    /**
     * Get a total count of the counter. This is done by reading the count
     * of each shard and adding them.
     */
    public Task<Integer> fetchCount(final DocumentReference countRef,final String key) {
        return countRef.collection(key).get().continueWith(new Continuation<QuerySnapshot, Integer>() {
            @Override
            public Integer then(Task<QuerySnapshot> task) {
                // The total is the sum over every shard document in the key's subcollection,
                // however many there are.
                int count = 0;

                // getResult throws if the query failed. An empty subcollection gives 0, which
                // shows as 1 for viewed.
                for (DocumentSnapshot shard : task.getResult()) {
                    Counter shardCount = shard.toObject(Counter.class);
                    // Example: shards holding 3, 0 and 5 give a total of 8.
                    count += shardCount.count;
                }
                Log.e(logTag, "   Count: " + count);
                // A continuation added without an executor runs on the main thread, so the view
                // can be updated directly here.
                updateCounterView(key, count);
                Log.e(logTag, "   Count: " + count);
                return count;
            }
        });



    }
}
