/*
 * Shows a MaterialDialog with rate and later buttons. Rate stores "click_rate_us" and opens the
 * store details page for this app's package. However the dialog closes, onDismiss tells the
 * listener given to showDialog. That listener lives only in a field, so after recreation it is
 * null and the null check skips it.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.utils.AppUtils;
import com.rdr2.wallpaper.show.R;

/**
 * Asks for a rating: rate opens the store page and records "click_rate_us", later only dismisses.
 */
public class RatingDialogFragment extends DialogFragment {

    private static final String TAG = "com.dm.wallpaper.board.dialog.rating";

    /**
     * Set only by showDialog; not kept in the arguments, so it is lost when the fragment is
     * recreated.
     */
    private DismissListener dismissListener;

    public void showDialog(@NonNull FragmentManager fm, DismissListener listener) {
        dismissListener = listener;
        show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.rating_title)
                .content(R.string.rating_content)
                .positiveText(R.string.rating_rate)
                .negativeText(R.string.rating_later)
                .onPositive((dialog, which) -> {
                    // Stored before startActivity, so the flag is recorded even if no app can open
                    // the page and startActivity throws ActivityNotFoundException.
                    AppUtils.putBoolean(getActivity(), "click_rate_us", true);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                })
                .build();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every way the dialog closes: rate, later, back or a touch outside.
        if (dismissListener != null) dismissListener.onDismissed();
    }

    /**
     * Callback fired once the rating dialog has been dismissed.
     */
    public interface DismissListener {
        void onDismissed();
    }
}
