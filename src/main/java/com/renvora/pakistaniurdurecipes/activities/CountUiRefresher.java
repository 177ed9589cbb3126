/*
 * Runnable posted to the UI thread after a shard increment; the -1 tells updateCounterView to add
 * one to the shown count for the task's key.
 */
package com.renvora.pakistaniurdurecipes.activities;

class CountUiRefresher implements Runnable {
    final CountIncrementTask task;

    CountUiRefresher(final CountIncrementTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.updateCounterView(task.key,-1);
    }
}
