/*
 * Binds the layout_tingshu layout: a RelativeLayout root holding a CircleImageView, two
 * ImageViews, a LinearLayout and a TextView, each exposed as a final field. inflate builds the
 * view tree and hands the root to bind. bind resolves the five ids in a fixed order and either
 * builds the binding with all of them or throws a NullPointerException naming the first missing
 * id. LayoutTingshuFloatBinding checks the same ids except text_ting.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.image.CircleImageView;

public final class LayoutTingshuBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The view found under R.id.image_book must be a CircleImageView, or the assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final CircleImageView imageBook;

    @NonNull
    public final ImageView imageClose;

    @NonNull
    public final ImageView imageControl;

    /**
     * A child found by R.id.layout_tingshu, not the root, which getRoot returns separately as a
     * RelativeLayout.
     */
    @NonNull
    public final LinearLayout layoutTingshu;

    @NonNull
    public final TextView textTing;

    private LayoutTingshuBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleImageView imageBook, @NonNull ImageView imageClose,
            @NonNull ImageView imageControl, @NonNull LinearLayout layoutTingshu,
            @NonNull TextView textTing) {
        this.rootView = rootView;
        this.imageBook = imageBook;
        this.imageClose = imageClose;
        this.imageControl = imageControl;
        this.layoutTingshu = layoutTingshu;
        this.textTing = textTing;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTingshuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTingshuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_tingshu, parent, false);
        // Attaching happens here rather than inside the inflater, so attachToParent true with a
        // null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTingshuBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Ids are checked in the order image_book, image_close, image_control, layout_tingshu,
            // text_ting. If image_close and text_ting were both missing, only image_close would be
            // reported.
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

            id = R.id.text_ting;
            TextView textTing = ViewBindings.findChildViewById(rootView, id);
            if (textTing == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout for this cast to succeed.
            return new LayoutTingshuBinding((RelativeLayout) rootView, imageBook, imageClose,
                    imageControl, layoutTingshu, textTing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
