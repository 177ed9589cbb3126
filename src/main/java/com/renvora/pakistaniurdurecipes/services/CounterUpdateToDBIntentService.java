/*
 * Fetches every document in the Firestore "recipes" collection and copies its liked, cooked,
 * shared and viewed values into the local database through RecipeDao, keyed by the document id as
 * an int. The query is asynchronous, so onHandleIntent returns once the listener is registered.
 * The DAO work then runs later in the completion callback, not on the service's worker thread.
 */
package com.renvora.pakistaniurdurecipes.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.db.RecipeDao;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;


public class CounterUpdateToDBIntentService extends IntentService {


    private String logTag = "FirebaseCounterUpdateIntentService";
    public CounterUpdateToDBIntentService() {
        // The string passed to IntentService names its worker thread.
        super("DisplayNotification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.e("Service Started", "Started");
        syncRecipesToDb();
    }

    // Copies each recipe's counters from Firestore into the local database.
    private void syncRecipesToDb() {
        // The field is assigned here rather than in the constructor, so it is only set once an
        // intent has been handled.
        firestore = FirebaseFirestore.getInstance();

        firestore
                .collection("recipes")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            RecipeDao recipeDao = new RecipeDao(getApplicationContext());
                            // The DAO is opened only on the success path, so only that path needs
                            // the close after the loop.
                            recipeDao.openReadable();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                Log.e("document id", document.getId() + " => " + document.getData().get("viewed"));

                                // Each document id must be a decimal integer string, for example
                                // "42" becomes 42; any other id makes parseInt throw a
                                // NumberFormatException.
                                int id = Integer.parseInt(document.getId());
                                // Each document must hold all four counter fields, because
                                // toString is called on each value as it is read.
                                String cooked = document.getData().get("cooked").toString();

                                recipeDao.updateStats(id, document.getData().get("liked").toString(), cooked, document.getData().get("shared").toString(), document.getData().get("viewed").toString());

                            }

                            recipeDao.close();

                        } else {
                            // On failure nothing is written, and the local counters keep their
                            // previous values.
                            Log.d(logTag, "Error getting documents: ", task.getException());
                        }
                    }
                });

    }



    FirebaseFirestore firestore;

}
