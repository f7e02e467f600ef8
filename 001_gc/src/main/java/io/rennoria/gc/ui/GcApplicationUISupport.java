/*
 * Base for a desktop app's main frame, built around an application context and a model. The
 * constructor creates the frame, asks the subclass for the content panel, then packs and centres
 * the frame, still hidden. start logs in, either straight from the config or by asking the user,
 * repeats while the site refuses, and shows the frame only after a successful login. logOut ends
 * the session, then hands over to the subclass. onTextChange is a small helper for reacting to
 * edits in a text field.
 */
package io.rennoria.gc.ui;

import io.rennoria.gc.config.GcConfig;
import io.rennoria.gc.http.GcLoginException;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Main frame of a desktop app: its title, the content panel built from the model, and the login
 * to the site with the config's login and password.
 *
 * @param <C> config
 * @param <X> application context
 * @param <M> model
 * @param <P> content panel
 */
public abstract class GcApplicationUISupport<C extends GcConfig, X extends GcApplicationContext<C>, M, P extends JComponent> {

    private final X applicationContext;

    private final M model;

    private final JFrame frame;

    private final P contentPanel;

    protected GcApplicationUISupport(X applicationContext, M model, String title) {
        this.applicationContext = applicationContext;
        this.model = model;
        this.frame = new JFrame(title);
        // Closing the frame disposes it instead of exiting the JVM.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // Called from the constructor, before the subclass's own fields are set, so the subclass
        // should build the panel from the model argument only.
        this.contentPanel = createContentPanel(model);
        frame.setContentPane(contentPanel);
        // Packs first, so centring on the screen uses the packed size.
        frame.pack();
        frame.setLocationRelativeTo(null);
    }

    protected abstract P createContentPanel(M model);

    protected abstract void afterLogOut();

    /**
     * Logs in (straight away when auto-login is set and both login and password are known, else
     * after asking them, again while the site refuses them), then shows the frame. Gives false
     * when the user gives up.
     */
    public boolean start() {
        C config = applicationContext.getConfig();
        // The prompt is skipped only when auto-login is on and both login and password are
        // non-null; empty strings still count as given.
        boolean ask = !(config.isAutoLogin() && config.getLogin() != null && config.getPassword() != null);
        while (true) {
            // Cancelling the prompt disposes the frame and reports false.
            if (ask && !askCredentials(config)) {
                frame.dispose();
                return false;
            }
            try {
                // Uses the config values that askCredentials may have just written.
                applicationContext.login();
                frame.setVisible(true);
                return true;
            } catch (GcLoginException e) {
                JOptionPane.showMessageDialog(frame, e.getMessage(), "Login", JOptionPane.ERROR_MESSAGE);
                // After any refusal the user is asked again. The loop ends only on a successful
                // login or a cancel.
                ask = true;
            }
        }
    }

    public void logOut() {
        // Logout comes before the subclass hook, so afterLogOut runs with the session already
        // ended.
        applicationContext.logout();
        afterLogOut();
    }

    /**
     * Offers the known login pre-filled and an empty password field. On OK it writes both back to
     * the config; on any other answer it leaves the config untouched.
     */
    private boolean askCredentials(C config) {
        JTextField login = new JTextField(config.getLogin(), 20);
        JPasswordField password = new JPasswordField(20);
        JPanel panel = new JPanel(new GridLayout(0, 2));
        panel.add(new JLabel("Login"));
        panel.add(login);
        panel.add(new JLabel("Password"));
        panel.add(password);
        // Closing the dialog also counts as not OK.
        if (JOptionPane.showConfirmDialog(frame, panel, frame.getTitle() + " - login", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return false;
        }
        config.setLogin(login.getText());
        config.setPassword(new String(password.getPassword()));
        return true;
    }

    /**
     * Runs the action on every change of the field's text.
     */
    public static void onTextChange(JTextComponent field, Runnable action) {
        // Runs the action for all three kinds of document event, so an edit that fires several
        // events runs it several times.
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                action.run();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                action.run();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                action.run();
            }
        });
    }

    public JFrame getFrame() {
        return frame;
    }

    public X getApplicationContext() {
        return applicationContext;
    }

    public M getModel() {
        return model;
    }

    public P getContentPanel() {
        return contentPanel;
    }
}
