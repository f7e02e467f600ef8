package org.nuiton.jaxx.widgets.file;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Stand-in for JAXX's file chooser (not served): the builder calls the project makes, over a plain
 * JFileChooser.
 */
public class JaxxFileChooser {

    private final JFileChooser chooser = new JFileChooser();

    private Component parent;

    private String approvalText;

    public static JaxxFileChooser forLoadingFile() {
        return new JaxxFileChooser();
    }

    public JaxxFileChooser setStartDirectory(File directory) {
        chooser.setCurrentDirectory(directory);
        return this;
    }

    public JaxxFileChooser setApprovalText(String approvalText) {
        this.approvalText = approvalText;
        return this;
    }

    public JaxxFileChooser setFileHidingEnabled(boolean fileHidingEnabled) {
        chooser.setFileHidingEnabled(fileHidingEnabled);
        return this;
    }

    public JaxxFileChooser setParent(Component parent) {
        this.parent = parent;
        return this;
    }

    /**
     * Pairs of a file name pattern (a regular expression) and its description.
     */
    public JaxxFileChooser setPatternOrDescriptionFilters(String... patternOrDescriptions) {
        chooser.setAcceptAllFileFilterUsed(false);
        for (int i = 0; i + 1 < patternOrDescriptions.length; i += 2) {
            String pattern = patternOrDescriptions[i];
            String description = patternOrDescriptions[i + 1];
            chooser.addChoosableFileFilter(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isDirectory() || file.getName().matches(pattern);
                }

                @Override
                public String getDescription() {
                    return description;
                }
            });
        }
        return this;
    }

    /**
     * The chosen file, or null when the dialog is cancelled.
     */
    public File choose() {
        return chooser.showDialog(parent, approvalText) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
    }
}
