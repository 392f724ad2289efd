/*
 * Binds the dashboard layout, whose top view is a ScrollView. It holds one field per view: the
 * subscription card and its animation, the menu and feature images, three text views and the
 * frameNative container. inflate builds the tree once and the constructor resolves every id, so
 * later code reads fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/activity_dashboard.xml. */
public final class ActivityDashboardBinding {
    /**
     * The root is the ScrollView, and unlike the other screen bindings this one holds no banner
     * binding.
     */
    @NonNull private final ScrollView rootView;
    @NonNull public final CardView cardSubscription;
    @NonNull public final LottieAnimationView lottiePro;
    @NonNull public final ImageView imageMenu;
    @NonNull public final ImageView imageStreetBg;
    @NonNull public final ImageView imageRotePlanner;
    @NonNull public final ImageView imageVoiceNav;
    @NonNull public final ImageView imageMyLocation;
    @NonNull public final ImageView imageLiveSatelliteView;
    @NonNull public final ImageView imageNearByPlaces;
    @NonNull public final ImageView imageCountryInfo;
    @NonNull public final TextView textStreetDesc;
    @NonNull public final TextView textExclusive;
    @NonNull public final TextView textMore;
    @NonNull public final FrameLayout frameNative;

    private ActivityDashboardBinding(View root) {
        // The cast requires the layout's top view to be a ScrollView, the type that getRoot
        // returns.
        rootView = (ScrollView) root;
        cardSubscription = root.findViewById(R.id.card_subscription);
        lottiePro = root.findViewById(R.id.lottie_pro);
        imageMenu = root.findViewById(R.id.image_menu);
        imageStreetBg = root.findViewById(R.id.image_street_bg);
        // Field names follow the layout ids, so imageRotePlanner matches image_rote_planner.
        imageRotePlanner = root.findViewById(R.id.image_rote_planner);
        imageVoiceNav = root.findViewById(R.id.image_voice_nav);
        imageMyLocation = root.findViewById(R.id.image_my_location);
        imageLiveSatelliteView = root.findViewById(R.id.image_live_satellite_view);
        imageNearByPlaces = root.findViewById(R.id.image_near_by_places);
        imageCountryInfo = root.findViewById(R.id.image_country_info);
        textStreetDesc = root.findViewById(R.id.text_street_desc);
        textExclusive = root.findViewById(R.id.text_exclusive);
        textMore = root.findViewById(R.id.text_more);
        frameNative = root.findViewById(R.id.frame_native);
    }

    @NonNull public ScrollView getRoot() { return rootView; }

    @NonNull public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container until the caller
        // attaches it.
        return new ActivityDashboardBinding(inflater.inflate(R.layout.activity_dashboard, null, false));
    }
}
