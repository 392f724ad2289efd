/*
 * Wraps the inflated splash layout and keeps its ImageView gifMen and LottieAnimationView
 * lottieDots, both found once by id in the private constructor. Only inflate builds one.
 */
package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/splash.xml. */
public final class SplashBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView gifMen;
    @NonNull public final LottieAnimationView lottieDots;

    private SplashBinding(View root) {
        rootView = (LinearLayout) root;
        gifMen = root.findViewById(R.id.gif_men);
        lottieDots = root.findViewById(R.id.lottie_dots);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller must attach getRoot() itself.
        return new SplashBinding(inflater.inflate(R.layout.splash, null, false));
    }
}
