package com.fenberia.voice.navigation.traffic.status.activities.StreetViewVist;

import java.util.Objects;

import wb.e_2;

import xb.a_2;

public final class VideoReadyListener  extends a_2 {
    public final String $videoUrl;


    public VideoReadyListener(String str) {
        super ();
        this.$videoUrl = str;
    }

    @Override

    public void onReady(e_2 youTubePlayer) {
        String str = this.$videoUrl;
        Objects.requireNonNull(str);
        youTubePlayer.d(str, 0.0f);
    }
}
