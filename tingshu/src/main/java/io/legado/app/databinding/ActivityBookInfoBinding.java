/*
 * Binds the book info layout: inflate builds the view tree, and bind finds the cover, name,
 * author, read and listen views by id and keeps them in final fields. If any of them is absent
 * bind throws NullPointerException naming that view's resource, so an instance never holds a null
 * view.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.ui.widget.image.CoverImageView;

/** Binding for activity_book_info. */
public final class ActivityBookInfoBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot with its concrete LinearLayout type rather than as a
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CoverImageView ivCover;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvRead;

    @NonNull
    public final TextView tvListen;

    /**
     * Only bind creates instances, after every view has been found.
     */
    private ActivityBookInfoBinding(@NonNull LinearLayout rootView, @NonNull CoverImageView ivCover,
            @NonNull TextView tvName, @NonNull TextView tvAuthor, @NonNull TextView tvRead,
            @NonNull TextView tvListen) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvName = tvName;
        this.tvAuthor = tvAuthor;
        this.tvRead = tvRead;
        this.tvListen = tvListen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params without
        // adding the view; adding is done by hand below when asked.
        View root = inflater.inflate(R.layout.activity_book_info, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, since parent is used directly here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_cover;
            // The search covers the whole tree under rootView; if two views share an id, the one
            // under the earliest child wins.
            CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_read;
            TextView tvRead = ViewBindings.findChildViewById(rootView, id);
            if (tvRead == null) {
                break missingId;
            }

            id = R.id.tv_listen;
            TextView tvListen = ViewBindings.findChildViewById(rootView, id);
            if (tvListen == null) {
                break missingId;
            }

            // The layout's root must be a LinearLayout; any other root fails here with
            // ClassCastException after all five views were found.
            return new ActivityBookInfoBinding((LinearLayout) rootView,
                    ivCover, tvName, tvAuthor, tvRead, tvListen);
        }
        // id still holds the id tried last, which is the missing one; getResourceName turns it
        // into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
