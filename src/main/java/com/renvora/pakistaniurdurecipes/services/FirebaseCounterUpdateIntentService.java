/*
 * Rebuilds the aggregate counters stored on recipe documents "1" through "300" in Firestore. For
 * each recipe and each of the four fields liked, cooked, shared and viewed, it sums the count of
 * every document in the sub-collection of that name and merges the total back onto the recipe
 * document. All 1200 queries are started without waiting on any of them, so onHandleIntent returns
 * before they finish. The shared firestore field is assigned in updateAllCounts and must already
 * be set when the continuations run, because updateCount writes through it.
 */
package com.renvora.pakistaniurdurecipes.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.model.Counter;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;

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
        firestore = FirebaseFirestore.getInstance();

        // The id range is fixed at 1 to 300 inclusive; recipe documents outside that range are
        // never recounted.
        for(int i = 1; i <= 300; i++)
        {
            String docId = i + "";
            updateCount(firestore.collection("recipes").document(docId), "liked", docId, "recipes");
            updateCount(firestore.collection("recipes").document(docId), "cooked", docId, "recipes");
            updateCount(firestore.collection("recipes").document(docId), "shared", docId, "recipes");
            updateCount(firestore.collection("recipes").document(docId), "viewed", docId, "recipes");
        }

    }

    FirebaseFirestore firestore;


    // Sums the counter documents of the field's sub-collection and merges the total into the parent document.
    public Task<Integer> updateCount(DocumentReference docRef, final String field, final String docId, final String collectionKey){

        // docRef chooses where the counts are read from, while collectionKey and docId choose
        // where the total is written; the callers here pass the same recipe document for both.
        return docRef
                .collection(field)
                .get()
                .continueWith(new Continuation<QuerySnapshot, Integer>() {
                    @Override
                    public Integer then(Task<QuerySnapshot> task) {
                        int count = 0;
                        // If the query failed, getResult throws, so the returned task fails and no
                        // total is written.
                        for (DocumentSnapshot document : task.getResult()) {
                            Counter counter  = document.toObject(Counter.class);
                            // For example, shard documents holding counts 2, 0 and 5 give 7, and
                            // an empty sub-collection gives 0, which overwrites the field.
                            count+= counter.count;
                        }

                        Map<String, Object> data = new HashMap<>();
                        data.put(field, count);

                       // The merge keeps the document's other fields, and the write is not
                       // awaited, so the returned count does not mean the write has finished.
                       firestore.collection(collectionKey).document(docId).set(data, SetOptions.merge());

                        Log.e(logTag +" " + docId, field + "   Count: " + count);
                        return count;
                    }
                });

    }
}
