/*
 * Gives typed access to the views of the dialog_update2 layout. inflate builds the view tree from
 * the layout resource and passes it to bind, which finds each required view by id under the root
 * and stores it in a final field. Lookups run in a fixed order and stop at the first missing view,
 * which is reported by resource name in a NullPointerException; the root must be a FrameLayout.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;

/**
 * All view fields are final and set once by the private constructor, which only bind calls, so a
 * live instance always holds all eight views.
 */
public final class DialogUpdate2Binding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button btnCancelUpdate;

    public final Button btnStartUpdate;

    public final ImageView imageClose;

    public final LinearLayout layoutBtn;

    public final TextView textCVersion;

    public final TextView tvUpdateDialogCurrentVersion;

    public final TextView tvUpdateDialogNewVersion;

    public final TextView tvUpdateDialogUpdateInfo;

    private DialogUpdate2Binding(FrameLayout rootView, Button btnCancelUpdate, Button btnStartUpdate,
            ImageView imageClose, LinearLayout layoutBtn, TextView textCVersion,
            TextView tvUpdateDialogCurrentVersion, TextView tvUpdateDialogNewVersion,
            TextView tvUpdateDialogUpdateInfo) {
        this.rootView = rootView;
        this.btnCancelUpdate = btnCancelUpdate;
        this.btnStartUpdate = btnStartUpdate;
        this.imageClose = imageClose;
        this.layoutBtn = layoutBtn;
        this.textCVersion = textCVersion;
        this.tvUpdateDialogCurrentVersion = tvUpdateDialogCurrentVersion;
        this.tvUpdateDialogNewVersion = tvUpdateDialogNewVersion;
        this.tvUpdateDialogUpdateInfo = tvUpdateDialogUpdateInfo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout root captured by bind.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * turned into layout parameters until the caller adds it to a container.
     */
    @NonNull
    public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, since the root is then added with
     * parent.addView after being inflated unattached; that add happens before bind, so a failing
     * bind leaves it attached.
     */
    @NonNull
    public static DialogUpdate2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_update2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdate2Binding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block and skips construction, with id still
        // holding the id of the view that was not found.
        missingId: {
            id = R.id.btn_cancel_update;
            Button btnCancelUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelUpdate == null) {
                break missingId;
            }

            id = R.id.btn_start_update;
            Button btnStartUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnStartUpdate == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
            if (layoutBtn == null) {
                break missingId;
            }

            id = R.id.text_c_version;
            TextView textCVersion = ViewBindings.findChildViewById(rootView, id);
            if (textCVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_dialog_current_version;
            TextView tvUpdateDialogCurrentVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDialogCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_dialog_new_version;
            TextView tvUpdateDialogNewVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDialogNewVersion == null) {
                break missingId;
            }

            id = R.id.tv_update_dialog_update_info;
            TextView tvUpdateDialogUpdateInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateDialogUpdateInfo == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new DialogUpdate2Binding((FrameLayout) rootView, btnCancelUpdate, btnStartUpdate,
                    imageClose, layoutBtn, textCVersion, tvUpdateDialogCurrentVersion,
                    tvUpdateDialogNewVersion, tvUpdateDialogUpdateInfo);
        }
        // Converts the failed id to its resource name for the message; for example, a missing
        // btn_start_update yields a name ending in id/btn_start_update.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
