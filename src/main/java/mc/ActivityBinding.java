/*
 * Wraps the inflated activity layout under a CoordinatorLayout root, unlike the LinearLayout roots
 * of the other bindings. It holds an osmdroid MapView, two RecyclerViews, two Lottie views, the
 * bottomSheet LinearLayout, a no-data TextView, back and close ImageViews and the frameNative
 * FrameLayout. Each field is looked up once by id in the private constructor, and inflate is the
 * only way to build one.
 */
package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;
import org.osmdroid.views.MapView;

/** View binding of res/layout/activity.xml (the nearby map). */
public final class ActivityBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final FrameLayout frameNative;
    @NonNull public final ImageView imageBackNear;
    @NonNull public final LottieAnimationView lottieLoad;
    /**
     * This MapView is the osmdroid class, not a platform view.
     */
    @NonNull public final MapView mapView;
    @NonNull public final RecyclerView recCategories;
    @NonNull public final LinearLayout bottomSheet;
    @NonNull public final TextView textNoData;
    @NonNull public final LottieAnimationView lottieLoading;
    @NonNull public final RecyclerView recBottomSheet;
    @NonNull public final ImageView imageCloseSheet;

    private ActivityBinding(View root) {
        // Throws ClassCastException if the layout's root stops being a CoordinatorLayout, so this
        // cast, rootView and getRoot must change together.
        rootView = (CoordinatorLayout) root;
        frameNative = root.findViewById(R.id.frame_native);
        imageBackNear = root.findViewById(R.id.image_back_near);
        lottieLoad = root.findViewById(R.id.lottie_load);
        mapView = root.findViewById(R.id.map_view);
        recCategories = root.findViewById(R.id.rec_categories);
        bottomSheet = root.findViewById(R.id.bottom_sheet);
        textNoData = root.findViewById(R.id.text_no_data);
        lottieLoading = root.findViewById(R.id.lottie_loading);
        recBottomSheet = root.findViewById(R.id.rec_bottom_sheet);
        imageCloseSheet = root.findViewById(R.id.image_close_sheet);
    }

    @NonNull public CoordinatorLayout getRoot() { return rootView; }

    @NonNull public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches getRoot() itself.
        return new ActivityBinding(inflater.inflate(R.layout.activity, null, false));
    }
}
