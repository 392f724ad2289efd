/*
 * Gives the country list screen typed access to its search field, result list, loading animation
 * and not-found text. inflate builds the layout, and the constructor finds each of these views by
 * id once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/activity_country_explore.xml. */
public final class ActivityCountryExploreBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LayoutBannerBinding bannerId;
    @NonNull public final ImageView imageBack;
    @NonNull public final EditText etSearch;
    @NonNull public final RecyclerView recCountry;
    @NonNull public final LottieAnimationView progressCountry;
    @NonNull public final TextView textNotFound;

    private ActivityCountryExploreBinding(View root) {
        // Throws ClassCastException unless the layout's top view is a LinearLayout.
        rootView = (LinearLayout) root;
        // bind wraps the view with the id bannerId, so the include in this layout must keep that
        // id.
        bannerId = LayoutBannerBinding.bind(root.findViewById(R.id.bannerId));
        imageBack = root.findViewById(R.id.image_back);
        etSearch = root.findViewById(R.id.et_search);
        recCountry = root.findViewById(R.id.rec_country);
        progressCountry = root.findViewById(R.id.progress_country);
        textNotFound = root.findViewById(R.id.text_not_found);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static ActivityCountryExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated without a parent and left unattached, so the caller has to attach
        // the root itself.
        return new ActivityCountryExploreBinding(inflater.inflate(R.layout.activity_country_explore, null, false));
    }
}
