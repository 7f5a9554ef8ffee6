/*
 * Binds the item_fillet_text_tag layout, whose root is itself a TextView, so bind needs no id
 * lookups and only checks and casts the root.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

public final class ItemFilletTextTagBinding implements ViewBinding {
    private final TextView rootView;

    public final TextView textView;

    private ItemFilletTextTagBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFilletTextTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFilletTextTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fillet_text_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFilletTextTagBinding bind(@NonNull View rootView) {
        // The explicit null check takes the place of id lookups; a null root throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same object fills both the root and the textView field; a root that is not a
        // TextView throws ClassCastException.
        TextView textView = (TextView) rootView;
        return new ItemFilletTextTagBinding((TextView) rootView, textView);
    }
}
