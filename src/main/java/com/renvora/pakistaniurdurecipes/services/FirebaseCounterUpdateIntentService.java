package com.renvora.pakistaniurdurecipes.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import c.b.a.b.g.a_2;
import c.b.a.b.g.g;

import app.model.Counter;

import com.google.firebase.firestore.b0;
import com.google.firebase.firestore.d_2;
import com.google.firebase.firestore.e_2;
import com.google.firebase.firestore.l;
import com.google.firebase.firestore.z;

import java.util.HashMap;
import java.util.Map;

public class FirebaseCounterUpdateIntentService extends IntentService {


    private String logTag = "FirebaseCounterUpdateIntentService";
    public FirebaseCounterUpdateIntentService() {
        super("DisplayNotification");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        updateAllCounts();
    }




    private void updateAllCounts() {
        firestore = l.f();

        // Only document ids 1 to 300 are recounted; recipes outside that range keep their old
        // totals.
        for(int i = 1; i <= 300; i++)
        {
            String docId = i + "";
            // Each counter is summed from its own sub-collection, so this issues four queries per
            // recipe, 1200 in all.
            updateCount(firestore.a("recipes").a(docId), "liked", docId, "recipes");
            updateCount(firestore.a("recipes").a(docId), "cooked", docId, "recipes");
            updateCount(firestore.a("recipes").a(docId), "shared", docId, "recipes");
            updateCount(firestore.a("recipes").a(docId), "viewed", docId, "recipes");
        }

    }

    l firestore;


    // Sums the counter documents of the field's sub-collection and merges the total into the parent document.
    public g<Integer> updateCount(d_2 docRef, final String field, final String docId, final String collectionKey){

        return docRef
                .a(field)
                .a()
                .a(new a_2<z, Integer>() {
                    @Override
                    public Integer a(g<z> task) {
                        // Every counter document must map to Counter. The total is the sum of
                        // their count values: documents holding 2, 0 and 5 give 7, and an empty
                        // sub-collection gives 0.
                        int count = 0;
                        for (e_2 document : task.b()) {
                            Counter counter  = document.a(Counter.class);
                            count+= counter.count;
                        }

                        Map<String, Object> data = new HashMap<>();
                        data.put(field, count);

                       // The map holds only this one field, so the write carries just this
                       // counter.
                       firestore.a(collectionKey).a(""+docId).a(data, b0.c());

                        Log.e(logTag +" " + docId, field + "   Count: " + count);
                        return count;
                    }
                });

    }
}
