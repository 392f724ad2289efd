/*
 * Wraps the inflated activity_privacy_policy layout and keeps its nextBtn Button and frameNative
 * FrameLayout, both found once by id in the private constructor. Only inflate builds one.
 */
package mc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/activity_privacy_policy.xml. */
public final class ActivityPrivacyPolicyBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final Button nextBtn;
    @NonNull public final FrameLayout frameNative;

    private ActivityPrivacyPolicyBinding(View root) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        rootView = (LinearLayout) root;
        nextBtn = root.findViewById(R.id.next_btn);
        frameNative = root.findViewById(R.id.frame_native);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, for the caller to place.
        return new ActivityPrivacyPolicyBinding(inflater.inflate(R.layout.activity_privacy_policy, null, false));
    }
}
