package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.legado.app.R;
import io.legado.app.ui.widget.image.CoverImageView;

/** Binding for activity_book_info. */
public final class ActivityBookInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CoverImageView ivCover;
    public final TextView tvName;
    public final TextView tvAuthor;
    public final TextView tvRead;
    public final TextView tvListen;

    private ActivityBookInfoBinding(LinearLayout rootView) {
        this.rootView = rootView;
        ivCover = rootView.findViewById(R.id.iv_cover);
        tvName = rootView.findViewById(R.id.tv_name);
        tvAuthor = rootView.findViewById(R.id.tv_author);
        tvRead = rootView.findViewById(R.id.tv_read);
        tvListen = rootView.findViewById(R.id.tv_listen);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityBookInfoBinding((LinearLayout) inflater.inflate(R.layout.activity_book_info, null, false));
    }
}
