/*
 * Builder whose four methods each store one setting, either a query string or ad network extras,
 * and return the same instance so that calls can be chained.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import c.d.b.b.g.a.au;

import com.google.android.gms.ads.mediation.MediationAdapter;
import com.google.android.gms.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.mediation.customevent.CustomEvent;

public final class zzc {
    public String b;
    public final au a = new au();

    public final zzc zza(NetworkExtras networkExtras) {
        this.a.a(networkExtras);
        return this;
    }

    public final zzc zzb(Class<? extends MediationAdapter> networkAdapterClass, Bundle networkExtras) {
        // Extras are stored under the adapter class's fully qualified name; a second call with the
        // same class replaces the earlier bundle.
        this.a.b.putBundle(networkAdapterClass.getName(), networkExtras);
        return this;
    }

    public final zzc zzc(Class<? extends CustomEvent> adapterClass, Bundle extras) {
        this.a.b(adapterClass, extras);
        return this;
    }

    public final zzc zzd(String query) {
        // Only the last query set is kept.
        this.b = query;
        return this;
    }
}
