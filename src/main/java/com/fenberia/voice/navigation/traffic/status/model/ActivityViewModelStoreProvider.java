/*
 * Supplies the ViewModelStore for an activity-scoped ViewModelLazy. invoke returns the activity's
 * own store, so any view model created through it is held by that activity's store.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    public final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }

    public ActivityViewModelStoreProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
