/* Stand-in for the YouTube Android Player API (see YouTubeBaseActivity): a view that plays nothing.
 * Initialising checks the key, then, on the main thread, whether the YouTube app the real player
 * runs in is installed and enabled: if so it hands over a player that keeps the video it is given,
 * else it reports why not. */
package com.google.android.youtube.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    static final String YOUTUBE_APP = "com.google.android.youtube";
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.isEmpty()) throw new IllegalArgumentException("Developer key cannot be null or empty");
        new Handler(Looper.getMainLooper()).post(() -> {
            YouTubeInitializationResult result;
            try {
                result = getContext().getPackageManager().getApplicationInfo(YOUTUBE_APP, 0).enabled
                        ? YouTubeInitializationResult.SUCCESS : YouTubeInitializationResult.SERVICE_DISABLED;
            } catch (PackageManager.NameNotFoundException e) {
                result = YouTubeInitializationResult.SERVICE_MISSING;
            }
            if (result == YouTubeInitializationResult.SUCCESS) {
                listener.onInitializationSuccess(this, id -> videoId = id, false);
            } else {
                listener.onInitializationFailure(this, result);
            }
        });
    }

    /** The video the player was last given, or null. */
    public String getVideoId() {
        return videoId;
    }
}
