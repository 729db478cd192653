/*
 * Shows a list of PopupItem rows in a ListPopupWindow anchored to a view and sized to the longest
 * title. PopupBuilder gathers the context, anchor, items and click listener; build() hands it to
 * the private constructor, which creates the adapter, measures the width, tints the background and
 * wires clicks. PopupAdapter draws each row from its item's checkbox, selection, icon and title,
 * and setItem replaces one item and refreshes the list. The context must be an Activity, since the
 * width measurement casts it to read the display metrics.
 */
package com.dm.wallpaper.board.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.ListPopupWindow;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.wallpaper.board.helpers.TypefaceHelper;
import com.dm.wallpaper.board.items.PopupItem;
import com.rdr2.wallpaper.show.R;

import java.util.ArrayList;
import java.util.List;

public class Popup {

    private PopupAdapter adapter;
    private ListPopupWindow listPopup;

    private Popup(PopupBuilder builder) {
        listPopup = new ListPopupWindow(builder.context);
        // The adapter must exist before calculateContentWidth, which reads the items through it.
        adapter = new PopupAdapter(builder.context, builder.items);

        listPopup.setContentWidth(calculateContentWidth(builder.context));
        // On Lollipop and later the existing background is tinted with SRC_IN, keeping its shape;
        // older versions get a plain color drawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable background = listPopup.getBackground();
            if (background != null) {
                background.setColorFilter(com.c.a.a.b.a_2.d(builder.context, R.attr.card_background),
                        PorterDuff.Mode.SRC_IN);
            }
        } else {
            listPopup.setBackgroundDrawable(new ColorDrawable(com.c.a.a.b.a_2.d(builder.context, R.attr.card_background)));
        }
        listPopup.setAnchorView(builder.anchorView);
        listPopup.setAdapter(adapter);
        listPopup.setOnItemClickListener((parent, view, position, id) -> {
            // With a listener set, dismissing is left to it; without one, any click just closes
            // the popup.
            if (builder.listener != null) {
                builder.listener.onItemClick(Popup.this, position);
            } else {
                listPopup.dismiss();
            }
        });
    }

    public void show() {
        // An empty list is never shown.
        if (adapter.getCount() == 0) {
            com.c.a.a.b.a.a_2.c("Popup size = 0, show() ignored");
        } else {
            listPopup.show();
        }
    }

    public void dismiss() {
        if (listPopup.isShowing()) {
            listPopup.dismiss();
        }
    }

    /**
     * Returns the adapter's list itself, the same list given to PopupBuilder.items, not a copy.
     */
    public List<PopupItem> getItems() {
        return adapter.getItems();
    }

    public void setItem(int position, PopupItem item) {
        adapter.setItem(position, item);
    }

    public static PopupBuilder builder(@NonNull Context context) {
        return new PopupBuilder(context);
    }

    public interface OnItemClickListener {
        void onItemClick(Popup popup, int position);
    }

    /**
     * Measures the longest title as it would be drawn and clamps the result between the
     * popup_min_width and popup_max_width dimensions.
     */
    private int calculateContentWidth(@NonNull Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int maxWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_max_width);
        int minWidth = context.getResources().getDimensionPixelSize(R.dimen.popup_min_width);
        String longest = "";
        int width;

        // Longest by character count; on a tie the earlier title wins because the comparison is
        // strict.
        for (PopupItem item : adapter.getItems()) {
            longest = item.getTitle().length() > longest.length() ?
                    item.getTitle() : longest;
        }

        int contentMargin = context.getResources().getDimensionPixelSize(R.dimen.content_margin);
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_size_small);

        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTypeface(TypefaceHelper.getRegular(context));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.text_content_subtitle));
        // Left padding covers the icon plus two content margins, so the measured width matches a
        // row that has an icon.
        view.setPadding(iconSize + contentMargin + contentMargin, 0, contentMargin, 0);
        view.setText(longest);
        // Width is capped at the screen width; height is left unconstrained since only the width
        // is used.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();

        // Example with min 200 and max 400: a measured 180 plus a 16 margin gives 196, which
        // becomes 200; 390 plus 16 gives 406, which becomes 400.
        width += contentMargin;
        if (width <= minWidth) {
            width = minWidth;
        } else if (width > maxWidth) {
            width = maxWidth;
        }

        return width;
    }

    class PopupAdapter extends BaseAdapter {

        private final Context context;
        private List<PopupItem> items;

        PopupAdapter(@NonNull Context context, @NonNull List<PopupItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public PopupItem getItemAt(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a view is inflated only when none is passed in, and its
            // ViewHolder is kept in the tag for reuse.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.popup_item_list, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            PopupItem item = items.get(position);
            // Hidden first so a recycled row does not keep the checkbox of an earlier item.
            viewHolder.checkBox.setVisibility(View.GONE);
            if (item.isShowCheckbox()) {
                viewHolder.checkBox.setChecked(item.getCheckboxValue());
                viewHolder.checkBox.setVisibility(View.VISIBLE);
            }

            int textColor = com.c.a.a.b.a_2.d(context, android.R.attr.textColorPrimary);
            // Selected items use colorAccent for both the text and the icon; others use
            // textColorPrimary.
            if (item.isSelected()) {
                textColor = com.c.a.a.b.a_2.d(context, R.attr.colorAccent);
            }

            // An icon id of 0 means no icon; the drawables are then cleared so a recycled row
            // drops its old icon.
            if (item.getIcon() != 0) {
                Drawable icon = com.c.a.a.b.c
                        .a(context, item.getIcon(), textColor);
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            } else {
                viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            viewHolder.title.setText(item.getTitle());
            viewHolder.title.setTextColor(textColor);
            return convertView;
        }

        List<PopupItem> getItems() {
            return items;
        }

        void setItem(int position, PopupItem item) {
            // Writes into the shared items list and refreshes the visible rows; position must be
            // within the list.
            items.set(position, item);
            notifyDataSetChanged();
        }

        class ViewHolder {

            @BindView(R.id.checkbox)
            AppCompatCheckBox checkBox;
            @BindView(R.id.title)
            TextView title;

            ViewHolder(@NonNull View v) {
                ButterKnife.bind(this, v);
            }
        }

    }

    public static class PopupBuilder {

        private final Context context;
        private View anchorView;
        private List<PopupItem> items;
        private OnItemClickListener listener;

        private PopupBuilder(Context context) {
            this.context = context;
            // Starts with an empty item list, so a popup built without items() is never shown.
            this.items = new ArrayList<>();
        }

        public PopupBuilder anchorView(@Nullable View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public PopupBuilder items(@NonNull List<PopupItem> items) {
            this.items = items;
            return this;
        }

        public PopupBuilder itemClickListener(@Nullable OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Popup build() {
            return new Popup(this);
        }

        public void show() {
            // Same as build() followed by show().
            build().show();
        }
    }
}
