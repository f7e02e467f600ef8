/*
 * Parses the command-line arguments into a GcCasConfig before any window exists, so the UI is
 * built from the parsed values. The context, model and checker window are then created and started
 * on the Swing event thread.
 */
package io.rennoria.gc.cas;

import io.rennoria.gc.cas.ui.ComputeArcheoScoreUI;
import io.rennoria.gc.cas.ui.ComputeArcheoScoreUIModel;

import javax.swing.SwingUtilities;

import org.nuiton.config.ArgumentsParserException;

/**
 * Starts the archeo challenges checker: config from the command line, login, then the checker.
 */
public class ComputeArcheoScore {

    public static void main(String... args) throws ArgumentsParserException {
        GcCasConfig config = new GcCasConfig();
        config.get().parse(args);
        SwingUtilities.invokeLater(() -> new ComputeArcheoScoreUI(new ComputeArcheoScoreContext(config), new ComputeArcheoScoreUIModel()).start());
    }
}
