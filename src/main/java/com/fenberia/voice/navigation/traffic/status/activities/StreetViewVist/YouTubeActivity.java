/*
 * Plays one YouTube video, named by the "videoUrl" intent extra, in a player view whose lifecycle
 * follows this activity, and starts it once the player is ready.
 */
package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.fenberia.voice.navigation.traffic.status.R;

public final class YouTubeActivity extends AppCompatActivity {

    private  YouTubePlayerView youTubePlayerView;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate (bundle);
        setContentView (R.layout.activity_you_tube);
        String stringExtra = getIntent ().getStringExtra ("videoUrl");
        View findViewById = findViewById (R.id.youtube_player_view);
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById;
        this.youTubePlayerView = youTubePlayerView;

        Lifecycle lifecycle = getLifecycle();
        YouTubePlayerView youTubePlayerView1 = this.youTubePlayerView;
        // Registered as a lifecycle observer, the view responds to this activity's lifecycle
        // events without further calls here.
        lifecycle.addObserver(youTubePlayerView1);
        YouTubePlayerView youTubePlayerView2 = this.youTubePlayerView;
        // If the extra is absent, stringExtra is null, and the listener then throws when the
        // player becomes ready.
        VideoReadyListener videoReadyListener = new VideoReadyListener(stringExtra);
        youTubePlayerView2.addYouTubePlayerListener(videoReadyListener);
    }


}
