/*
 * Builds a typed handle over the dialog_read_aloud_page layout. inflate turns the layout resource
 * into a view tree, can add it to a parent, and hands the tree to bind. bind looks up each
 * required descendant by id and stores it in a public final field. It checks the ids in a fixed
 * order and stops at the first one that is absent, throwing a NullPointerException that names that
 * id, so a returned instance has every field set. The root must be a FrameLayout; it is kept
 * privately for getRoot and also exposed through the public rootView field.
 */
package io.legado.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.legado.app.R;
import io.legado.app.lib.theme.view.ThemeSeekBar;
import io.legado.app.lib.theme.view.ThemeSwitch;
import io.legado.app.ui.widget.image.CoverImageView;

/**
 * Implements ViewBinding so the inflated tree is reachable through getRoot; every view reference
 * is final and is set once by the private constructor, which only bind calls.
 */
public final class DialogReadAloudPageBinding implements ViewBinding {
    /**
     * Root of the inflated tree returned by getRoot; bind also passes the same object into the
     * public rootView field, so both names refer to one FrameLayout.
     */
    private final FrameLayout rootView_;

    public final ThemeSwitch cbTtsFollowSys;

    public final ImageView imageAd;

    public final ImageView imageDown;

    public final ImageView imageEngine;

    public final ImageView imagePause;

    public final ImageView imagePlay;

    public final AppCompatImageView ivCatalog;

    public final CoverImageView ivCover;

    public final AppCompatImageView ivMainMenu;

    public final ImageView ivPlayNext;

    /**
     * Declared as a FrameLayout container rather than an ImageView, so image setters cannot be
     * called on this field directly and must target its children.
     */
    public final FrameLayout ivPlayPause;

    public final ImageView ivPlayPrev;

    public final AppCompatImageView ivSetting;

    public final ImageView ivStop;

    public final AppCompatImageView ivTimer;

    public final AppCompatImageView ivToBackstage;

    public final FrameLayout layoutChange;

    public final LinearLayout layoutChange2;

    public final LinearLayout llCatalog;

    public final LinearLayout llMainMenu;

    public final LinearLayout llSetting;

    public final LinearLayout llToBackstage;

    public final LinearLayout llTtsSpeechRate;

    /**
     * Same object as rootView_: bind casts the root to FrameLayout a second time and passes it in
     * this slot, so this field and getRoot return one view.
     */
    public final FrameLayout rootView;

    public final ThemeSeekBar seekTimer;

    public final ThemeSeekBar seekTtsSpeechRate;

    public final TextView textChapter;

    public final TextView textEngine;

    public final TextView textName;

    public final TextView textStop;

    public final TextView textYuanwen;

    public final TextView tvCatalog;

    public final TextView tvMainMenu;

    public final TextView tvNext;

    public final TextView tvPre;

    public final TextView tvSetting;

    public final TextView tvTimer;

    public final TextView tvToBackstage;

    public final TextView tvTtsSpeed;

    /**
     * Stores the views in the order bind passes them; the arguments are positional, so two views
     * of the same type swapped in the call would still compile but land in the wrong fields.
     */
    private DialogReadAloudPageBinding(FrameLayout rootView_, ThemeSwitch cbTtsFollowSys,
            ImageView imageAd, ImageView imageDown, ImageView imageEngine, ImageView imagePause,
            ImageView imagePlay, AppCompatImageView ivCatalog, CoverImageView ivCover,
            AppCompatImageView ivMainMenu, ImageView ivPlayNext, FrameLayout ivPlayPause,
            ImageView ivPlayPrev, AppCompatImageView ivSetting, ImageView ivStop,
            AppCompatImageView ivTimer, AppCompatImageView ivToBackstage,
            FrameLayout layoutChange, LinearLayout layoutChange2, LinearLayout llCatalog,
            LinearLayout llMainMenu, LinearLayout llSetting, LinearLayout llToBackstage,
            LinearLayout llTtsSpeechRate, FrameLayout rootView, ThemeSeekBar seekTimer,
            ThemeSeekBar seekTtsSpeechRate, TextView textChapter, TextView textEngine,
            TextView textName, TextView textStop, TextView textYuanwen, TextView tvCatalog,
            TextView tvMainMenu, TextView tvNext, TextView tvPre, TextView tvSetting,
            TextView tvTimer, TextView tvToBackstage, TextView tvTtsSpeed) {
        this.rootView_ = rootView_;
        this.cbTtsFollowSys = cbTtsFollowSys;
        this.imageAd = imageAd;
        this.imageDown = imageDown;
        this.imageEngine = imageEngine;
        this.imagePause = imagePause;
        this.imagePlay = imagePlay;
        this.ivCatalog = ivCatalog;
        this.ivCover = ivCover;
        this.ivMainMenu = ivMainMenu;
        this.ivPlayNext = ivPlayNext;
        this.ivPlayPause = ivPlayPause;
        this.ivPlayPrev = ivPlayPrev;
        this.ivSetting = ivSetting;
        this.ivStop = ivStop;
        this.ivTimer = ivTimer;
        this.ivToBackstage = ivToBackstage;
        this.layoutChange = layoutChange;
        this.layoutChange2 = layoutChange2;
        this.llCatalog = llCatalog;
        this.llMainMenu = llMainMenu;
        this.llSetting = llSetting;
        this.llToBackstage = llToBackstage;
        this.llTtsSpeechRate = llTtsSpeechRate;
        this.rootView = rootView;
        this.seekTimer = seekTimer;
        this.seekTtsSpeechRate = seekTtsSpeechRate;
        this.textChapter = textChapter;
        this.textEngine = textEngine;
        this.textName = textName;
        this.textStop = textStop;
        this.textYuanwen = textYuanwen;
        this.tvCatalog = tvCatalog;
        this.tvMainMenu = tvMainMenu;
        this.tvNext = tvNext;
        this.tvPre = tvPre;
        this.tvSetting = tvSetting;
        this.tvTimer = tvTimer;
        this.tvToBackstage = tvToBackstage;
        this.tvTtsSpeed = tvTtsSpeed;
    }

    /**
     * Returns the FrameLayout at the top of the inflated tree, as captured when bind ran.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent and no attaching; with a null parent, LayoutInflater does not turn
     * the root tag's layout_ attributes into layout parameters, so the caller must supply them
     * when adding the root to a container later.
     */
    @NonNull
    public static DialogReadAloudPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; parent may be null only when attachToParent is false,
     * because attaching calls parent.addView and throws a NullPointerException on a null parent.
     */
    @NonNull
    public static DialogReadAloudPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent so the root's layout parameters are built against it, but false for
        // attaching, so the inflater returns the layout's own root rather than the parent;
        // attaching is done by hand just below.
        View root = inflater.inflate(R.layout.dialog_read_aloud_page, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; this runs before bind, so if bind then
            // throws, the incompletely bound tree stays attached to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves every required view below rootView and builds the binding, or throws if any is
     * missing; rootView must be a FrameLayout or the root casts throw ClassCastException.
     */
    @NonNull
    public static DialogReadAloudPageBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; it is assigned before each lookup so that, when a lookup
        // fails and control leaves the block, it still names the view that was not found.
        int id;
        // Labeled block used as an early exit: each failed lookup breaks out of it and skips the
        // return, so the only way past the block is the error path after it.
        missingId: {
            id = R.id.cb_tts_follow_sys;
            // findChildViewById returns null when no view with this id exists under rootView; the
            // target type comes from the generic return, so a view of another class carrying this
            // id fails with ClassCastException instead of the missing-id error.
            ThemeSwitch cbTtsFollowSys = ViewBindings.findChildViewById(rootView, id);
            if (cbTtsFollowSys == null) {
                // Leaves the block with id still set to cb_tts_follow_sys, so the message names
                // this view; each later check follows the same pattern.
                break missingId;
            }

            id = R.id.image_ad;
            ImageView imageAd = ViewBindings.findChildViewById(rootView, id);
            if (imageAd == null) {
                break missingId;
            }

            id = R.id.image_down;
            ImageView imageDown = ViewBindings.findChildViewById(rootView, id);
            if (imageDown == null) {
                break missingId;
            }

            id = R.id.image_engine;
            ImageView imageEngine = ViewBindings.findChildViewById(rootView, id);
            if (imageEngine == null) {
                break missingId;
            }

            id = R.id.image_pause;
            ImageView imagePause = ViewBindings.findChildViewById(rootView, id);
            if (imagePause == null) {
                break missingId;
            }

            id = R.id.image_play;
            ImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
            if (imagePlay == null) {
                break missingId;
            }

            id = R.id.iv_catalog;
            AppCompatImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
            if (ivCatalog == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            CoverImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_main_menu;
            AppCompatImageView ivMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMainMenu == null) {
                break missingId;
            }

            id = R.id.iv_play_next;
            ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayNext == null) {
                break missingId;
            }

            id = R.id.iv_play_pause;
            FrameLayout ivPlayPause = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPause == null) {
                break missingId;
            }

            id = R.id.iv_play_prev;
            ImageView ivPlayPrev = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayPrev == null) {
                break missingId;
            }

            id = R.id.iv_setting;
            AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.iv_stop;
            ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
            if (ivStop == null) {
                break missingId;
            }

            id = R.id.iv_timer;
            AppCompatImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
            if (ivTimer == null) {
                break missingId;
            }

            id = R.id.iv_to_backstage;
            AppCompatImageView ivToBackstage = ViewBindings.findChildViewById(rootView, id);
            if (ivToBackstage == null) {
                break missingId;
            }

            id = R.id.layout_change;
            FrameLayout layoutChange = ViewBindings.findChildViewById(rootView, id);
            if (layoutChange == null) {
                break missingId;
            }

            id = R.id.layout_change2;
            LinearLayout layoutChange2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutChange2 == null) {
                break missingId;
            }

            id = R.id.ll_catalog;
            LinearLayout llCatalog = ViewBindings.findChildViewById(rootView, id);
            if (llCatalog == null) {
                break missingId;
            }

            id = R.id.ll_main_menu;
            LinearLayout llMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (llMainMenu == null) {
                break missingId;
            }

            id = R.id.ll_setting;
            LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSetting == null) {
                break missingId;
            }

            id = R.id.ll_to_backstage;
            LinearLayout llToBackstage = ViewBindings.findChildViewById(rootView, id);
            if (llToBackstage == null) {
                break missingId;
            }

            id = R.id.ll_tts_SpeechRate;
            LinearLayout llTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
            if (llTtsSpeechRate == null) {
                break missingId;
            }

            // Casts the root itself so it can fill the constructor's rootView slot; a root that is
            // not a FrameLayout throws ClassCastException here, after the earlier lookups have
            // already succeeded.
            FrameLayout rootView2 = (FrameLayout) rootView;

            id = R.id.seek_timer;
            ThemeSeekBar seekTimer = ViewBindings.findChildViewById(rootView, id);
            if (seekTimer == null) {
                break missingId;
            }

            id = R.id.seek_tts_SpeechRate;
            ThemeSeekBar seekTtsSpeechRate = ViewBindings.findChildViewById(rootView, id);
            if (seekTtsSpeechRate == null) {
                break missingId;
            }

            id = R.id.text_chapter;
            TextView textChapter = ViewBindings.findChildViewById(rootView, id);
            if (textChapter == null) {
                break missingId;
            }

            id = R.id.text_engine;
            TextView textEngine = ViewBindings.findChildViewById(rootView, id);
            if (textEngine == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_stop;
            TextView textStop = ViewBindings.findChildViewById(rootView, id);
            if (textStop == null) {
                break missingId;
            }

            id = R.id.text_yuanwen;
            TextView textYuanwen = ViewBindings.findChildViewById(rootView, id);
            if (textYuanwen == null) {
                break missingId;
            }

            id = R.id.tv_catalog;
            TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
            if (tvCatalog == null) {
                break missingId;
            }

            id = R.id.tv_main_menu;
            TextView tvMainMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMainMenu == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            TextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.tv_setting;
            TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvSetting == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_to_backstage;
            TextView tvToBackstage = ViewBindings.findChildViewById(rootView, id);
            if (tvToBackstage == null) {
                break missingId;
            }

            id = R.id.tv_tts_speed;
            TextView tvTtsSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvTtsSpeed == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the first argument and rootView2
            // are the same root cast twice.
            return new DialogReadAloudPageBinding((FrameLayout) rootView, cbTtsFollowSys, imageAd,
                    imageDown, imageEngine, imagePause, imagePlay, ivCatalog, ivCover, ivMainMenu,
                    ivPlayNext, ivPlayPause, ivPlayPrev, ivSetting, ivStop, ivTimer, ivToBackstage,
                    layoutChange, layoutChange2, llCatalog, llMainMenu, llSetting, llToBackstage,
                    llTtsSpeechRate, rootView2, seekTimer, seekTtsSpeechRate, textChapter, textEngine,
                    textName, textStop, textYuanwen, tvCatalog, tvMainMenu, tvNext, tvPre, tvSetting,
                    tvTimer, tvToBackstage, tvTtsSpeed);
        }
        // Turns the numeric id of the failed lookup into its resource name; for example, if every
        // view before tv_timer was found but tv_timer was not, id still holds R.id.tv_timer and
        // the name ends in id/tv_timer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so callers never receive a binding with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
