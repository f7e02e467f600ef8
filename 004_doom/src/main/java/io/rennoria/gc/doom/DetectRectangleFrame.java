/*
 * Covers the screen with a faintly tinted, undecorated window on which the user drags out a
 * rectangle with the mouse. A press fixes one corner. Each pointer move recomputes the zone from
 * that corner and the current point, then repaints a red outline. The release hands the zone to
 * the shared model builder and resets for the next press. The bottom button shows the last
 * released zone and is enabled only when one exists; pressing it marks the frame accepted and
 * disposes it.
 */
package io.rennoria.gc.doom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class DetectRectangleFrame extends JFrame implements SnapshotRectangleRunner.AcceptFrame {
    private static final Log log = LogFactory.getLog(DetectRectangleFrame.class);
    /**
     * Corner fixed by the press. It is null between a release and the next press, which is what
     * lets a new press start a zone.
     */
    private Pair<Integer, Integer> firstEvent;
    private Pair<Integer, Integer> lastEvent;
    /**
     * Zone being drawn. It is read by paint and cleared at each press and each release.
     */
    private Rectangle zone;
    private final JButton validate;
    private final JPanel actions;
    private boolean accepted;

    DetectRectangleFrame(SnapshotRectangleModel.Builder modelBuilder, WindowAdapter windowAdapter) throws HeadlessException {
        addWindowListener(windowAdapter);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(new Dimension((int) screenSize.getWidth(), (int) screenSize.getHeight() - 30));
        setUndecorated(true);
        clear();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setLayout(new BorderLayout());
        actions = new JPanel();
        actions.setLayout(new BorderLayout());
        validate = new JButton(new ValidateAction());
        // zone is still null here, so the button starts disabled with its no-zone text.
        updateValidate(zone);
        actions.add(validate, BorderLayout.EAST);
        actions.setOpaque(true);
        add(actions, BorderLayout.SOUTH);

        MouseAdapter adapter = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                log.info("init: " + firstEvent);
                if (firstEvent == null) {
                    // Dropping the old zone disables the button before the new corner is taken.
                    updateValidate(zone = null);
                    firstEvent = Pair.of(e.getX(), e.getY());
                    log.info(String.format("Start new zone from (x: %d, y: %d)", firstEvent.getKey(), firstEvent.getRight()));
                    clear();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                log.info("From " + zone);
                actions.repaint();
                // If the pointer never moved after the press, zone is still null, so the builder
                // receives null and the button stays disabled.
                updateValidate(zone);
                modelBuilder.setZone(zone);
                // Reset so the next press starts a fresh zone. The builder keeps the released one.
                firstEvent = null;
                zone = null;
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                updateSelectedZone(e);
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                updateSelectedZone(e);
            }

            // Runs on plain moves as well as drags, so the zone follows the pointer between press
            // and release. Example: press at (100, 50) and pointer at (400, 250) give
            // Rectangle(100, 50, 300, 200), and so do press and pointer the other way round.
            private void updateSelectedZone(MouseEvent e) {
                lastEvent = Pair.of(e.getX(), e.getY());
                if (firstEvent != null) {

                    Integer x = Math.min(firstEvent.getKey(), lastEvent.getKey());
                    Integer y = Math.min(firstEvent.getRight(), lastEvent.getRight());
                    Integer xprime = Math.max(firstEvent.getKey(), lastEvent.getKey());
                    int width = xprime - x;
                    Integer yprime = Math.max(firstEvent.getRight(), lastEvent.getRight());
                    int height = yprime - y;
                    zone = new Rectangle(x, y, width, height);
                    log.debug(String.format("rectangle: %s", zone));
                    // Alpha 0.1 * 255 truncates to 25, a slightly darker tint than the idle one.
                    // Only the zone's area is repainted.
                    setBackground(new Color(0, 0, 0, 0));
                    setBackground(new Color(0, 0, 0, (int) (0.1f * 255)));
                    repaint(x, y, width, height);
                }
            }
        };
        addMouseMotionListener(adapter);

        addMouseListener(adapter);

        SwingUtilities.invokeLater(() -> setVisible(true));
    }

    private void updateValidate(Rectangle zone) {
        validate.setEnabled(zone != null);
        if (zone != null) {
            validate.setText(String.format("Position détectée: (x: %d, y: %d, w: %d, h: %d)", ((int) zone.getX()), ((int) zone.getY()), ((int) zone.getWidth()), ((int) zone.getHeight())));
        } else {
            validate.setText("Pas de zone sélectionnée");
        }
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Rectangle zone = this.zone;
        if (zone == null) {
            return;
        }
        int x = (int) zone.getX();
        int y = (int) zone.getY();
        int width = (int) zone.getWidth();
        int height = (int) zone.getHeight();
        int xprime = x + width;
        int yprime = y + height;
        log.debug(String.format("Detected zone: x: %d, y: %d, w: %d, h: %d", x, y, width, height));
        g.setColor(new Color(0, 0, 0, 0));
        // Clears from the zone's corner using the frame's full width and height, then draws the
        // four edges in red at alpha 55. Example: zone (100, 50, 300, 200) gives corners (100, 50)
        // and (400, 250).
        g.clearRect(x, y, getWidth(), getHeight());
        g.setColor(new Color(255, 0, 0, 55));
        g.drawLine(x, y, xprime, y);
        g.drawLine(x, y, x, yprime);
        g.drawLine(xprime, y, xprime, yprime);
        g.drawLine(x, yprime, xprime, yprime);

    }

    /**
     * Sets the idle tint: fully transparent first, then black at alpha 0.06 * 255, which truncates
     * to 15.
     */
    private void clear() {
        setBackground(new Color(0, 0, 0, 0));
        setBackground(new Color(0, 0, 0, (int) (0.06f * 255)));
    }

    @Override
    public boolean isAccepted() {
        return accepted;
    }

    private class ValidateAction extends AbstractAction {
        private ValidateAction() {
            putValue(MNEMONIC_KEY, KeyEvent.VK_P);
            // The action starts disabled and has no name. updateValidate supplies the text and
            // enables it once a zone exists.
            setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            accepted = true;
            dispose();
        }
    }
}
