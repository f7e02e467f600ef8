/*
 * Opens its dialog inside the constructor and records only whether OK was chosen. Callers then
 * read the trimmed answers and use isComplete to decide whether to go on.
 */
package io.rennoria.gc.cas.ui;

import io.rennoria.gc.cas.ComputeArcheoScoreContext;

import java.awt.GridLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A dialog asking the archeo user and the GPX file (the config's values are offered).
 */
public class ComputeArcheoScoreConfigUI {

    private final JTextField userName = new JTextField(20);

    private final JTextField gpxFile = new JTextField(30);

    private final boolean accepted;

    public ComputeArcheoScoreConfigUI(JFrame frame, ComputeArcheoScoreContext applicationContext) {
        userName.setText(applicationContext.getConfig().getArcheoUser());
        File file = applicationContext.getConfig().getGpxfile();
        gpxFile.setText(file == null ? "" : file.getPath());
        JPanel panel = new JPanel(new GridLayout(0, 2));
        panel.add(new JLabel("Archeo user"));
        panel.add(userName);
        panel.add(new JLabel("GPX file"));
        panel.add(gpxFile);
        // showConfirmDialog is modal, so the constructor returns only after an answer; closing the
        // window or pressing Cancel both leave accepted false.
        accepted = JOptionPane.showConfirmDialog(frame, panel, "Configuration", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    public boolean isComplete() {
        // Complete only when OK was chosen, the user is non-empty after trimming and the GPX path
        // is not blank; the file itself need not exist.
        return accepted && !getUserName().isEmpty() && getGpxFile() != null;
    }

    public String getUserName() {
        return userName.getText().trim();
    }

    public File getGpxFile() {
        return gpxFile.getText().isBlank() ? null : new File(gpxFile.getText().trim());
    }
}
