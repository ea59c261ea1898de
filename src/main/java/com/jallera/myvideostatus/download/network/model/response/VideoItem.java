/*
 * Mirrors the nested JSON of a search result, which Gson fills field by field: an item holds an Id
 * and a Snippet, the snippet holds Thumbnails, and each Thumbnail holds a url. Any level missing
 * from the JSON stays null, so reaching a thumbnail url means checking every step on the way.
 */
package com.jallera.myvideostatus.download.network.model.response;

import java.util.Date;

/**
 * A video of a search result: its id and its snippet (title, date, thumbnails).
 */
public class VideoItem {
    private Id id;
    private Snippet snippet;

    public Id getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Id {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet {
        private String title;
        /**
         * Parsed with the date format set in ApiClient.
         */
        private Date publishedAt;
        private Thumbnails thumbnails;

        public String getTitle() {
            return title;
        }

        public Date getPublishedAt() {
            return publishedAt;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }
    }

    public static class Thumbnails {
        /**
         * Each size has its own key, and only the sizes present in the JSON are set.
         */
        private Thumbnail medium;
        private Thumbnail high;
        private Thumbnail listThumbnail;
        private Thumbnail playerThumbnail;

        public Thumbnail getMedium() {
            return medium;
        }

        public Thumbnail getHigh() {
            return high;
        }

        public Thumbnail getListThumbnail() {
            return listThumbnail;
        }

        public Thumbnail getPlayerThumbnail() {
            return playerThumbnail;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
