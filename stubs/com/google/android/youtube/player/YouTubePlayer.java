/* Stand-in for the YouTube Android Player API (see YouTubeBaseActivity): the player a view hands
 * over once initialised, and the callbacks of that initialisation. */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** Puts the video in the player, ready to play. */
    void cueVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
