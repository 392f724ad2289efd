/* Stand-in for Play services location (see LocationServices): the request's settings. */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Defaults to high accuracy, while the Play services request defaults to balanced power
     * accuracy.
     */
    private int priority = PRIORITY_HIGH_ACCURACY;
    private long interval = 3_600_000L;
    private long fastestInterval = -1;
    private int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {}

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long millis) {
        interval = millis;
    }

    /** The interval itself until a fastest interval is set. */
    public long getFastestInterval() {
        return fastestInterval >= 0 ? fastestInterval : interval;
    }

    public void setFastestInterval(long millis) {
        fastestInterval = millis;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public void setNumUpdates(int numUpdates) {
        this.numUpdates = numUpdates;
    }
}
