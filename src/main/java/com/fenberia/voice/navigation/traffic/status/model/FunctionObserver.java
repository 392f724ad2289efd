/*
 * Wraps a one-argument Kotlin function as a LiveData Observer, and each onChanged passes the new
 * value to that function.
 */
package com.fenberia.voice.navigation.traffic.status.model;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    private final Function1<? super T, Unit> function;

    /**
     * Two observers are equal when both are FunctionAdapter observers wrapping equal functions,
     * and hashCode comes from the same function. As a result, LiveData treats such wrappers as one
     * observer when adding or removing.
     */
    @Override
    public final boolean equals(final Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(final T value) {
        function.invoke(value);
    }

    public FunctionObserver(final Function1<? super T, Unit> function) {
        this.function = function;
    }

}
