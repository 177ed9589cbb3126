/*
 * Robolectric tests of the recipe detail screen, driven the way a user reaches it. Each test seeds
 * sharded counters in Firestore for one recipe id. It then either opens the main screen and taps a
 * row, or starts the screen from a notification intent. Finally it checks the shown text, the
 * counters and the intents the screen starts. Counter totals are read back by summing every shard,
 * so the assertions never depend on which shard an increment hit.
 */
package com.renvora.pakistaniurdurecipes.activities;

import static com.renvora.pakistaniurdurecipes.Screens.row;
import static com.renvora.pakistaniurdurecipes.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;

import app.db.RecipeDao;
import app.model.Counter;
import app.model.RecipeStats;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.renvora.pakistaniurdurecipes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The four counter collections kept under each recipe document.
     */
    private static final String[] KEYS = {"liked", "cooked", "shared", "viewed"};

    private static DocumentReference recipe(String id) {
        return FirebaseFirestore.getInstance().collection("recipes").document(id);
    }

    /**
     * Ten shards a counter, all 0 but shard 0 of liked (4), of cooked (2) and of viewed (7).
     */
    private static void seed(String id) {
        // SetOptions.merge writes only the count field, so seeding again resets each shard's
        // count.
        for (String key : KEYS) {
            for (int shard = 0; shard < 10; shard++) {
                int count = shard > 0 ? 0 : key.equals("liked") ? 4 : key.equals("cooked") ? 2 : key.equals("viewed") ? 7 : 0;
                recipe(id).collection(key).document(String.valueOf(shard))
                        .set(Collections.<String, Object>singletonMap("count", count), SetOptions.merge());
            }
        }
    }

    /**
     * The task's result is read at once without waiting, so this relies on the query having
     * completed already.
     */
    private static int stored(String id, String key) {
        int sum = 0;
        for (DocumentSnapshot shard : recipe(id).collection(key).get().getResult()) {
            sum += shard.toObject(Counter.class).count;
        }
        return sum;
    }

    /**
     * Runs everything queued on the main looper, such as list binding and posted callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the recipe at that place of the main screen's list, as a tap there does.
     */
    private static DetailActivity open(int position, String id) {
        // Seeding comes first so the counters exist when the detail screen loads them.
        seed(id);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // row binds the item off screen. Clicking its image starts the detail intent, which is
        // then taken from the main activity's started intents.
        row(main.findViewById(R.id.recyclerRecipes), position).itemView.findViewById(R.id.ImageViewSubCategory).performClick();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return detail;
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingARecipeShowsItsTextAndCountersAndCountsTheView() {
        // The first row is expected to be recipe 1, whose counters were just seeded.
        DetailActivity activity = open(0, "1");

        assertEquals("Chicken Biryani", activity.getSupportActionBar().getTitle());
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME,
                activity.getSupportActionBar().getDisplayOptions() & (ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME));
        assertEquals("Chicken Biryani", text(activity, R.id.articleno));
        assertEquals("چکن بریانی", text(activity, R.id.title_ur));
        assertEquals(" Serves 6", text(activity, R.id.serves));
        assertEquals("1 hour", text(activity, R.id.totaltime));
        assertEquals(" By Chef Ayesha", text(activity, R.id.sourcename));
        assertEquals("چاول، چکن، دہی", text(activity, R.id.brandname));
        assertTrue(text(activity, R.id.brandurl).startsWith("چاول ابالیں"));
        // The labels follow the seed: likes 4, cooked 2, and shared 0 because shared was never
        // given a nonzero shard.
        assertEquals("Likes\n4", text(activity, R.id.TextViewLikes));
        assertEquals("Cook\n2", text(activity, R.id.TextViewCooked));
        assertEquals("Share\n0", text(activity, R.id.TextViewShared));
        // viewed was seeded as 7, so a total of 8 shows that opening the screen added one view.
        assertEquals(8, stored("1", "viewed"));

        // Back from a list-opened recipe only closes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void likeAndCookedAddOneToAShardAndToTheLabel() {
        DetailActivity activity = open(0, "1");

        // Each click adds one, taking likes from 4 to 5 and cooked from 2 to 3, both on the label
        // and in the summed shards.
        activity.findViewById(R.id.fabLiked).performClick();
        activity.findViewById(R.id.fabCooked).performClick();

        assertEquals("Likes\n5", text(activity, R.id.TextViewLikes));
        assertEquals("Cook\n3", text(activity, R.id.TextViewCooked));
        assertEquals(5, stored("1", "liked"));
        assertEquals(3, stored("1", "cooked"));
    }

    @Test
    public void sharingWithThePermissionCountsItWritesTheScreenshotAndOffersIt() {
        DetailActivity activity = open(0, "1");
        // Granted before the click so the share goes past the permission request.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        activity.findViewById(R.id.fabShared).performClick();
        // Advances the main looper by five seconds, so work posted with a delay has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals("Share\n1", text(activity, R.id.TextViewShared));
        assertEquals(1, stored("1", "shared"));
        // The file must exist and have content; a missing file also has length 0 and fails here.
        File screenshot = new File(Environment.getExternalStorageDirectory(), "Screenshots/screadat.png");
        assertTrue(screenshot.length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The image is offered as a content URI of the app's file provider rather than a file
        // path, and it ends in the same file name.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.renvora.pakistaniurdurecipes.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/screadat.png"));

        // The menu's Share and the share button take the same way.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        activity.findViewById(R.id.fabshare).performClick();
        // Two more shares on top of the first make 3, so the menu path and the button path each
        // count once.
        assertEquals(3, stored("1", "shared"));
    }

    @Test
    public void leavingTheScreenDropsItsRecipeListenerAndItsPendingShare() {
        // A notification intent, so the screen gets recipe 7 by id rather than from a list tap.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("notificationcheck", true).putExtra("recipeid", "7");
        // Opening the DAO puts the database in place, since MainActivity never runs in this test.
        new RecipeDao(RuntimeEnvironment.getApplication()).open();
        seed("7");
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        shadowOf(activity.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");

        activity.findViewById(R.id.fabShared).performClick();
        // The activity is destroyed before the five seconds pass, so the pending share must start
        // nothing afterwards.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Cleared so that only log output caused by the write below counts.
        ShadowLog.clear();
        recipe("7").set(Collections.<String, Object>singletonMap("liked", 4), SetOptions.merge());
        // An empty log under the DetailActivity tag shows that the destroyed screen's listener no
        // longer reacts to changes of recipe 7.
        assertTrue(ShadowLog.getLogsForTag("DetailActivity").isEmpty());
    }

    @Test
    public void sharingWithoutThePermissionAsksForItAndCountsNothing() {
        DetailActivity activity = open(0, "1");

        activity.findViewById(R.id.fabShared).performClick();

        // The permission request is expected with request code 3, and nothing is counted while it
        // is pending.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals("Share\n0", text(activity, R.id.TextViewShared));
        assertEquals(0, stored("1", "shared"));
    }

    @Test
    public void theFavouriteItemMarksAndUnmarksTheRecipeAndMarkingAddsALike() {
        // The node gets known stats before the clicks, and the log is cleared afterwards so that
        // the first logged write is the favourite's.
        DetailActivity activity = open(1, "2");
        FirebaseDatabase.getInstance().getReference("urdu-recipes").child("2").setValue(new RecipeStats(3, 1, 2, 9));
        ShadowLog.clear();

        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // Marking stores save as "1" in the local database.
        assertEquals("1", new RecipeDao(activity).openReadable().getRecipeById("2").getSave());
        // Only the likes are written, so the node's other stats stay.
        assertEquals("set urdu-recipes/2/likes = 4", ShadowLog.getLogsForTag("FirebaseDatabase").get(0).msg);

        shadowOf(activity).clickMenuItem(R.id.action_favorite);
        // Un-marking stores "0" and logs no second write, so only marking touches the likes.
        assertEquals("0", new RecipeDao(activity).openReadable().getRecipeById("2").getSave());
        assertEquals(1, ShadowLog.getLogsForTag("FirebaseDatabase").size());
    }

    @Test
    public void fromANotificationTheRecipeIsReadFromTheDatabaseAndBackOpensTheMainScreen() {
        // The database is opened here because no main screen runs first.
        new RecipeDao(RuntimeEnvironment.getApplication()).open();
        seed("8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("notificationcheck", true).putExtra("recipeid", "8");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        assertEquals("Zarda", text(activity, R.id.articleno));
        // For recipe 8 the Urdu title, serves and total time views are GONE, while the source line
        // is still filled in.
        assertEquals(View.GONE, activity.findViewById(R.id.title_ur).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LinearLayoutServes).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.LinearLayoutTotalTime).getVisibility());
        assertEquals(" By Chef Ayesha", text(activity, R.id.sourcename));

        activity.onBackPressed();
        // Back from a notification starts MainActivity, unlike back from a recipe opened from the
        // list.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theReportRowOpensTheDialogWhichSendsOnlyAnIssueWithText() {
        DetailActivity activity = open(2, "3");

        // The report row shows the dialog under the tag dialog; idling lets the fragment
        // transaction commit so the dialog's view exists.
        activity.findViewById(R.id.LinearLayoutRecipeDetailReportIssue).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        EditText issue = dialog.getView().findViewById(R.id.editIssue);

        // With the field empty, the click sets an error and starts nothing.
        dialog.getView().findViewById(R.id.btnSend).performClick();
        assertNotNull(issue.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());

        issue.setText("The time is wrong");
        dialog.getView().findViewById(R.id.btnSend).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@recipes.example", mail.getDataString());
        // The subject joins recipe id 3 with its name, both taken from the dialog's arguments.
        assertEquals("Issue in recipe 3: Mutton Karahi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("The time is wrong", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theSourceRowOpensTheChefsRecipes() {
        DetailActivity activity = open(3, "4");

        activity.findViewById(R.id.LinearLayoutSource).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Recipe 4's source row passes the chef id "2" as a string extra named id.
        assertEquals("2", intent.getStringExtra("id"));
        ChefsRecipes chef = Robolectric.buildActivity(ChefsRecipes.class, intent).setup().get();

        assertEquals("Chef Bilal", chef.getSupportActionBar().getTitle());
        // The chef's screen lists that chef's recipes in this order, read through its list
        // adapter.
        assertEquals(Arrays.asList("Vegetable Pulao", "Chicken Qorma", "Rice Kheer", "Gulab Jamun"),
                texts(chef.findViewById(R.id.recycler), R.id.articleno));
    }
}
