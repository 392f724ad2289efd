package com.fenberia.voice.navigation.traffic.status.StreetViewVist;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import c.d.b.d.a.g.j;
import c.d.b.d.a.g.l;
import c.d.b.d.a.g.q;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.fenberia.voice.navigation.traffic.status.R;

import java.util.HashMap;
import java.util.Locale;

/**
 * Plays one video whose id arrives in the "videoUrl" extra. Player setup reports back through the
 * two initialization callbacks.
 */
public class YouTubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * The literal 1 in onActivityResult and in the dialog listener matches this request code.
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
        if (requestCode == 1) {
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
        // Check the developer key, then start initializing the player view
        c.d.b.c.a_2.d(developerKey, "Developer key cannot be null or empty");
        // This activity is the listener, so the outcome arrives in onInitializationSuccess or
        // onInitializationFailure.
        view.o_2.b(view, developerKey, this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult connectionResult) {
        boolean isRecoverable;
        // Only these three results are treated as fixable by the user and get a dialog. Every
        // other result gets a toast.
        switch (connectionResult) {
            case SERVICE_MISSING:
            case SERVICE_VERSION_UPDATE_REQUIRED:
            case SERVICE_DISABLED:
                isRecoverable = true;
                break;
            default:
                isRecoverable = false;
                break;
        }
        if (isRecoverable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Intent intent = null;
            switch (connectionResult) {
                case SERVICE_MISSING:
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    String packageName = q.a(this);
                    // Opens this package's listing in the Play Store app. 524288 is
                    // Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET.
                    intent = new Intent("android.intent.action.VIEW");
                    Uri storeUri = q.a.buildUpon().appendQueryParameter("id", packageName).build();
                    intent.setData(storeUri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(524288);
                    break;
                case SERVICE_DISABLED:
                    // Opens the app details settings screen for the package.
                    Uri settingsUri = Uri.fromParts("package", q.a(this), null);
                    Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(settingsUri);
                    intent = settingsIntent;
                    break;

            }
            // Built with request code 1, so the result comes back to onActivityResult and retries
            // initialization.
            YouTubeInitializationResult.b_2 dialogListener = new YouTubeInitializationResult.b_2(this, intent, 1);
            Resources resources = getResources();
            // Falls back to Locale.getDefault() when the resources, configuration or locale is
            // null.
            Locale locale = (resources == null || resources.getConfiguration() == null || resources.getConfiguration().locale == null) ? Locale.getDefault() : resources.getConfiguration().locale;
            // English defaults for every dialog string, keyed by name.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("error_initializing_player", "An error occurred while initializing the YouTube player.");
            hashMap.put("get_youtube_app_title", "Get YouTube App");
            hashMap.put("get_youtube_app_text", "This app won't run without the YouTube App, which is missing from your device");
            hashMap.put("get_youtube_app_action", "Get YouTube App");
            hashMap.put("enable_youtube_app_title", "Enable YouTube App");
            hashMap.put("enable_youtube_app_text", "This app won't work unless you enable the YouTube App.");
            hashMap.put("enable_youtube_app_action", "Enable YouTube App");
            hashMap.put("update_youtube_app_title", "Update YouTube App");
            hashMap.put("update_youtube_app_text", "This app won't work unless you update the YouTube App.");
            hashMap.put("update_youtube_app_action", "Update YouTube App");
            c.d.b.c.a_2.e(hashMap, locale.getLanguage());
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // For example, en_US gives the capacity 2 + 1 + 2 = 5 and the key "en_US". The first
            // call above used only "en".
            StringBuilder sb = new StringBuilder(language.length() + 1 + country.length());
            sb.append(language);
            sb.append("_");
            sb.append(country);
            c.d.b.c.a_2.e(hashMap, sb.toString());
            String errorInitializing = hashMap.get("error_initializing_player");
            String getAppTitle = hashMap.get("get_youtube_app_title");
            String getAppText = hashMap.get("get_youtube_app_text");
            String getAppAction = hashMap.get("get_youtube_app_action");
            String enableAppTitle = hashMap.get("enable_youtube_app_title");
            String enableAppText = hashMap.get("enable_youtube_app_text");
            String enableAppAction = hashMap.get("enable_youtube_app_action");
            String updateAppTitle = hashMap.get("update_youtube_app_title");
            String updateAppText = hashMap.get("update_youtube_app_text");
            String updateAppAction = hashMap.get("update_youtube_app_action");
            switch (connectionResult) {
                case SERVICE_MISSING:
                    builder.setTitle(getAppTitle).setMessage(getAppText).setPositiveButton(getAppAction, dialogListener);
                    break;
                case SERVICE_VERSION_UPDATE_REQUIRED:
                    builder.setTitle(updateAppTitle).setMessage(updateAppText).setPositiveButton(updateAppAction, dialogListener);
                    break;
                case SERVICE_DISABLED:
                    builder.setTitle(enableAppTitle).setMessage(enableAppText).setPositiveButton(enableAppAction, dialogListener);
                    break;

                // Cannot be reached while the check above admits only the three handled cases. If
                // the two switches ever disagree, this throws.
                default:
                    String name = connectionResult.name();
                    StringBuilder sb2 = new StringBuilder(name.length() + 31);
                    sb2.append("Unexpected errorReason: ");
                    sb2.append(name);
                    throw new IllegalArgumentException(sb2.toString());
            }
            builder.create().show();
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
            l internalPlayer = (l) player;
            try {
                // Hand the video id to the player service
                internalPlayer.b.V0(videoId, 0);
            } catch (RemoteException e) {
                throw new j(e);
            }
        }
    }

    /**
     * The player view itself is the provider used for the retry.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtubeView);
    }
}
