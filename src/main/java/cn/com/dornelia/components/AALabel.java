/*
 * Label in the 12-point font that keeps its last text or pattern in _key and, once setArgs has
 * been called, the arguments in values, so changeLang can rebuild what is shown.
 */
package cn.com.dornelia.components;

import java.text.MessageFormat;

import javax.swing.JLabel;

/**
 * Label
 * @class AALabel.java
 */
public class AALabel extends JLabel implements I18NListener {

	private static final long serialVersionUID = 7193514544808903392L;
	private String _key;
	private Object[] values = null;

	/**
	 * the constructor.
	 */
	public AALabel() {
		super();
		this.setFont(UIConstants.font12);
		this.setBackground(UIConstants.bgColor);
	}

	/**
	 * the constructor.
	 * @param key
	 */
	public AALabel(String key) {
		super();
		this._key = key;
		this.setText(_key);
		this.setFont(UIConstants.font12);
	}

	public void setText(String text) {
		if (text.indexOf('[') == -1) {
			try {
				_key = text;
				super.setText(_key);
			} catch (Exception ex) {
				super.setText(text);
			}
		} else {
			// For bracketed text, the part before the last '[' is joined to the part between it
			// and the last ']': "Name[Alice]" shows "NameAlice", while _key keeps the whole
			// string.
			String _p = text.substring(0, text.lastIndexOf('['));
			String _f = text.substring(text.lastIndexOf('[') + 1, text.lastIndexOf(']'));
			try {
				_key = text;
				super.setText(_p + _f);
			} catch (Exception ex) {
				super.setText(text);
			}
		}
	}

	public void setToolTipText(String key) {
		try {
			super.setToolTipText(key);
		} catch (Exception ex) {
			super.setToolTipText(key);
		}
	}

	public void setArgs(Object... args) {
		this.values = args;
		// _key is used as a MessageFormat pattern and stays unchanged: with _key "Total {0}",
		// setArgs(5) shows "Total 5".
		super.setText(MessageFormat.format(_key, args));
	}

	public void changeLang() {
		// Once arguments are stored, the pattern is formatted again rather than sent back through
		// the bracket handling in setText.
		if (values == null) {
			// i18n
			this.setText(_key);
		} else {
			super.setText(MessageFormat.format(_key, this.values));
		}
	}

	public void changeStyle() {
	}
}
