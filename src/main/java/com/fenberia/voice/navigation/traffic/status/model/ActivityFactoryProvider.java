/*
 * Supplies the view-model factory for an activity-scoped ViewModelLazy. Each invoke returns the
 * activity's default factory, so the factory is read when the view model is requested, not when
 * this object is built.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public ActivityFactoryProvider(final ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
