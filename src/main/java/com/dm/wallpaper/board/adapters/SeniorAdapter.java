/*
 * Binds wallpaper items into grid cards with a thumbnail, name, author, and favorite, download and
 * apply buttons, and puts a rewarded video ad in front of the full preview. A card tap, or the
 * apply popup's unlock entry, records the position and image and shows a loading dialog. It then
 * shows an ad that is already preloaded or loads one on demand. The shared ad listener opens the
 * preview after the ad closes with a reward, or at once when an on-demand load fails. The fields
 * preloading, rewardPending, selectedPosition and previewImage carry this state between taps and
 * callbacks.
 */
package com.dm.wallpaper.board.adapters;

import android.animation.AnimatorInflater;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.wallpaper.board.activities.WallpaperBoardPreviewActivity;
import com.dm.wallpaper.board.applications.BoardApplication;
import com.dm.wallpaper.board.databases.Database;
import com.dm.wallpaper.board.helpers.TypefaceHelper;
import com.dm.wallpaper.board.helpers.ViewHelper;
import com.dm.wallpaper.board.items.PopupItem;
import com.dm.wallpaper.board.items.Wallpaper;
import com.dm.wallpaper.board.preferences.AppSettings;
import com.dm.wallpaper.board.utils.EventTracker;
import com.dm.wallpaper.board.utils.ImageConfig;
import com.dm.wallpaper.board.utils.Popup;
import com.dm.wallpaper.board.utils.WallpaperDownloader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.rdr2.wallpaper.show.R;

import java.util.List;

public class SeniorAdapter extends RecyclerView.Adapter<SeniorAdapter.ViewHolder> {
    private final Context context;

    /**
     * Null until setItems or replaceItems is called; getItemCount, binding and every click handler
     * dereference it.
     */
    private List<Wallpaper> items;

    /**
     * One builder is shared, and each bind calls build() on it to get the display options.
     */
    private final DisplayImageOptions.Builder imageOptionsBuilder;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * True while the ad being loaded or held is meant for a later tap rather than shown on
     * arrival. The listener checks it to decide whether to show the ad and hide the dialog.
     */
    private boolean preloading = false;

    /**
     * Position of the last card or unlock tap; together with previewImage, the listener reads it
     * when it opens the preview after the ad.
     */
    private int selectedPosition = 0;
    /**
     * Set only in onRewarded; the close callback opens the preview only while it is set, then
     * clears it.
     */
    private boolean rewardPending = false;
    private ImageView previewImage;
    private Dialog loadingDialog;

    public SeniorAdapter(@NonNull Context context) {
        this.context = context;

        // A static flag in the application class; each new adapter starts with card taps allowed.
        BoardApplication.cardClickEnabled = true;

        this.imageOptionsBuilder = ImageConfig.createDisplayOptionsBuilder();
        this.imageOptionsBuilder.resetViewBeforeLoading(true);
        this.imageOptionsBuilder.cacheInMemory(true);
        this.imageOptionsBuilder.cacheOnDisk(true);
        this.imageOptionsBuilder.displayer(new FadeInBitmapDisplayer(700));

        // rewardListener is a field initializer, so it is already assigned when the constructor
        // body registers it here.
        initRewardedVideoAd();
        // Starts loading an ad at construction, so a later tap can show it without waiting.
        preloadRewardedVideo();
    }

    public void setItems(@NonNull List<Wallpaper> items) {
        this.items = items;
    }

    /**
     * These three methods forward the host's lifecycle to the ad instance and run only if the host
     * calls them.
     */
    public void onPause(){
        if(rewardedVideoAd != null){
            rewardedVideoAd.pause(context);
        }
    }

    public void onResume(){
        if(rewardedVideoAd != null){
            rewardedVideoAd.resume(context);
        }
    }

    public void onDestroy(){
        if(rewardedVideoAd != null){
            rewardedVideoAd.destroy(context);
        }
    }

    private void initRewardedVideoAd(){
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(rewardListener);
    }
    /**
     * Marks the current load as a preload, so onRewardedVideoAdLoaded keeps the ad instead of
     * showing it.
     */
    private void preloadRewardedVideo(){
        if(rewardedVideoAd != null){
            Log.e("SeniorAdapter","preLoadRewardedVideo");
            loadRewardedVideo();
            preloading  = true;
        }
    }

    private void loadRewardedVideo(){
        if(rewardedVideoAd != null){
            Log.e("SeniorAdapter","loadRewardedVideo");
            rewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                    new AdRequest.Builder().build());
        }
    }

    /**
     * One listener serves both preloads and on-demand loads; the preloading flag tells the two
     * apart in each callback.
     */
    private RewardedVideoAdListener rewardListener= new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoAdLoaded() {
            EventTracker.trackEvent("reward_video_loaded");
            // A load requested by a tap (preloading false) hides the dialog and shows the ad as
            // soon as it arrives. A preload just leaves the ad ready.
            if(!preloading){
                hideLoadingDialog();
                if (rewardedVideoAd.isLoaded()) {
                    rewardedVideoAd.show();
                }
            }
            Log.e("SeniorAdapter","onRewardedVideoAdLoaded:"+ preloading);
        }

        @Override
        public void onRewardedVideoAdOpened() {
            EventTracker.trackEvent("reward_video_opened");
            Log.e("SeniorAdapter","onRewardedVideoAdOpened");
        }

        @Override
        public void onRewardedVideoStarted() {
            EventTracker.trackEvent("reward_video_stared");
            Log.e("SeniorAdapter","onRewardedVideoStarted");
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // The dialog is hidden here only when the ad came from an on-demand load.
            if(!preloading){
                hideLoadingDialog();
            }

            // The preview opens only if a reward was earned and the stored position still lies
            // inside the current list. Closing the ad before a reward leaves rewardPending false,
            // so nothing opens.
            if(rewardPending &&
                    items !=null &&
                    selectedPosition >=0 && selectedPosition < items.size()){
                EventTracker.trackEvent("reward_video_closed");
                EventTracker.trackEventWithParam("preview_detail", items.get(selectedPosition).getName());
                Log.e("SeniorAdapter","intoPreview："+ selectedPosition );
                openPreview(selectedPosition);
                rewardPending = false;
            }

            Log.e("SeniorAdapter","onRewardedVideoAdClosed");
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            rewardPending = true;
            // After setting rewardPending, this starts the next preload, which also sets
            // preloading to true, so the next tap can show that ad directly.
            preloadRewardedVideo();
            EventTracker.trackEvent("reward_video_rewarded");
            Log.e("SeniorAdapter","onRewarded");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            Log.e("SeniorAdapter","onRewardedVideoAdLeftApplication");
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int i) {
            // When an on-demand load fails, the preview opens without an ad, so the tap still
            // leads somewhere.
            if(!preloading){
                hideLoadingDialog();

                if(items !=null &&
                        selectedPosition >=0 && selectedPosition < items.size()){
                    EventTracker.trackEvent("reward_video_load_failed");
                    EventTracker.trackEventWithParam("preview_detail", items.get(selectedPosition).getName());
                    openPreview(selectedPosition);
                    rewardPending = false;
                }
            }
            // A failed preload clears the flag, so the next tap takes the load-on-demand path
            // instead of waiting for a ready ad.
            if(preloading){
                preloading = false;
            }

            Log.e("SeniorAdapter","onRewardedVideoAdFailedToLoad" + i);
        }

        @Override
        public void onRewardedVideoCompleted() {
            Log.e("SeniorAdapter","onRewardedVideoCompleted");
        }
    };

    /**
     * Callers check that position is inside items before calling. With SINGLE_TOP and CLEAR_TOP, a
     * preview activity already in the task has the activities above it cleared and receives this
     * intent, rather than a second copy starting.
     */
    private void openPreview(int position){
        Intent intent = new Intent(context, WallpaperBoardPreviewActivity.class);
        intent.putExtra("url", items.get(position).getUrl());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // When the stored thumbnail has a drawable, the image view, its bitmap and the intent go
        // to the call chain below. Otherwise the dialog is hidden and the activity is started
        // directly.
        if (previewImage != null && previewImage.getDrawable() != null) {
            Bitmap preview = ((BitmapDrawable) previewImage.getDrawable()).getBitmap();
            com.f.a.b.a((AppCompatActivity) context).a(previewImage, "image").a(preview).a(intent);
        } else{
            hideLoadingDialog();
            context.startActivity(intent);
        }
    }

    /**
     * Each call builds a new dialog and overwrites loadingDialog, so hideLoadingDialog reaches
     * only the latest one.
     */
    private void showLoadingDialog(){
        loadingDialog = new Dialog(context);
        loadingDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        loadingDialog.setContentView(R.layout.loading_progress_layout);
        // The back button can cancel the dialog, but touches outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Does nothing before the first showLoadingDialog; after that it dismisses the most recent
     * dialog.
     */
    private void hideLoadingDialog(){
        if(loadingDialog != null){
            loadingDialog.hide();
            loadingDialog.dismiss();
        }
    }

    @Override
    public SeniorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every cell inflates the same grid item layout; viewType is not used.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_latest_item_grid, parent, false);
        return new SeniorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SeniorAdapter.ViewHolder holder, final int position) {
        // The position is also stored as the tag of the card and each button, and onClick reads it
        // back from the tapped view.
        final Wallpaper item = items.get(position);
        holder.name.setText(item.getName());
        holder.author.setText(item.getAuthor());
        holder.favorite.setTag(position);
        holder.download.setTag(position);
        holder.card.setTag(position);
        holder.apply.setTag(position);
        // The holder constructor attaches the download listener only under this same resource
        // flag.
        if (context.getResources().getBoolean(R.bool.enable_wallpaper_download)) {
            holder.download.setVisibility(View.VISIBLE);
        } else {
            holder.download.setVisibility(View.GONE);
        }
        // A color of -1 is the int value of Color.WHITE. The icon is set without animation while
        // binding.
        setFavoriteIcon(holder.favorite, -1, position, false);

        // The height is set before loading, so the cell keeps the wallpaper's proportions while
        // the thumbnail is still on its way.
        adjustImageHeight(holder.image, item.getDimensions());
        ImageLoader.getInstance().displayImage(item.getThumbUrl(), new ImageViewAware(holder.image), imageOptionsBuilder.build(),
                ImageConfig.getLargeImageSize(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        super.onLoadingStarted(imageUri, view);
                        // A stored color of 0 means none has been computed yet; in that case the
                        // value that call returns for R.attr.card_background is used.
                        int bgColor = item.getColor() == 0
                                ? com.c.a.a.b.a_2.d(context, R.attr.card_background) : item.getColor();
                        holder.card.setCardBackgroundColor(bgColor);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, final View view, final Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // Only uncolored items run Palette. The chosen color is saved on the item
                        // and in the database, so later binds skip this branch and use it in
                        // onLoadingStarted.
                        if (loadedImage != null && item.getColor() == 0) {
                            Palette.from(loadedImage).generate(palette -> {
                                // Palette generates its result asynchronously, so the activity may
                                // be finishing by the time this callback runs.
                                if (context != null && !((Activity) context).isFinishing()) {
                                    int bgColor = com.c.a.a.b.a_2.d(context, R.attr.card_background);
                                    int vibrantColor = palette.getVibrantColor(bgColor);
                                    // getVibrantColor returns the default when there is no vibrant
                                    // swatch; the muted swatch is tried next, with the same
                                    // default.
                                    if (vibrantColor == bgColor) {
                                        vibrantColor = palette.getMutedColor(bgColor);
                                    }
                                    holder.card.setCardBackgroundColor(vibrantColor);
                                    item.setColor(vibrantColor);
                                    Database.get(context).updateWallpaper(item);
                                }
                            });
                        }
                    }
                }, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void adjustImageHeight(@NonNull ImageView imageView, ImageSize size) {
        // A missing size falls back to ImageSize(400, 300).
        if (size == null) size = new ImageSize(400, 300);
        // The column width is the display width divided by the column count, using integer
        // division: 1080 px over 2 columns gives 540. A count of 1 or less keeps the full width.
        int displayWidth = com.c.a.a.b.j.d(context).x;
        int columnCount = context.getResources().getInteger(R.integer.latest_wallpapers_column_count);
        displayWidth = columnCount > 1 ? (displayWidth / columnCount) : displayWidth;

        double aspectRatio = (double) displayWidth / size.getWidth();
        // The height scales the column width by size.getHeight() / size.getWidth(). For a 540 px column and
        // 400/300, the result is 540 / 400 × 300 = 405 px. The cast truncates any fraction.
        double calculatedHeight = size.getHeight() * aspectRatio;
        imageView.getLayoutParams().height = (int) calculatedHeight;
        imageView.requestLayout();
    }

    /**
     * Unlike setItems, this also notifies the adapter, so all visible cards rebind to the new
     * list.
     */
    public void replaceItems(@NonNull List<Wallpaper> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns without change for an out-of-range position. The heart follows the item's stored
     * favorite flag. With animate set, the drawable is swapped inside the animation callback
     * below; otherwise it is swapped at once.
     */
    private void setFavoriteIcon(@NonNull final ImageView favButton, @ColorInt int color, int position, boolean animate) {
        if (position < 0 || position >= items.size()) return;

        final boolean liked = items.get(position).isFavorite();
        if (animate) {
            com.c.a.a.a.a_2.a(favButton)
                    .a(new LinearOutSlowInInterpolator())
                    .a(new com.c.a.a.a.a_2.b() {
                        @Override
                        public void a() {
                            favButton.setImageDrawable(com.c.a.a.b.c.a(context, liked ?
                                    R.drawable.ic_toolbar_love : R.drawable.ic_toolbar_unlove, color));
                        }

                        @Override
                        public void b() {
                        }
                    })
                    .a();
        } else {
            favButton.setImageDrawable(com.c.a.a.b.c.a(context, liked ?
                    R.drawable.ic_toolbar_love : R.drawable.ic_toolbar_unlove, color));
        }
    }

    /**
     * The holder is an inner class, so it reads the adapter's context, items and ad state. It is
     * its own click listener for the card, favorite, apply and, when enabled, download.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.favorite)
        ImageView favorite;
        @BindView(R.id.download)
        ImageView download;
        @BindView(R.id.apply)
        ImageView apply;
        @BindView(R.id.card)
        CardView card;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // In a single column, margins are zeroed only when the params belong to
            // StaggeredGridLayoutManager. Multi-column layouts get ViewHelper's card margins
            // instead.
            int columnCount = context.getResources().getInteger(R.integer.latest_wallpapers_column_count);
            if (columnCount == 1) {
                if (card.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams =
                            (StaggeredGridLayoutManager.LayoutParams) card.getLayoutParams();
                    layoutParams.leftMargin = 0;
                    layoutParams.rightMargin = 0;
                    layoutParams.topMargin = 0;
                    layoutParams.bottomMargin = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.setMarginEnd(0);
                    }
                }
            } else {
                ViewHelper.applyCardMargins(card);
            }

            if (!AppSettings.get(context).isCardShadowEnabled()) {
                // A zero elevation removes the card shadow when the setting is off.
                card.setCardElevation(0);
            }
            // StateListAnimator exists only from API 21, so older devices skip the lift animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                StateListAnimator stateListAnimator =
                        AnimatorInflater.loadStateListAnimator(context, R.animator.card_lift_long);
                card.setStateListAnimator(stateListAnimator);
            }

            if (context.getResources().getBoolean(R.bool.enable_wallpaper_download)) {
                download.setImageDrawable(com.c.a.a.b.c.a(context, R.drawable.ic_toolbar_download, Color.WHITE));
                download.setOnClickListener(this);
            }
            apply.setImageDrawable(com.c.a.a.b.c.a(context, R.drawable.ic_toolbar_apply_options, Color.WHITE));

            card.setOnClickListener(this);
            favorite.setOnClickListener(this);
            apply.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int identifier = v.getId();
            // The tag holds the position set in onBindViewHolder. The range check guards against a
            // list that was replaced after binding.
            int position = (int) v.getTag();
            if (position < 0 || position >= items.size()) return;

            if (identifier == R.id.favorite) {
                // The database is written with the flipped state first, then the in-memory item.
                // Both the icon and the message below read that new state.
                boolean favoriteState = items.get(position).isFavorite();
                Database.get(context).favoriteWallpaper(items.get(position).getUrl(), !favoriteState);
                if (!favoriteState) {
                    EventTracker.trackEventWithParam("add_favorite", items.get(position).getName());
                }
                items.get(position).setFavorite(!favoriteState);
                // The heart is tinted with the name text's current color and animated.
                setFavoriteIcon(favorite, name.getCurrentTextColor(), position, true);
                com.c.b.a_2.a(context)
                        .a(AppSettings.get(context).isDarkTheme() ?
                                com.c.b.d.LIGHT :
                                com.c.b.d.DARK)
                        .a()
                        .a(true)
                        .a(TypefaceHelper.getRegular(context), TypefaceHelper.getBold(context))
                        .a(String.format(
                                context.getResources().getString(items.get(position).isFavorite() ?
                                        R.string.wallpaper_favorite_added :
                                        R.string.wallpaper_favorite_removed), items.get(position).getName()))
                        .c(items.get(position).isFavorite() ?
                                R.drawable.ic_toolbar_love : R.drawable.ic_toolbar_unlove)
                        .c();
            } else if (identifier == R.id.download) {
                // WallpaperDownloader starts only when this check returns true; otherwise the
                // other call below runs instead.
                if (com.c.a.a.d.b.a(context)) {
                    WallpaperDownloader.prepare(context)
                            .wallpaper(items.get(position))
                            .start();
                } else {
                    com.c.a.a.d.b.b(context);
                }
            } else if (identifier == R.id.apply) {
                Popup.builder(context)
                        .anchorView(apply)
                        .items(PopupItem.getApplyItems(context))
                        .itemClickListener((popup, index) -> {
                            // Only the watch-to-unlock entry runs the ad flow, which matches the
                            // card-tap branch; any other entry just closes the popup.
                            if(popup.getItems().get(index).getType() == PopupItem.Type.WATCH_TO_UNLOCK){
                                selectedPosition = position;
                                previewImage = image;
                                showLoadingDialog();
                                // An ad that is already preloaded is shown at once and the dialog
                                // is hidden. Otherwise preloading is cleared, so the loaded
                                // callback shows the ad when it arrives.
                                if(preloading && rewardedVideoAd !=null && rewardedVideoAd.isLoaded()){
                                    rewardedVideoAd.show();
                                    hideLoadingDialog();
                                } else {
                                    preloading = false;
                                    loadRewardedVideo();
                                }
                                EventTracker.trackEventWithParam("load_rewarded_video", items.get(position).getName());
                                popup.dismiss();
                            }else {
                                popup.dismiss();
                            }
                        })
                        .build()
                        .show();
            } else if (identifier == R.id.card) {
                // Ignore taps while a previous card tap is still being handled
                if(!BoardApplication.cardClickEnabled){
                    return;
                }
                // The finally block restores the flag as soon as this block returns, so it stays
                // false only while this synchronous code runs. An exception in the body ends the
                // click without further action.
                BoardApplication.cardClickEnabled = false;

                try {
                   // selectedPosition and previewImage must be stored before the ad is shown or
                   // loaded, because the listener reads them when the ad closes or fails.
                   selectedPosition = position;
                    previewImage = image;
                    showLoadingDialog();
                    if(preloading && rewardedVideoAd !=null && rewardedVideoAd.isLoaded()){
                        rewardedVideoAd.show();
                        hideLoadingDialog();
                    } else {
                        preloading = false;
                        loadRewardedVideo();
                    }
                    EventTracker.trackEventWithParam("load_rewarded_video", items.get(position).getName());
                } catch (Exception e){
                    return;
                } finally {
                    BoardApplication.cardClickEnabled = true;
                }
            }
        }
    }
}
