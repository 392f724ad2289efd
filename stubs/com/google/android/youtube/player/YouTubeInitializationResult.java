/* Stand-in for the YouTube Android Player API (see YouTubeBaseActivity): why a player could not be
 * initialised. A missing or disabled YouTube app is something the user can fix: its dialog opens
 * the app's store page or its settings, for the caller's request code. */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public enum YouTubeInitializationResult {
    SUCCESS, SERVICE_MISSING, SERVICE_DISABLED;

    public boolean isUserRecoverableError() {
        return this != SUCCESS;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        final Intent intent = this == SERVICE_DISABLED
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", YouTubePlayerView.YOUTUBE_APP, null))
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YouTubePlayerView.YOUTUBE_APP));
        return new AlertDialog.Builder(activity)
                .setMessage(this == SERVICE_DISABLED ? "Enable the YouTube app to play this video." : "Get the YouTube app to play this video.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.startActivityForResult(intent, requestCode))
                .create();
    }
}
