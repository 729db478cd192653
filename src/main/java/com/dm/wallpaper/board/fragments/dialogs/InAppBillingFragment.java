/*
 * showDialog packs the product ids into the arguments and shows the fragment under a fixed tag.
 * onCreateDialog builds a MaterialDialog with the custom layout, binds its list and progress
 * views, hides the progress and lists the ids as plain text rows. Tapping a row passes a
 * PurchaseEvent for that id to the activity, which must implement PurchaseListener, and then
 * dismisses the dialog.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dm.wallpaper.board.items.PurchaseEvent;
import com.dm.wallpaper.board.utils.listeners.PurchaseListener;
import com.rdr2.wallpaper.show.R;

/**
 * Lists the donation products; a chosen one is handed to the activity to buy.
 */
public class InAppBillingFragment extends DialogFragment {

    /**
     * The tag under which the FragmentManager records the shown dialog.
     */
    private static final String TAG = "com.dm.wallpaper.board.dialog.inappbilling";
    private static final String PRODUCT_IDS = "product_ids";

    @BindView(R.id.listview)
    ListView mListView;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    public static void showDialog(@NonNull FragmentManager fm, String key, String[] productIds) {
        InAppBillingFragment fragment = new InAppBillingFragment();
        Bundle bundle = new Bundle();
        // Arguments survive recreation, so onCreateDialog reads the ids back from here rather than
        // from a field.
        bundle.putStringArray(PRODUCT_IDS, productIds);
        fragment.setArguments(bundle);
        fragment.show(fm, TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.navigation_view_donate)
                .customView(R.layout.fragment_inappbilling, false)
                .negativeText(R.string.close)
                .build();
        // Binding needs the built dialog's custom view. The false passed to customView means the
        // layout is not wrapped in a scroll view.
        ButterKnife.bind(this, dialog.getCustomView());
        String[] productIds = getArguments().getStringArray(PRODUCT_IDS);
        mProgress.setVisibility(View.GONE);
        // The ArrayAdapter array constructor wraps the array with Arrays.asList, so productIds
        // must not be null.
        mListView.setAdapter(new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, productIds));
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            ((PurchaseListener) getActivity()).onPurchaseRequested(new PurchaseEvent(productIds[position]));
            dismiss();
        });
        return dialog;
    }
}
