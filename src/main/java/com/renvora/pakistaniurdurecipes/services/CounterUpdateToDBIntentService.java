package com.renvora.pakistaniurdurecipes.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import c.b.a.b.g.c_2;
import c.b.a.b.g.g;

import app.db.RecipeDao;

import com.google.firebase.firestore.l;
import com.google.firebase.firestore.y;
import com.google.firebase.firestore.z;

import java.util.ArrayList;

public class CounterUpdateToDBIntentService extends IntentService {


    private String logTag = "FirebaseCounterUpdateIntentService";
    public CounterUpdateToDBIntentService() {
        super("DisplayNotification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.e("Service Started", "Started");
        syncRecipesToDb();
    }

    // Copies each recipe's counters from Firestore into the local database.
    private void syncRecipesToDb() {
        firestore = l.f();

        firestore
                .a("recipes")
                .a()
                .a(new c_2<z>() {
                    @Override
                    public void a(g<z> task) {
                        // Only a successful query touches the local database; on failure the
                        // stored counters are left unchanged.
                        if (task.e()) {
                            new ArrayList<>();

                            // One DAO is opened for the whole batch and closed once after the
                            // loop.
                            RecipeDao recipeDao = new RecipeDao(getApplicationContext());
                            recipeDao.openReadable();
                            for (y document : task.b()) {
                                Log.e("document id", document.c() + " => " + document.b().get("viewed"));

                                // Document ids must be decimal integers because they become the
                                // local recipe id; a non-numeric id makes parseInt throw.
                                int id = Integer.parseInt(document.c().toString());
                                String cooked = document.b().get("cooked").toString();

                                // Each document must hold liked, cooked, shared and viewed; a
                                // missing field yields null, and toString on it throws.
                                recipeDao.updateStats(id, document.b().get("liked").toString(), cooked, document.b().get("shared").toString(), document.b().get("viewed").toString());

                            }

                            recipeDao.close();

                        } else {
                            Log.d(logTag, "Error getting documents: ", task.a());
                        }
                    }
                });

    }



    l firestore;

}
