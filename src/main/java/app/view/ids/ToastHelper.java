package app.view.ids;

import android.content.Context;
import android.widget.Toast;

/** Short messages of the other version's location screens. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
