/*
 * Wraps the inflated street_view_detail layout and holds its LinearLayout shimmerIncluded, the
 * Lottie view progressImage, the ImageViews streetIv and imgBack, and the CardView cardWatchVideo.
 * Each is looked up once by id in the private constructor. Only inflate builds one, and callers
 * attach getRoot() and use the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/street_view_detail.xml. */
public final class StreetViewDetailBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final LinearLayout shimmerIncluded;
    @NonNull public final LottieAnimationView progressImage;
    @NonNull public final ImageView streetIv;
    @NonNull public final ImageView imgBack;
    @NonNull public final CardView cardWatchVideo;

    private StreetViewDetailBinding(View root) {
        // A layout whose root is not a LinearLayout makes this cast throw ClassCastException.
        rootView = (LinearLayout) root;
        shimmerIncluded = root.findViewById(R.id.shimmer_included);
        progressImage = root.findViewById(R.id.progress_image);
        streetIv = root.findViewById(R.id.streetIv);
        imgBack = root.findViewById(R.id.imgBack);
        cardWatchVideo = root.findViewById(R.id.card_watch_video);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static StreetViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the caller attaches getRoot() itself.
        return new StreetViewDetailBinding(inflater.inflate(R.layout.street_view_detail, null, false));
    }
}
