/*
 * Declares one package-private list field that a binding class in this package can assign.
 */
package com.dm.wallpaper.board.fragments.dialogs;

import android.support.v4.app.DialogFragment;
import android.widget.ListView;

/**
 * Holds the field that its binding sets; nothing in the app opens it.
 */
public class CreditsFragment extends DialogFragment {

    ListView mListView;
}
