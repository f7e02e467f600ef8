/*
 * A listed note whose name, addresses, date and log type are fixed at construction, while the
 * selected and favorite flags and an optional image are set later by whoever works through the
 * list. getImage wraps the possibly null image in an Optional, so callers need no null check.
 * Equality is not overridden, so two notes are equal only if they are the same object.
 */
package io.rennoria.gc.model;

import java.util.Optional;

/**
 * A field note (log draft) of the account, as listed on the field notes page.
 */
public class GcFieldNote implements GcDto {

    private final String name;

    private final String url;

    private final String composeUrl;

    private final String date;

    private final String logType;

    private boolean selected;

    private boolean favorite;

    private GcCacheImage image;

    public GcFieldNote(String name, String url, String composeUrl, String date, String logType) {
        this.name = name;
        this.url = url;
        this.composeUrl = composeUrl;
        this.date = date;
        this.logType = logType;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getComposeUrl() {
        return composeUrl;
    }

    public String getDate() {
        return date;
    }

    public String getLogType() {
        return logType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Optional<GcCacheImage> getImage() {
        return Optional.ofNullable(image);
    }

    public void setImage(GcCacheImage image) {
        this.image = image;
    }

    @Override
    public String toString() {
        // Prints the name followed by the date and log type in parentheses.
        return name + " (" + date + ", " + logType + ")";
    }
}
