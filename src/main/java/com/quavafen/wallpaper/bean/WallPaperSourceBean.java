/*
 * Holds a page of wallpaper records as a list with plain accessors; the list is null until set.
 * Each record carries its id, type, title, category name and two source URLs. The detail page
 * loads or plays sourceUrl, and picks a video view for type 2 and an image view for any other type
 * value.
 */
package com.quavafen.wallpaper.bean;

import java.util.List;

/** A page of wallpapers from the back end. */
public class WallPaperSourceBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /** One wallpaper (type 1 an image, 2 a video) or an ad row. */
    public static class RecordsBean {
        /**
         * Passed to the setting-mode dialog when the user taps the set button.
         */
        private int id;
        /**
         * Only 2 is tested by the detail pager; every other value is shown as an image.
         */
        private int type;
        private String title;
        private String categoryName;
        /**
         * The full-size source that the detail page loads or plays.
         */
        private String sourceUrl;
        private String sourceUrlSmall;
        /**
         * Its accessors are isAdType and setAdType, not a getter named after the field.
         */
        private boolean isAdType;
        /**
         * Starts at -1 and keeps it until setBgResources is called.
         */
        private int bgResources = -1;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public boolean isAdType() {
            return isAdType;
        }

        public void setAdType(boolean adType) {
            isAdType = adType;
        }

        public int getBgResources() {
            return bgResources;
        }

        public void setBgResources(int bgResources) {
            this.bgResources = bgResources;
        }
    }
}
