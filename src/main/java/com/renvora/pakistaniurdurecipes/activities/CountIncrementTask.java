/*
 * Firestore transaction body that reads one counter shard, adds one to its count and writes it
 * back, then posts a CountUiRefresher so the activity's shown number for this key goes up by one.
 * Any exception is logged and swallowed, so apply returns null either way.
 */
package com.renvora.pakistaniurdurecipes.activities;

import android.util.Log;

import app.model.Counter;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Transaction;

class CountIncrementTask implements Transaction.Function<Void> {
    final DetailActivity activity;
    final DocumentReference ref;
    final String key;

    CountIncrementTask(final DetailActivity activity, final DocumentReference shardRef, final String key) {
        this.activity = activity;
        this.ref = shardRef;
        this.key = key;
    }

    @Override
    public Void apply(Transaction transaction) {
        try {
            DocumentSnapshot shardDoc = transaction.get(ref);
            // toObject returns null for a shard document that does not exist; the
            // NullPointerException on the next line is caught below, so no write is made.
            Counter shard = shardDoc.toObject(Counter.class);
            shard.count++;
            transaction.set(ref, shard);
            activity.runOnUiThread(new CountUiRefresher(this));
            Log.e("done","done");
        } catch (Exception expe) {
            Log.e("Exception",expe.toString());
        }


        return null;
    }
}
