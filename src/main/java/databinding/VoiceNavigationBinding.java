/*
 * Wraps the inflated voice_navigation layout, whose LinearLayout root holds one FrameLayout,
 * frameNative, found once by id. That is the container type that NativeAdManager.loadNativeAds
 * fills. Only inflate builds one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/voice_navigation.xml. */
public final class VoiceNavigationBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout frameNative;

    private VoiceNavigationBinding(View root) {
        rootView = (LinearLayout) root;
        frameNative = root.findViewById(R.id.frame_native);
    }

    @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull public static VoiceNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the caller must attach getRoot() itself.
        return new VoiceNavigationBinding(inflater.inflate(R.layout.voice_navigation, null, false));
    }
}
