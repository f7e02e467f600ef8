/*
 * Shows a small undecorated window in the middle of the screen with two drop-down lists, one for
 * the play time in minutes and one for the delay between snapshots in milliseconds. Each selection
 * is written into the shared model builder at once, so the builder already holds the choices when
 * the window closes. The validate button marks the frame accepted and disposes it. Closing the
 * window any other way leaves it not accepted. Window events go to the adapter the caller passes
 * in.
 */
package io.rennoria.gc.doom;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ConfigureSnapshotFrame extends JFrame implements SnapshotRectangleRunner.AcceptFrame {
    private static final Log log = LogFactory.getLog(ConfigureSnapshotFrame.class);
    /**
     * The minutes to play and the delays offered here; the later steps show the chosen ones in the
     * same lists.
     */
    static final Integer[] MINUTES_TO_PLAY = {1, 2, 5, 10, 20, 30, 40, 50, 60, 90, 120};
    static final Integer[] MILLISECONDS_DELAYS = {100, 200, 300, 400, 500, 1000, 2000};
    private final JComboBox<Integer> timeToPlayEditor;
    private final JComboBox<Integer> delayEditor;
    /**
     * Set only by the validate action and read through isAccepted after the window is gone.
     */
    private boolean accepted;

    ConfigureSnapshotFrame(SnapshotRectangleModel.Builder modelBuilder, WindowAdapter windowAdapter) throws HeadlessException {
        setUndecorated(true);
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLayout(new BorderLayout());
        JPanel actions = new JPanel();
        actions.setLayout(new BorderLayout());
        JButton validate = new JButton(new ValidateAction());
        actions.add(validate, BorderLayout.EAST);
        timeToPlayEditor = new JComboBox<>(MINUTES_TO_PLAY);
        // The builder's int is boxed and matched against the list by equals. A value that is not
        // in the list leaves this non-editable box on its first entry, while the builder keeps its
        // own value.
        timeToPlayEditor.setSelectedItem(modelBuilder.getMinutesToPlay());
        delayEditor = new JComboBox<>(MILLISECONDS_DELAYS);
        delayEditor.setSelectedItem(modelBuilder.getMillisecondsDelay());

        // Writes each new choice straight into the builder. The null check covers a list with no
        // selection.
        timeToPlayEditor.addActionListener(e -> {
            Integer selectedItem = (Integer) timeToPlayEditor.getSelectedItem();
            if (selectedItem != null) {
                modelBuilder.setMinutesToPlay(selectedItem);
                timeToPlayEditor.repaint();
            }
        });
        delayEditor.addActionListener(e -> {
            Integer selectedItem = (Integer) delayEditor.getSelectedItem();
            if (selectedItem != null) {
                modelBuilder.setMillisecondsDelay(selectedItem);
                delayEditor.repaint();
            }
        });
        JPanel conf = new JPanel();
        conf.setLayout(new GridLayout(0, 1));
        JPanel timeToPlayPanel = new JPanel();
        timeToPlayPanel.add(new JLabel("Time to play (in minutes)"));
        timeToPlayPanel.add(timeToPlayEditor);
        conf.add(timeToPlayPanel);
        JPanel delayPanel = new JPanel();
        delayPanel.add(new JLabel("Delay between each snapshot (in milliseconds)"));
        delayPanel.add(delayEditor);
        conf.add(delayPanel);

        add(conf, BorderLayout.CENTER);


        actions.setOpaque(true);

        add(actions, BorderLayout.SOUTH);

        // pack must run before the size is read below. Example: a 1920x1080 screen and a 400x100
        // frame give the location (760, 490).
        pack();
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(dim.width / 2 - this.getSize().width / 2, dim.height / 2 - this.getSize().height / 2);
        addWindowListener(windowAdapter);
        // The frame is shown later on the Swing event thread, after the listeners above are in
        // place.
        SwingUtilities.invokeLater(() -> setVisible(true));

    }


    private class ValidateAction extends AbstractAction {
        private ValidateAction() {
            super("Valider");
            putValue(MNEMONIC_KEY, KeyEvent.VK_V);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            accepted = true;
            dispose();
        }
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

}
