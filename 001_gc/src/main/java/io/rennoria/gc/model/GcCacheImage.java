/*
 * Pairs a file with the title to give it, both plain settable fields with no checks.
 */
package io.rennoria.gc.model;

import java.io.File;

/**
 * An image to attach to a log.
 */
public class GcCacheImage implements GcDto {

    private File content;

    private String title;

    public File getContent() {
        return content;
    }

    public void setContent(File content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
