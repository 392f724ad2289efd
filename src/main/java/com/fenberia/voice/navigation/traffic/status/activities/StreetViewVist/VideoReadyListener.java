/*
 * Starts a YouTube video as soon as the player reports it is ready, using the string given at
 * construction.
 */
package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist;

import java.util.Objects;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public final class VideoReadyListener  extends AbstractYouTubePlayerListener {
    public final String videoUrl;


    public VideoReadyListener(String videoUrl) {
        super ();
        this.videoUrl = videoUrl;
    }

    @Override

    public void onReady(YouTubePlayer youTubePlayer) {
        // A null string throws NullPointerException here, before any video is loaded; playback
        // starts at 0 seconds.
        Objects.requireNonNull(this.videoUrl);
        youTubePlayer.loadVideo(this.videoUrl, 0.0f);
    }
}
