/*
 * Tests the background services. FirebaseCounterUpdateIntentService sums each counter's shard
 * documents into its recipe document, and CounterUpdateToDBIntentService copies the recipes'
 * counters from Firestore into the local database. The messaging and token services are checked by
 * their log lines. Each test calls onHandleIntent or startCommand directly, then idles the main
 * looper so the Firestore callbacks run before the checks.
 */
package com.renvora.pakistaniurdurecipes.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.db.RecipeDao;
import app.model.Recipe;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.SetOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private static DocumentReference recipe(String id) {
        return FirebaseFirestore.getInstance().collection("recipes").document(id);
    }

    @Test
    public void theCounterUpdateMergesEachCountersShardSumIntoItsRecipe() {
        // The merge keeps "name" beside the counters the service writes, which the check on "name"
        // below relies on.
        recipe("250").set(Collections.<String, Object>singletonMap("name", "Kabuli Pulao"), SetOptions.merge());
        // Shards under "liked" hold 2, 0 and 5, so the merged "liked" should be 7. There are no
        // "cooked" shards, so "cooked" should be 0.
        int[] shards = {2, 0, 5};
        for (int i = 0; i < shards.length; i++) {
            recipe("250").collection("liked").document(String.valueOf(i))
                    .set(Collections.<String, Object>singletonMap("count", shards[i]), SetOptions.merge());
        }

        Robolectric.buildService(FirebaseCounterUpdateIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // getResult is read at once, so the query must already be complete here; the loop returns
        // as soon as recipe "250" is checked.
        for (QueryDocumentSnapshot document : FirebaseFirestore.getInstance().collection("recipes").get().getResult()) {
            if (document.getId().equals("250")) {
                assertEquals(7, document.getData().get("liked"));
                assertEquals(0, document.getData().get("cooked"));
                assertEquals("Kabuli Pulao", document.getData().get("name"));
                return;
            }
        }
        fail("recipes/250 is gone");
    }

    private static List<String> names(List<Recipe> recipes) {
        List<String> names = new ArrayList<>();
        for (Recipe recipe : recipes) {
            names.add(recipe.getRecipeName());
        }
        return names;
    }

    @Test
    public void theCopyToTheDatabaseStoresEachRecipesCounters() {
        new RecipeDao(RuntimeEnvironment.getApplication()).open();
        // Each row is {id, liked, viewed, cooked, shared} for a recipe document. The first value
        // doubles as the id, and there is no id 5.
        int[][] counters = {{1, 1, 9, 3, 2}, {2, 2, 8, 5, 1}, {3, 3, 7, 1, 5}, {4, 4, 6, 2, 4}, {6, 6, 4, 4, 3}};
        for (int[] c : counters) {
            Map<String, Object> data = new HashMap<>();
            data.put("liked", c[1]);
            data.put("viewed", c[2]);
            data.put("cooked", c[3]);
            data.put("shared", c[4]);
            recipe(String.valueOf(c[0])).set(data, SetOptions.merge());
        }

        Robolectric.buildService(CounterUpdateToDBIntentService.class).create().get().onHandleIntent(new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        // The expected orders show that index 0 sorts by viewed, 1 by liked, 2 by cooked and 3 by
        // shared, each highest first. For index 0 the viewed counts are 9, 8, 7, 6, 4 for ids 1,
        // 2, 3, 4, 6: Chicken Biryani, Vegetable Pulao, Mutton Karahi, Chicken Qorma, Rice Kheer.
        RecipeDao dao = new RecipeDao(RuntimeEnvironment.getApplication()).openReadable();
        assertEquals(Arrays.asList("Chicken Biryani", "Vegetable Pulao", "Mutton Karahi", "Chicken Qorma", "Rice Kheer"),
                names(dao.getRecipesSortedBy(0)));
        assertEquals(Arrays.asList("Rice Kheer", "Chicken Qorma", "Mutton Karahi", "Vegetable Pulao", "Chicken Biryani"),
                names(dao.getRecipesSortedBy(1)));
        assertEquals(Arrays.asList("Vegetable Pulao", "Rice Kheer", "Chicken Biryani", "Chicken Qorma", "Mutton Karahi"),
                names(dao.getRecipesSortedBy(2)));
        assertEquals(Arrays.asList("Mutton Karahi", "Chicken Qorma", "Rice Kheer", "Chicken Biryani", "Vegetable Pulao"),
                names(dao.getRecipesSortedBy(3)));
    }

    @Test
    public void aMessageIsLoggedWithItsSenderDataAndBody() {
        // "from" and "body" become the sender and the body. The remaining extra, recipeid, is
        // logged as the data payload.
        Intent intent = new Intent().putExtra("from", "sender-1").putExtra("recipeid", "3").putExtra("body", "New recipe");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);

        assertEquals(Arrays.asList("From: sender-1", "Message data payload: {recipeid=3}", "Message Notification Body: New recipe"),
                messages("FCM Service"));
    }

    @Test
    public void aTokenRefreshGetsAToken() {
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        // Only the fixed line is checked, not the token itself.
        assertTrue(messages("FirebaseIDService").contains("Refreshed token received"));
    }

    /**
     * The msg texts logged under tag, in the order they were written.
     */
    private static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
