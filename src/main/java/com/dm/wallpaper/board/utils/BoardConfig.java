/*
 * Describes a board configuration: an optional title, a list of b_2 sections, a category list key
 * with its name field, and a wallpaper list key with the names of its name, author, url, thumbnail
 * and category fields. BoardConfig keeps no state of its own; every getter reads straight from the
 * BoardConfigBuilder it was built from, so the built config shares the builder's objects,
 * including the sections list.
 */
package com.dm.wallpaper.board.utils;

import a.a.a.a.b_2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class BoardConfig {

    private BoardConfigBuilder builder;

    private BoardConfig(@NonNull BoardConfigBuilder builder) {
        this.builder = builder;
    }

    @Nullable
    public String getTitle() {
        return builder.title;
    }

    @NonNull
    public List<b_2> getSections() {
        // Returns the builder's own list, so changes made by a caller show through in this config
        // and in any other config built from the same builder.
        return builder.sections;
    }

    @NonNull
    public Category getCategories() {
        return builder.categories;
    }

    @NonNull
    public WallpaperFields getWallpapers() {
        return builder.wallpapers;
    }

    public static class BoardConfigBuilder {

        private String title;
        private List<b_2> sections;
        private Category categories;
        private WallpaperFields wallpapers;

        /**
         * Defaults are no title, an empty sections list, a category key of Categories and a
         * wallpaper key of Wallpapers, each with the field names set in its own constructor.
         */
        public BoardConfigBuilder() {
            this.title = null;
            this.sections = new ArrayList<>();
            this.categories = new Category("Categories");
            this.wallpapers = new WallpaperFields("Wallpapers");
        }

        public BoardConfig build() {
            return new BoardConfig(this);
        }
    }

    public static class Category {

        private final String key;
        private String nameField;

        /**
         * The key is stored as given; the name field always starts as "name".
         */
        public Category(@NonNull String categoryList) {
            this.key = categoryList;
            this.nameField = "name";
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @Nullable
        public String getNameField() {
            return nameField;
        }
    }

    public static class WallpaperFields {

        private final String key;
        private String nameField;
        private String authorField;
        private String urlField;
        private String thumbUrlField;
        private String categoryField;
        private String summaryField;
        private String tagsField;

        /**
         * The name, author, url, thumbUrl and category field names get fixed defaults;
         * summaryField and tagsField start null.
         */
        public WallpaperFields(@NonNull String wallpaperList) {
            this.key = wallpaperList;
            this.nameField = "name";
            this.authorField = "author";
            this.urlField = "url";
            this.thumbUrlField = "thumbUrl";
            this.categoryField = "category";
            this.summaryField = null;
            this.tagsField = null;
        }

        @NonNull
        public String getKey() {
            return key;
        }

        @Nullable
        public String getNameField() {
            return nameField;
        }

        @NonNull
        public String getAuthorField() {
            return authorField;
        }

        @NonNull
        public String getUrlField() {
            return urlField;
        }

        @Nullable
        public String getThumbUrlField() {
            return thumbUrlField;
        }

        @NonNull
        public String getCategoryField() {
            return categoryField;
        }
    }
}
