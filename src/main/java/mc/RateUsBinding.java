/*
 * Wraps the inflated rate_us layout and keeps its back ImageView, the CardViews cardRateNow and
 * cardNotNow, and the frameNative FrameLayout, each found once by id in the private constructor.
 * inflate is the only way to build one.
 */
package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/rate_us.xml. */
public final class RateUsBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView imageRateBack;
    @NonNull public final CardView cardRateNow;
    @NonNull public final CardView cardNotNow;
    @NonNull public final FrameLayout frameNative;

    private RateUsBinding(View root) {
        // A root other than LinearLayout makes this cast throw ClassCastException.
        rootView = (LinearLayout) root;
        imageRateBack = root.findViewById(R.id.image_rate_back);
        cardRateNow = root.findViewById(R.id.card_rate_now);
        cardNotNow = root.findViewById(R.id.card_not_now);
        frameNative = root.findViewById(R.id.frame_native);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static RateUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the returned root is unattached until the caller places
        // it.
        return new RateUsBinding(inflater.inflate(R.layout.rate_us, null, false));
    }
}
