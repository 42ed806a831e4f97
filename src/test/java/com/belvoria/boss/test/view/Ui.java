package com.belvoria.boss.test.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import cn.com.dornelia.components.MessageDialog;
import cn.com.dornelia.constants.ConfigRead;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Test helper: private fields, button clicks on the event thread, and the modal dialogs they open.
 */
class Ui {

	/**
	 * Differs from run to run, so that values saved by an earlier run can't pass for this one's.
	 */
	static final String RUN = Long.toString(System.currentTimeMillis(), 36);

	interface Action {
		void run() throws Exception;
	}

	/**
	 * A private field of owner, or of one of its superclasses.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		for (Class<?> type = owner.getClass();; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				if (type.getSuperclass() == null)
					throw e;
			}
		}
	}

	/**
	 * Clicks owner's button field on the event thread.
	 */
	static void click(Object owner, String button) throws Exception {
		final AbstractButton b = field(owner, button);
		SwingUtilities.invokeAndWait(b::doClick);
	}

	/**
	 * The button under c whose text is text.
	 */
	static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getToolTipText()))
				return (AbstractButton) child;
			AbstractButton found = child instanceof Container ? button((Container) child, text) : null;
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Runs action on another thread, waits for the modal MessageDialog it opens, presses the
	 * dialog's button that reads answer and returns "title: message" once the action has ended.
	 */
	static String answer(String answer, final Action action) throws Exception {
		final Exception[] failure = new Exception[1];
		Thread thread = new Thread(() -> {
			try {
				action.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		thread.start();
		MessageDialog dialog = null;
		for (int i = 0; dialog == null && i < 200; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof MessageDialog && window.isVisible())
					dialog = (MessageDialog) window;
			}
		}
		assertNotNull("no dialog", dialog);
		JLabel tip = field(dialog, "tipLabel");
		String shown = dialog.getTitle() + ": " + tip.getText();
		SwingUtilities.invokeAndWait(button(dialog, answer)::doClick);
		thread.join(10000);
		assertFalse(thread.isAlive());
		if (failure[0] != null)
			throw failure[0];
		return shown;
	}

	/**
	 * Empties ConfigRead's cache, so that getConfig reads what was saved, as at a new start.
	 */
	static void forgetCachedConfig() throws Exception {
		Field map = ConfigRead.class.getDeclaredField("map");
		map.setAccessible(true);
		((Map<?, ?>) map.get(null)).clear();
	}

	/**
	 * What config.properties holds now.
	 */
	static Properties savedConfig() throws Exception {
		Properties saved = new Properties();
		try (FileInputStream in = new FileInputStream("config.properties")) {
			saved.load(in);
		}
		return saved;
	}
}
