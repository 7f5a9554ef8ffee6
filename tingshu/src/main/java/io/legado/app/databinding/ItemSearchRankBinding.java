/*
 * Holds typed references to the item_search_rank layout: a LinearLayout root containing two
 * TextViews, textRank and textView. The inflate overloads build the layout and pass its root to
 * bind. bind finds text_rank and then text_view under it, and throws a NullPointerException naming
 * the first one not found.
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

public final class ItemSearchRankBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textRank;

    @NonNull
    public final TextView textView;

    private ItemSearchRankBinding(@NonNull LinearLayout rootView, @NonNull TextView textRank,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.textRank = textRank;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchRankBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root has no container layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent shape the layout params without attaching.
        // addView below does the attaching, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_search_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchRankBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.text_rank;
            TextView textRank = ViewBindings.findChildViewById(rootView, id);
            if (textRank == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // rootView must be a LinearLayout for this cast; a view of another type throws
            // ClassCastException even when both children exist.
            return new ItemSearchRankBinding((LinearLayout) rootView, textRank, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
