/*
 * Binds the loading dialog layout, a FrameLayout around one Lottie animation. Unlike the other
 * inflate methods here, this one can attach the layout to a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.airbnb.lottie.LottieAnimationView;
import com.fenberia.voice.navigation.traffic.status.R;

/** View binding of res/layout/dialog_loading.xml. */
public final class DialogLoadingBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LottieAnimationView lottieDraw;

    private DialogLoadingBinding(View root) {
        rootView = (FrameLayout) root;
        lottieDraw = root.findViewById(R.id.lottie_draw);
    }

    @NonNull public FrameLayout getRoot() { return rootView; }

    @NonNull public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the parent supply layout params. Attaching
        // happens on the next line, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) parent.addView(root);
        return new DialogLoadingBinding(root);
    }
}
