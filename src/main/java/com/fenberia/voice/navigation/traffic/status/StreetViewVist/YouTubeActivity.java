package com.fenberia.voice.navigation.traffic.status.StreetViewVist;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fenberia.voice.navigation.traffic.status.R;

/**
 * Plays one video whose id arrives in the "videoUrl" extra. Player setup reports back through the
 * two initialization callbacks.
 */
public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * The recovery dialog sends this request code, and onActivityResult checks for it.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    // Google API key used to initialize the YouTube player
    public String YOUTUBE_API = "YOUR_YOUTUBE_API_KEY";
    // YouTube video id
    public String VIDEO_ID = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Back from the store or settings screen opened by the recovery dialog, initialization is
        // retried whatever resultCode says.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(YOUTUBE_API, this);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_you_tube);
        // Holds a bare video id, not a full link, because it is handed to the player unchanged.
        VIDEO_ID = getIntent().getStringExtra("videoUrl");
        YouTubePlayerView view = (YouTubePlayerView) findViewById(R.id.youtubeView);
        this.youTubeView = view;
        String developerKey = YOUTUBE_API;
        // This activity is the listener, so the outcome arrives in onInitializationSuccess or
        // onInitializationFailure.
        view.initialize(developerKey, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult connectionResult) {
        // A result the user can fix (get, update or enable the YouTube app) gets a dialog; its request
        // code 1 brings the result back to onActivityResult, which retries initialization.
        if (connectionResult.isUserRecoverableError()) {
            connectionResult.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
            return;
        }
        // Non-recoverable result. The toast shows the result name.
        Toast.makeText(this, String.format("There was an error initializing the YouTubePlayer (%1$s)", connectionResult.toString()), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its earlier state, so the video is loaded only on a fresh start.
        if (!wasRestored) {
            String videoId = VIDEO_ID;
            // Hand the video id to the player
            player.cueVideo(videoId);
        }
    }

    /**
     * The player view itself is the provider used for the retry.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtubeView);
    }
}
