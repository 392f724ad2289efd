package common;

/** App-wide flags. newLocation: the user picked a new place from the place search. */
public final class AppState {
    private static boolean newLocation;

    private AppState() {
    }

    public static void setNewLocation(boolean value) {
        newLocation = value;
    }
}
