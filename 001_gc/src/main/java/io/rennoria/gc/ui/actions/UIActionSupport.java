/*
 * Binds an action to its key stroke across the whole frame of a desktop app. The constructor sets
 * the accelerator and registers the action in the root pane's input and action maps.
 */
package io.rennoria.gc.ui.actions;

import io.rennoria.gc.ui.GcApplicationUISupport;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * An action of a desktop app, triggered by its key stroke anywhere in the app's frame.
 */
public abstract class UIActionSupport<UI extends GcApplicationUISupport<?, ?, ?, ?>> extends AbstractAction {

    protected final UI ui;

    protected UIActionSupport(UI ui, KeyStroke keyStroke) {
        this.ui = ui;
        // Menu items built from this action show the key stroke.
        putValue(ACCELERATOR_KEY, keyStroke);
        // WHEN_IN_FOCUSED_WINDOW lets the key fire whichever component in the frame has focus.
        ui.getFrame().getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, this);
        // The action itself is the key that links the input map entry to the action map entry.
        ui.getFrame().getRootPane().getActionMap().put(this, this);
    }
}
