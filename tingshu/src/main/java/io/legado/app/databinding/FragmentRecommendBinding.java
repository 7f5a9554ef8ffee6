/*
 * Binds the fragment_recommend layout, whose root is a LinearLayout, to typed fields. inflate
 * creates the tree, and bind looks up the four required descendants by id, throwing a
 * NullPointerException that names the first one missing.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import io.legado.app.R;

public final class FragmentRecommendBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout flFragment;

    public final FlexboxLayout flexbox;

    public final FlexboxLayout flexboxNav;

    /**
     * Declared as a ScrollView, so the view found under rv_nav must be a ScrollView or the
     * assignment in bind fails with ClassCastException.
     */
    public final ScrollView rvNav;

    private FragmentRecommendBinding(LinearLayout rootView, FrameLayout flFragment,
            FlexboxLayout flexbox, FlexboxLayout flexboxNav, ScrollView rvNav) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.flexbox = flexbox;
        this.flexboxNav = flexboxNav;
        this.rvNav = rvNav;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached even when a parent is given, so bind receives the layout's own root;
        // passing true for attachToParent with a null parent throws on addView.
        View root = inflater.inflate(R.layout.fragment_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves this labeled block with id set to the missing view's id, so
        // the error after the block names that view.
        missingId: {
            id = R.id.fl_fragment;
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.flexbox;
            FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
            if (flexbox == null) {
                break missingId;
            }

            id = R.id.flexbox_nav;
            FlexboxLayout flexboxNav = ViewBindings.findChildViewById(rootView, id);
            if (flexboxNav == null) {
                break missingId;
            }

            id = R.id.rv_nav;
            ScrollView rvNav = ViewBindings.findChildViewById(rootView, id);
            if (rvNav == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; any other root type throws ClassCastException here,
            // after all four lookups have passed.
            return new FragmentRecommendBinding((LinearLayout) rootView, flFragment, flexbox,
                    flexboxNav, rvNav);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
