package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;

/** Binding for activity_read_book. */
public final class ActivityReadBookBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView textTitle;
    public final TextView textContent;
    public final LinearLayout readMenu;
    public final TextView textCatalog;
    public final TextView textAloud;

    private ActivityReadBookBinding(LinearLayout rootView) {
        this.rootView = rootView;
        textTitle = rootView.findViewById(R.id.text_title);
        textContent = rootView.findViewById(R.id.text_content);
        readMenu = rootView.findViewById(R.id.read_menu);
        textCatalog = rootView.findViewById(R.id.text_catalog);
        textAloud = rootView.findViewById(R.id.text_aloud);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReadBookBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityReadBookBinding((LinearLayout) inflater.inflate(R.layout.activity_read_book, null, false));
    }
}
