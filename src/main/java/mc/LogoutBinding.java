/*
 * Wraps the inflated logout layout and keeps its two CardViews, cardYes and cardNo, plus the
 * frameNative FrameLayout, each found once by id. The private constructor is reached only from
 * inflate.
 */
package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/logout.xml. */
public final class LogoutBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final CardView cardYes;
    @NonNull public final CardView cardNo;
    @NonNull public final FrameLayout frameNative;

    private LogoutBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        cardYes = root.findViewById(R.id.card_yes);
        cardNo = root.findViewById(R.id.card_no);
        frameNative = root.findViewById(R.id.frame_native);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static LogoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the caller attaches getRoot() itself.
        return new LogoutBinding(inflater.inflate(R.layout.logout, null, false));
    }
}
