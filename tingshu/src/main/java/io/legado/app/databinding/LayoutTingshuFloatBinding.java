/*
 * Binds the layout_tingshu_float layout: a RelativeLayout root with a CircleImageView, two
 * ImageViews and a LinearLayout, each exposed as a final field. The inflate overloads build the
 * layout and pass its root to bind. bind resolves the four ids one after another and returns a
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * id not found. Unlike LayoutTingshuBinding, it looks up no text_ting view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.image.CircleImageView;

public final class LayoutTingshuFloatBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A plain ImageView under R.id.image_book would fail the assignment in bind with a
     * ClassCastException.
     */
    @NonNull
    public final CircleImageView imageBook;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageControl;

    @NonNull
    public final LinearLayout layoutTingshu;

    private LayoutTingshuFloatBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView imageBook, @NonNull ImageView imageClose,
            @NonNull ImageView imageControl, @NonNull LinearLayout layoutTingshu) {
        this.rootView = rootView;
        this.imageBook = imageBook;
        this.imageClose = imageClose;
        this.imageControl = imageControl;
        this.layoutTingshu = layoutTingshu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTingshuFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTingshuFloatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is only used here for layout params, and attaching is done by hand below, so a
        // non-null parent is required when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_tingshu_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTingshuFloatBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.image_book;
            CircleImageView imageBook = ViewBindings.findChildViewById(rootView, id);
            if (imageBook == null) {
                break missingId;
            }

            id = R.id.image_close;
            ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
            if (imageClose == null) {
                break missingId;
            }

            // If image_book and image_close are found but image_control is not, id holds
            // R.id.image_control when the block is left, and its resource name ends up in the
            // message.
            id = R.id.image_control;
            ImageView imageControl = ViewBindings.findChildViewById(rootView, id);
            if (imageControl == null) {
                break missingId;
            }

            id = R.id.layout_tingshu;
            LinearLayout layoutTingshu = ViewBindings.findChildViewById(rootView, id);
            if (layoutTingshu == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout, not just contain one, for this cast to
            // succeed.
            return new LayoutTingshuFloatBinding((RelativeLayout) rootView, imageBook, imageClose,
                    imageControl, layoutTingshu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
