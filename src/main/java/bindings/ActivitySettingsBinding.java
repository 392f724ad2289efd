/*
 * Inflates activity_settings without a parent and looks up each named view by id once, so screens
 * reach its views through fields instead of repeated lookups. The inflated root is kept and
 * returned by getRoot.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;
import com.fenberia.voice.navigation.traffic.status.utils.EnhancedShimmerTextView;

/** View binding of res/layout/activity_settings.xml. */
public final class ActivitySettingsBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView imageBack;
    @NonNull public final CardView cardRemoveAds;
    @NonNull public final LottieAnimationView lottieRemoveAds;
    @NonNull public final EnhancedShimmerTextView textRemoveAds;
    @NonNull public final FrameLayout frameNative;
    @NonNull public final View viewExit;
    @NonNull public final View viewRateUs;
    @NonNull public final View viewPrivacy;
    @NonNull public final View viewShare;
    @NonNull public final View viewLanguage;
    @NonNull public final View viewMore;

    private ActivitySettingsBinding(View root) {
        // The cast throws ClassCastException unless the layout's root element is a LinearLayout.
        rootView = (LinearLayout) root;
        // Every id must exist in activity_settings: findViewById gives null for a missing one, and
        // these assignments keep whatever it returns.
        imageBack = root.findViewById(R.id.image_back);
        cardRemoveAds = root.findViewById(R.id.card_remove_ads);
        lottieRemoveAds = root.findViewById(R.id.lottie_remove_ads);
        textRemoveAds = root.findViewById(R.id.text_remove_ads);
        frameNative = root.findViewById(R.id.frame_native);
        viewExit = root.findViewById(R.id.view_exit);
        viewRateUs = root.findViewById(R.id.view_rate_us);
        viewPrivacy = root.findViewById(R.id.view_privacy);
        viewShare = root.findViewById(R.id.view_share);
        viewLanguage = root.findViewById(R.id.view_language);
        viewMore = root.findViewById(R.id.view_more);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are built from the root's layout_ attributes, and
        // false leaves the root unattached.
        return new ActivitySettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }
}
