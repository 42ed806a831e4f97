/*
 * Undecorated main window that draws its own title bar, with icon, title, settings, style,
 * minimise and close labels, over stacked user, center and bottom panels, all over a background
 * image. As in AADialog, a label on the lowest layered-pane layer paints the image stretched to
 * the frame. setSize, a component listener and the double-click handler keep that label's bounds
 * equal to the frame's size. Pressing and dragging on the background moves the window,
 * double-clicking toggles between normal and maximised, and isFullScreen blocks dragging while
 * maximised. Clicking the icon label opens iconPopupMenu, and clicking the close label exits the
 * application.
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle;

/**
 * 示范APP布局:
 *
 * ---------------------- | TitlePanel | ----------------------- | UserPanel |
 * ---------------------- | CenterPanel | ----------------------- |
 * BottomPanel |
 */
public class AAFrame extends JFrame implements I18NListener {

	private static final long serialVersionUID = -7544504233705488380L;

	private AAFrame frame = null;
	private ImageIcon img = null;
	/**
	 * Each title-bar label shows its up image and switches to the over image while the pointer is
	 * on it.
	 */
	private ImageIcon closeButton_overIcon = new ImageIcon(UIConstants.class.getResource("4.png"));
	private ImageIcon closeButton_upIcon = new ImageIcon(UIConstants.class.getResource("2.png"));
	private ImageIcon style_overIcon = new ImageIcon(UIConstants.class.getResource("6.png"));
	private ImageIcon style_upIcon = new ImageIcon(UIConstants.class.getResource("5.png"));
	private ImageIcon minimize_overIcon = new ImageIcon(UIConstants.class.getResource("3.png"));
	private ImageIcon minimize_upIcon = new ImageIcon(UIConstants.class.getResource("1.png"));
	private ImageIcon set_overIcon = new ImageIcon(UIConstants.class.getResource("set2.png"));
	private ImageIcon set_upIcon = new ImageIcon(UIConstants.class.getResource("set1.png"));

	private IPanel mainPanel = null;
	/**
	 * 底部面板
	 */
	private IPanel bottomPanel = null;
	/**
	 * 顶部布局(整合标题栏和用户面板)
	 */
	private IPanel northPanel = null;
	/**
	 * 标题栏
	 */
	private IPanel titlePanel = null;
	/**
	 * 用户面板,用于放置用户可输入项目
	 */
	private IPanel userPanel = null;
	/**
	 * 主体面板,用于放置主要可见项目
	 */
	private IPanel centerPanel = null;
	
	public IPanel getNorthPanel() {
		return northPanel;
	}

	/**
	 * This and the other panel setters only replace the field; the panels laid out in
	 * initComponents stay on screen.
	 */
	public void setNorthPanel(IPanel northPanel) {
		this.northPanel = northPanel;
	}

	public IPanel getTitlePanel() {
		return titlePanel;
	}

	public void setTitlePanel(IPanel titlePanel) {
		this.titlePanel = titlePanel;
	}

	public IPanel getUserPanel() {
		return userPanel;
	}

	public void setUserPanel(IPanel userPanel) {
		this.userPanel = userPanel;
	}

	public IPanel getCenterPanel() {
		return centerPanel;
	}

	public void setCenterPanel(IPanel centerPanel) {
		this.centerPanel = centerPanel;
	}

	public IPanel getBottomPanel() {
		return bottomPanel;
	}

	public void setBottomPanel(IPanel bottomPanel) {
		this.bottomPanel = bottomPanel;
	}

	private ILabel icon;
	private ILabel title;
	private ILabel closeIcon;
	private ILabel styleIcon;
	private ILabel minimizeIcon;
	private ILabel setIcon;
	/**
	 * Created empty in initComponents; getIconPopupMenu exposes it, and triggerEvent shows it on
	 * clicks on the icon label.
	 */
	private JPopupMenu iconPopupMenu;
	private JLabel bgLabel;

	private Point loc = null;
	private Point pressPoint = null;
	private boolean isDragged = false;
	/**
	 * Set by the double-click toggle when maximising and cleared on restore or minimise; while it
	 * is set, dragging does nothing.
	 */
	private boolean isFullScreen = false;

	public AAFrame() {
		compList.add(this);
		frame = this;
		// Must come before initComponents, whose pack makes the frame displayable; Swing rejects
		// setUndecorated on a displayable window.
		this.setUndecorated(true);
		initComponents();
		// Installs the background label and its drag and double-click listeners before any real
		// image is given.
		setBackgroundImg(new ImageIcon());
		// A maximise or restore is applied by the window system after setExtendedState returns,
		// so the label follows each resize as it arrives.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				changeBGSize();
			}
		});
	}

	public ILabel getCloseIcon() {
		return closeIcon;
	}

	public ILabel getStyleIcon() {
		return styleIcon;
	}

	public ILabel getMinimizeIcon() {
		return minimizeIcon;
	}

	public ILabel getSetIcon() {
		return setIcon;
	}

	public void setSelfTitle(String text) {
		super.setTitle(text);
		title.setFont(new Font(null, Font.BOLD, 15));
		title.setForeground(Color.white);
		title.setText(text);
	}

	public void setSelfIconImage(Image image) {
		ImageIcon ico = new ImageIcon(image);
		// The title-bar copy is scaled to 24 by 24, while the window icon gets the unscaled image.
		ico.setImage(ico.getImage().getScaledInstance(24, 24, Image.SCALE_DEFAULT));
		icon.setIcon(ico);
		this.setIconImage(image);

	}

	/**
	 * Null while the frame holds only the empty icon its constructor sets, so dialogs fall back to
	 * UIConstants.BACKGROUND.
	 */
	public ImageIcon getBackgroundImg() {
		return img.getImage() != null ? img : null;
	}

	public void setBackgroundImg(ImageIcon img) {
		if (bgLabel != null)
			getLayeredPane().remove(bgLabel);
		this.img = img;
		// Same single-label replacement as in AADialog: the old label is removed, and the new one
		// paints the image stretched to the frame's size.
		bgLabel = new JLabel() {
			private static final long serialVersionUID = -8467444217505969382L;

			public void paint(Graphics g) {
				g.drawImage(img.getImage(), 0, 0, frame.getWidth(), frame.getHeight(), null);
			}
		};

		bgLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) {
					// Only an exact NORMAL state maximises; any other state, including a one-axis
					// maximise, restores to NORMAL.
					if (frame.getExtendedState() == JFrame.NORMAL) {
						frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
						isFullScreen = true;
					} else {
						frame.setExtendedState(JFrame.NORMAL);
						isFullScreen = false;
					}
					frame.changeBGSize();
				}
			}

			public void mousePressed(MouseEvent e) {
				pressPoint = new Point(e.getX(), e.getY());
				isDragged = true;
				frame.setCursor(new Cursor(Cursor.MOVE_CURSOR));
			}

			public void mouseReleased(MouseEvent e) {
				isDragged = false;
				frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		});

		bgLabel.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseDragged(MouseEvent e) {
				// Dragging is ignored while maximised; otherwise the move and the clamp near the
				// task bar work as in AADialog, so a top edge of 1050 on a 1080-pixel screen with
				// a 40-pixel inset becomes 1020.
				if (isDragged && !isFullScreen) {
					int xx = frame.getLocation().x + e.getX() - pressPoint.x;
					int yy = frame.getLocation().y + e.getY() - pressPoint.y;
					Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
					Insets screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(frame.getGraphicsConfiguration());
					int taskBarHeight = screenInsets.bottom;
					if (yy > (int) dimension.getHeight() - taskBarHeight)
						yy = (int) dimension.getHeight() - (taskBarHeight + 20);
					loc = new Point(xx, yy);
					frame.setLocation(loc);
				}
			}
		});
		// 注入监听后重新设置背景尺寸
		changeBGSize();

		// Lowest possible layer, under the content pane, which is made transparent so the
		// background shows.
		getLayeredPane().add(bgLabel, new Integer(Integer.MIN_VALUE));
		((JPanel) getContentPane()).setOpaque(false);
	}

	public void setSize(int width, int height) {
		super.setSize(width, height);
		changeBGSize();
	}

	private void changeBGSize() {
		// Guards against calls made before the self reference and the label exist.
		if (bgLabel != null && frame != null)
			bgLabel.setBounds(0, 0, frame.getWidth(), frame.getHeight());
	}

	public JPopupMenu getIconPopupMenu() {
		return iconPopupMenu;
	}

	private void triggerEvent(MouseEvent e) {
		// Opens at the click point inside the clicked label, for any mouse button and any click
		// count.
		if (iconPopupMenu != null)
			iconPopupMenu.show(e.getComponent(), e.getX(), e.getY());
	}

	@SuppressWarnings("unchecked")
	private void initComponents() {
		mainPanel = new IPanel();
		northPanel = new IPanel();
		titlePanel = new IPanel();
		userPanel = new IPanel();
		centerPanel = new IPanel();
		bottomPanel = new IPanel();
		icon = new ILabel();
		title = new ILabel();
		closeIcon = new ILabel();
		styleIcon = new ILabel();
		minimizeIcon = new ILabel();
		setIcon = new ILabel();
		iconPopupMenu = new JPopupMenu();

		closeIcon.setIcon(closeButton_upIcon);
		closeIcon.setToolTipText("关闭");
		styleIcon.setIcon(style_upIcon);
		styleIcon.setToolTipText("皮肤");
		minimizeIcon.setIcon(minimize_upIcon);
		minimizeIcon.setToolTipText("最小化");
		setIcon.setIcon(set_upIcon);
		setIcon.setToolTipText("设置");

		icon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				frame.triggerEvent(e);
			}
		});

		closeIcon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Ends the whole JVM, closing any open dialogs as well, not just this frame.
				System.exit(0);
			}

			public void mouseEntered(MouseEvent e) {
				closeIcon.setIcon(closeButton_overIcon);
			}

			public void mouseExited(MouseEvent e) {
				closeIcon.setIcon(closeButton_upIcon);
			}
		});

		styleIcon.addMouseListener(new MouseAdapter() {
			public void mouseEntered(MouseEvent e) {
				styleIcon.setIcon(style_overIcon);
			}

			public void mouseExited(MouseEvent e) {
				styleIcon.setIcon(style_upIcon);
			}
		});

		minimizeIcon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				frame.setExtendedState(JFrame.ICONIFIED);
				// Cleared so that dragging works once the window is shown again.
				isFullScreen = false;
			}

			public void mouseEntered(MouseEvent e) {
				minimizeIcon.setIcon(minimize_overIcon);
			}

			public void mouseExited(MouseEvent e) {
				minimizeIcon.setIcon(minimize_upIcon);
			}
		});

		setIcon.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
				setIcon.setIcon(set_overIcon);
			}

			public void mouseExited(MouseEvent e) {
				setIcon.setIcon(set_upIcon);
			}
		});

		getContentPane().setLayout(new BorderLayout());
		{
			// 构建标题
			northPanel.setLayout(new BorderLayout());
			setTitleLayout();
			northPanel.add(titlePanel, BorderLayout.NORTH);
			northPanel.add(userPanel, BorderLayout.CENTER);
		}
		// Starts with BORDER_COLOR; changeStyle later switches it to the main color.
		mainPanel.setBorder(BorderFactory.createLineBorder(UIConstants.BORDER_COLOR));
		mainPanel.setLayout(new BorderLayout());
		mainPanel.add(northPanel, BorderLayout.PAGE_START);
		mainPanel.add(centerPanel, BorderLayout.CENTER);
		mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		pack();
	}

	private void setTitleLayout() {
		// Horizontally this gives a container gap plus 10 pixels, the icon, the title, a gap
		// preferring 780 pixels that grows, then the set, style, minimise and close labels side by
		// side; that 780-pixel gap makes the packed frame at least that wide. Vertically all six
		// labels are centered in one row, with a stretchable gap below.
		GroupLayout titlePanelLayout = new GroupLayout(titlePanel);
		titlePanel.setLayout(titlePanelLayout);
		titlePanelLayout.setHorizontalGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(titlePanelLayout.createSequentialGroup().addContainerGap().addGap(10, 10, 10)
						.addComponent(icon).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(title)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 780, Short.MAX_VALUE)
						.addComponent(setIcon).addComponent(styleIcon).addComponent(minimizeIcon).addComponent(closeIcon)));

		titlePanelLayout.setVerticalGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(titlePanelLayout.createSequentialGroup()
						.addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(titlePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
										.addComponent(closeIcon).addComponent(minimizeIcon).addComponent(styleIcon)
										.addComponent(setIcon).addComponent(title).addComponent(icon)))
						.addContainerGap(0, Short.MAX_VALUE)));
	}

	public void changeStyle() {
		mainPanel.setBorder(BorderFactory.createLineBorder(UIConstants.getMainColor()));
	}
}
