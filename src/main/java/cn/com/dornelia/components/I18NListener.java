package cn.com.dornelia.components;

import java.util.ArrayList;
import java.util.List;

/**
 * the interface for the i18n.
 * @class I18NListener.java
 */
public interface I18NListener {

	/**
	 * registered components.
	 */
	List<I18NListener> compList = new ArrayList<I18NListener>();

	/**
	 * change the style.
	 */
	public void changeStyle();
}
