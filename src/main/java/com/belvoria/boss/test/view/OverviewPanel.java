/*
 * A panel that holds the frame given through setFrame, kept in a public field.
 */
package com.belvoria.boss.test.view;

import cn.com.dornelia.components.AAFrame;
import cn.com.dornelia.components.AAPanel;

/**
 * 接口测试-面板
 */
public class OverviewPanel extends AAPanel {

	private static final long serialVersionUID = -1958021370253461574L;

	public AAFrame frame; // 弹出panel的容器

	public void setFrame(AAFrame frame) {
		this.frame = frame;
	}
}
