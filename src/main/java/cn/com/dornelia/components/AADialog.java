/*
 * Undecorated dialog that draws its own title bar, a title label and a close label, above a center
 * panel. All of it sits over a background image, and dragging anywhere on that image moves the
 * dialog. The constructor builds the panels, then takes the parent frame's background image or
 * falls back to UIConstants.BACKGROUND. setBackgroundImg puts a label on the lowest layer of the
 * layered pane whose paint stretches the image over the dialog, and setSize keeps that label's
 * bounds equal to the dialog's size.
 */
package cn.com.dornelia.components;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * 大体和AAFame一样
 */
public class AADialog extends JDialog implements I18NListener {

	private static final long serialVersionUID = 5750038775857890200L;
	private AADialog dialog = null;
	private ImageIcon img = null;
	private ImageIcon closeButton_overIcon = new ImageIcon(UIConstants.class
			.getResource("4.png"));
	private ImageIcon closeButton_upIcon = new ImageIcon(UIConstants.class
			.getResource("2.png"));	
	private IPanel mainPanel = null;
	private IPanel titlePanel = null;
	public IPanel getTitlePanel() {
		return titlePanel;
	}

	/**
	 * Only replaces the field; the panel added to mainPanel in initComponents stays on screen, and
	 * the title layout is not rebuilt.
	 */
	public void setTitlePanel(IPanel titlePanel) {
		this.titlePanel = titlePanel;
	}

	public IPanel getCenterPanel() {
		return centerPanel;
	}

	/**
	 * Like setTitlePanel, this changes what getCenterPanel returns, not the panel shown.
	 */
	public void setCenterPanel(IPanel centerPanel) {
		this.centerPanel = centerPanel;
	}

	private IPanel centerPanel = null;
	private ILabel title;
	private ILabel closeIcon;
	private JLabel bgLabel;

	private Point loc = null;
	private Point pressPoint = null;
	private boolean isDragged = false;

	public AADialog(AAFrame parent, boolean modal) {
		super(parent, modal);
		compList.add(this);
		dialog = this;
		// Must come before initComponents, whose pack makes the dialog displayable; Swing rejects
		// setUndecorated on a displayable window.
		this.setUndecorated(true);
		initComponents();
		if (parent != null && parent.getBackgroundImg() != null)
			setBackgroundImg(parent.getBackgroundImg());
		else
			setBackgroundImg(UIConstants.BACKGROUND);
	}

	public void setSelfTitle(String text) {
		super.setTitle(text);
		title.setFont(new Font(null, Font.BOLD, 12));
		title.setForeground(Color.white);
		title.setText(text);
	}

	/**
	 * Shows the image on the title label only; it is not passed on to the window's own icon.
	 */
	public void setIconImage(Image icon) {
		title.setIcon(new ImageIcon(icon));
	}

	public ImageIcon getBackgroundImg() {
		return img;
	}

	public void setBackgroundImg(ImageIcon img) {
		// Removing the old label first keeps a single background label when the image is replaced.
		if (bgLabel != null)
			getLayeredPane().remove(bgLabel);
		this.img = img;
		bgLabel = new JLabel() {
			
			private static final long serialVersionUID = 6939410391316077899L;

			public void paint(Graphics g) {
				// Draws at the dialog's full width and height regardless of the image's own size.
				g.drawImage(img.getImage(), 0, 0, dialog.getWidth(), dialog.getHeight(), null);
			}
		};

		bgLabel.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				pressPoint = new Point(e.getX(), e.getY());
				isDragged = true;
				dialog.setCursor(new Cursor(Cursor.MOVE_CURSOR));
			}

			public void mouseReleased(MouseEvent e) {
				isDragged = false;
				dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		bgLabel.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				if (isDragged) {
					// Shifts the dialog so the pressed point stays under the pointer: a dialog at
					// (100,100) with a press at (10,5) and a drag event at (30,15) moves to
					// (120,110).
					int xx = dialog.getLocation().x + e.getX() - pressPoint.x;
					int yy = dialog.getLocation().y + e.getY() - pressPoint.y;
					Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
					Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(dialog.getGraphicsConfiguration());
					int taskBarHeight = screenInsets.bottom;
					// Only the vertical position is limited: with a 1080-pixel screen and a
					// 40-pixel bottom inset, a top edge of 1050 exceeds 1040 and is pulled back to
					// 1020.
					if (yy > (int) dimension.getHeight() - taskBarHeight)
						yy = (int) dimension.getHeight() - (taskBarHeight + 20);
					loc = new Point(xx, yy);
					dialog.setLocation(loc);
				}
			}
		});
		// 注入监听后重新设置背景尺寸
		changeBGSize();

		// Layer Integer.MIN_VALUE lies below every Swing layer, the content layer included, and
		// the transparent content pane lets the label show through; the cast relies on the content
		// pane being a JPanel.
		getLayeredPane().add(bgLabel, new Integer(Integer.MIN_VALUE));
		((JPanel) getContentPane()).setOpaque(false);
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		changeBGSize();
	}

	private void changeBGSize() {
		// The label and the self reference are both null if setSize runs before the constructor
		// has finished, and bounds are then left as they are.
		if (bgLabel != null && dialog != null)
			bgLabel.setBounds(0, 0, dialog.getWidth(), dialog.getHeight());
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		titlePanel = new IPanel();
		centerPanel = new IPanel();
		mainPanel = new IPanel();

		title = new ILabel();

		closeIcon = new ILabel();
		closeIcon.setIcon(closeButton_upIcon);
		closeIcon.setToolTipText("关闭");
		closeIcon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				dispose();
			}

			public void mouseEntered(MouseEvent e) {
				closeIcon.setIcon(closeButton_overIcon);
			}

			public void mouseExited(MouseEvent e) {
				closeIcon.setIcon(closeButton_upIcon);
			}

		});
		getContentPane().setLayout(new BorderLayout());
		mainPanel.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
		mainPanel.setLayout(new BorderLayout());
		setTitleLayout();
		mainPanel.add(titlePanel, BorderLayout.NORTH);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		pack();
	}

	private void setTitleLayout() {
		// Horizontally this gives a 10-pixel margin, the title, a gap that prefers 200 pixels and
		// grows, then the close label at the right. Vertically the close label sits at the top and
		// the title 5 pixels lower, with 5 pixels below the taller of the two.
		GroupLayout titlePanelLayout = new GroupLayout(titlePanel);
		titlePanel.setLayout(titlePanelLayout);
		titlePanelLayout.setHorizontalGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(titlePanelLayout.createSequentialGroup().addGap(10, 10, 10).addComponent(title)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 200, Short.MAX_VALUE)
				.addComponent(closeIcon)));

		titlePanelLayout.setVerticalGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(titlePanelLayout.createSequentialGroup()
				.addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addComponent(closeIcon))
				.addGroup(titlePanelLayout.createSequentialGroup().addGap(5, 5, 5)
				.addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
				.addGroup(titlePanelLayout.createSequentialGroup().addComponent(title)))))
				.addGap(5, 5, 5)));
	}

	
	public void changeStyle() {
		mainPanel.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
