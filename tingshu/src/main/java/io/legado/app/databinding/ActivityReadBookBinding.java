/*
 * Binds the reading screen's layout: inflate builds the view tree, and bind finds the title,
 * content, menu, catalog and read-aloud views by id and keeps them in final fields. The first
 * absent view makes bind throw NullPointerException with that view's resource name, so a returned
 * binding always has all five views.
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

/** Binding for activity_read_book. */
public final class ActivityReadBookBinding implements ViewBinding {
    /**
     * The inflated root, typed as LinearLayout for callers of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final LinearLayout readMenu;

    @NonNull
    public final TextView textCatalog;

    @NonNull
    public final TextView textAloud;

    /**
     * Private, so instances come only from bind once every view is known to exist.
     */
    private ActivityReadBookBinding(@NonNull LinearLayout rootView, @NonNull TextView textTitle,
            @NonNull TextView textContent, @NonNull LinearLayout readMenu,
            @NonNull TextView textCatalog, @NonNull TextView textAloud) {
        this.rootView = rootView;
        this.textTitle = textTitle;
        this.textContent = textContent;
        this.readMenu = readMenu;
        this.textCatalog = textCatalog;
        this.textAloud = textAloud;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params at inflation; adding the view is a
        // separate step.
        View root = inflater.inflate(R.layout.activity_read_book, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails here, so callers that attach must
            // pass one.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReadBookBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.text_title;
            // Any view under rootView can match; with a repeated id, the first child subtree that
            // holds it is used.
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            id = R.id.read_menu;
            // readMenu must be a LinearLayout in the layout, or the returned view fails its type
            // when assigned.
            LinearLayout readMenu = ViewBindings.findChildViewById(rootView, id);
            if (readMenu == null) {
                break missingId;
            }

            id = R.id.text_catalog;
            TextView textCatalog = ViewBindings.findChildViewById(rootView, id);
            if (textCatalog == null) {
                break missingId;
            }

            id = R.id.text_aloud;
            TextView textAloud = ViewBindings.findChildViewById(rootView, id);
            if (textAloud == null) {
                break missingId;
            }

            // Casting the root requires a LinearLayout at the top of the layout; another root type
            // throws ClassCastException.
            return new ActivityReadBookBinding((LinearLayout) rootView,
                    textTitle, textContent, readMenu, textCatalog, textAloud);
        }
        // id was set just before the failed lookup, so it names the missing view in the form
        // package:type/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
