/*
 * Binds the navigate layout: a CoordinatorLayout that holds the banner, an osmdroid MapView, the
 * back arrow, the start button, and a bottom sheet with distance and duration texts. inflate
 * builds the tree, and the constructor resolves each id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.fenberia.voice.navigation.traffic.status.R;
import org.osmdroid.views.MapView;

/** View binding of res/layout/activity_navigate.xml. */
public final class ActivityNavigateBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final LayoutBannerBinding bannerId;
    @NonNull public final MapView navMapView;
    @NonNull public final ImageView ivArrowBack;
    @NonNull public final Button startBtn;
    @NonNull public final FrameLayout bottomSheetVoice;
    @NonNull public final ImageView ivLineVoice;
    @NonNull public final TextView tvCountDistanceVoice;
    @NonNull public final TextView tvCountDurationVoice;

    private ActivityNavigateBinding(View root) {
        // The layout's top view must be a CoordinatorLayout, or the cast throws.
        rootView = (CoordinatorLayout) root;
        bannerId = LayoutBannerBinding.bind(root.findViewById(R.id.bannerId));
        // Like the satellite screen's map, this MapView needs its owner to pass onResume and
        // onPause on to it.
        navMapView = root.findViewById(R.id.nav_map_view);
        ivArrowBack = root.findViewById(R.id.ivArrowBack);
        startBtn = root.findViewById(R.id.startBtn);
        bottomSheetVoice = root.findViewById(R.id.bottomSheetVoice);
        ivLineVoice = root.findViewById(R.id.ivLineVoice);
        tvCountDistanceVoice = root.findViewById(R.id.tvCountDistanceVoice);
        tvCountDurationVoice = root.findViewById(R.id.tvCountDurationVoice);
    }

    @NonNull public CoordinatorLayout getRoot() { return rootView; }

    @NonNull public static ActivityNavigateBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must attach
        // getRoot itself.
        return new ActivityNavigateBinding(inflater.inflate(R.layout.activity_navigate, null, false));
    }
}
