/*
 * Lets the user pick a background skin from nine thumbnails laid out in a three-by-three grid. A
 * click on a thumbnail runs these steps in order: it replaces the shared UIConstants.BACKGROUND
 * icon, applies it to this dialog and to the owning frame, saves the name under "SkinName" through
 * ConfigRead, queues a changeStyle() call to every registered I18NListener, and then disposes the
 * dialog. The constructor reads the saved skin name before it builds the components. It then takes
 * its own background from the parent frame, or from the shared default.
 */
package com.belvoria.boss.test.view;

import cn.com.dornelia.components.AAButton;
import cn.com.dornelia.components.AADialog;
import cn.com.dornelia.components.AAFrame;
import cn.com.dornelia.components.AAPanel;
import cn.com.dornelia.components.I18NListener;
import cn.com.dornelia.components.IPanel;
import cn.com.dornelia.components.UIConstants;
import cn.com.dornelia.constants.ConfigRead;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;

/**
 * 设置皮肤
 */
public class SkinDialog extends AADialog {

	private static final long serialVersionUID = 5734701484213212067L;

	private AAButton cancelButton;
	private AAPanel centerPanel;
	private JLabel image1;
	private JLabel image2;
	private JLabel image3;
	private JLabel image4;
	private JLabel image5;
	private JLabel image6;
	private JLabel image7;
	private JLabel image8;
	private JLabel image9;
	private AAButton nextButton;
	private AAButton prevButton;
	private IPanel southPanel;
	/**
	 * Holds the resource name of the chosen full-size background. The constructor replaces this
	 * default with the saved setting, and each thumbnail click replaces it with that label's name.
	 */
	private String currentSkin = "background0.jpg";
    /**
     * Order matters here: a label's position in this list sets its name, so image1 maps to
     * background0.jpg and image9 maps to background8.jpg.
     */
    private List<JLabel> labelList = new ArrayList<JLabel>();
    /**
     * May be null when the dialog is opened without an owner; the click handler checks for that
     * before it updates the frame.
     */
    private AAFrame frame  = null;
    /**
     * Inside the anonymous listeners, "this" means the listener, so they use this field to reach
     * the dialog.
     */
    private SkinDialog dialog = null;
    
	public SkinDialog(AAFrame parent, boolean modal) {
		super(parent, modal);
		frame = parent;
		dialog = this;
		// Falls back to background0.jpg when no skin has been saved yet.
		this.currentSkin = ConfigRead.getConfig("SkinName", "background0.jpg");
		initComponents();
		
		//处理背景
		if(parent ==null ||(parent!=null&&parent.getBackgroundImg()==null)){
			this.setBackgroundImg(UIConstants.BACKGROUND);
		}else{
            this.setBackgroundImg(parent.getBackgroundImg());
		}
		
		this.setSelfTitle("设置皮肤");
		
	}

	private void initComponents() {

		centerPanel = new AAPanel();
		image1 = new JLabel();
		image2 = new JLabel();
		image3 = new JLabel();
		image4 = new JLabel();
		image5 = new JLabel();
		image6 = new JLabel();
		image7 = new JLabel();
		image8 = new JLabel();
		image9 = new JLabel();
		southPanel = new IPanel();
		cancelButton = new AAButton();
		nextButton = new AAButton();
		prevButton = new AAButton();
		
		labelList.add(image1);
		labelList.add(image2);
		labelList.add(image3);
		labelList.add(image4);
		labelList.add(image5);
		labelList.add(image6);
		labelList.add(image7);
		labelList.add(image8);
		labelList.add(image9);
		
		// Each label gets a white border, a name and one shared-shape listener. Example: index 4
		// is image5, which is named background4.jpg.
		for(int index=0;index<labelList.size();index++){
			final JLabel label = labelList.get(index);
			label.setBorder(BorderFactory.createLineBorder(Color.white));
			// The name is the full-size resource loaded on click, which is separate from the
			// bg<n>.jpg thumbnail shown in the label.
			label.setName("background"+index+".jpg");
			label.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(java.awt.event.MouseEvent e) {
						currentSkin = label.getName();
						// The static icon is replaced before the dialog and frame are updated, so
						// both receive the same new icon and later readers of
						// UIConstants.BACKGROUND see it too. getResource resolves the name
						// relative to UIConstants' package.
						UIConstants.BACKGROUND = new ImageIcon(UIConstants.class.getResource(label.getName())) ;
						dialog.setBackgroundImg(UIConstants.BACKGROUND);
						if (frame != null) {
							frame.setBackgroundImg(UIConstants.BACKGROUND);
						}
						// The choice is saved so that the next dialog built here, which reads
						// "SkinName" in its constructor, starts from this skin.
						ConfigRead.setConfig("SkinName", currentSkin);
						// Only queues the notification (see doChangeStyle), so dispose() runs
						// before any listener has restyled.
						doChangeStyle();
						dispose();
					}
					public void mouseEntered(MouseEvent e) {
						label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
						// The hover border uses the shared highlight color; mouseExited restores
						// the white border set when the label was created.
						label.setBorder(BorderFactory.createLineBorder(UIConstants.IMG_BORDER_COLOR));
					}

					@Override
					public void mouseExited(MouseEvent e) {
						label.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						label.setBorder(BorderFactory.createLineBorder(Color.white));
					}
                });
		}

		setDefaultCloseOperation(AADialog.DISPOSE_ON_CLOSE);

		// The nine thumbnails load bg0.jpg to bg8.jpg, in the same order as the background<n>.jpg
		// names.
		image1.setIcon(new ImageIcon(UIConstants.class.getResource("bg0.jpg"))); 
		image2.setIcon(new ImageIcon(UIConstants.class.getResource("bg1.jpg"))); 
		image3.setIcon(new ImageIcon(UIConstants.class.getResource("bg2.jpg"))); 
		image4.setIcon(new ImageIcon(UIConstants.class.getResource("bg3.jpg"))); 
		image5.setIcon(new ImageIcon(UIConstants.class.getResource("bg4.jpg"))); 
		image6.setIcon(new ImageIcon(UIConstants.class.getResource("bg5.jpg"))); 
		image7.setIcon(new ImageIcon(UIConstants.class.getResource("bg6.jpg"))); 
		image8.setIcon(new ImageIcon(UIConstants.class.getResource("bg7.jpg"))); 
		image9.setIcon(new ImageIcon(UIConstants.class.getResource("bg8.jpg")));  

		getCenterPanel().setLayout(new BorderLayout());

		// GroupLayout needs every component in both the horizontal and the vertical group. Columns
		// and rows together give this grid: row one is image1, image2, image3; row two is image9,
		// image5, image6; row three is image7, image8, image4.
		GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
		centerPanel.setLayout(centerPanelLayout);
		centerPanelLayout
				.setHorizontalGroup(centerPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								centerPanelLayout
										.createSequentialGroup()
										.addGap(5, 5, 5)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(image1)
														.addComponent(image9)
														.addComponent(image7))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(image2)
														.addComponent(image5)
														.addComponent(image8))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.LEADING)
														.addComponent(image3)
														.addComponent(image6)
														.addComponent(image4))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));
		// Each row is centered vertically, so thumbnails of different heights line up on their
		// middles.
		centerPanelLayout
				.setVerticalGroup(centerPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								centerPanelLayout
										.createSequentialGroup()
										.addGap(5, 5, 5)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(image1)
														.addComponent(image2)
														.addComponent(image3))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(image9)
														.addComponent(image5)
														.addComponent(image6))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												centerPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.CENTER)
														.addComponent(image7)
														.addComponent(image8)
														.addComponent(image4))
										.addContainerGap()));

		// The center panel was switched to BorderLayout above, so the grid fills the center and
		// the buttons can take the south edge.
		getCenterPanel().add(centerPanel, BorderLayout.CENTER);

		cancelButton.setText("关闭");
		cancelButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// Closes without touching currentSkin, the shared icon or the saved setting.
				dispose();
			}
		});

		nextButton.setText("下一页");
		nextButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//TODO 查看更多 暂时作为预留
			}
		});
		
		prevButton.setText("上一页");
		prevButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				//TODO 上一页 暂时作为预留
			}
		});

		GroupLayout southPanelLayout = new GroupLayout(southPanel);
		southPanel.setLayout(southPanelLayout);
		// The leading container gap is at least 197 and can grow without limit, which pushes the
		// three buttons to the right edge in prev, next, close order.
		southPanelLayout
				.setHorizontalGroup(southPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								GroupLayout.Alignment.TRAILING,
								southPanelLayout
										.createSequentialGroup()
										.addContainerGap(
												197,
												Short.MAX_VALUE)
										.addComponent(prevButton)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(nextButton)
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(cancelButton)
										.addContainerGap()));

		// Baseline alignment keeps the three button labels on one text line.
		southPanelLayout
				.setVerticalGroup(southPanelLayout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(
								southPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												southPanelLayout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																cancelButton)
														.addComponent(
																nextButton)
														.addComponent(prevButton))
										.addContainerGap()));

		getCenterPanel().add(southPanel, BorderLayout.SOUTH);
		// Sizing runs only after both panels are added, so the window fits the grid plus the
		// button row.
		pack();
		
	}
	/**
	 * 切换皮肤
	 */
	public void doChangeStyle(){
		// Listeners are notified later on the event thread, so the click handler reaches dispose()
		// without waiting for every changeStyle() call to finish.
		SwingUtilities.invokeLater(new Runnable(){
			@Override
			public void run() {
				// The loop walks a copy of compList, so changeStyle() calls that add or remove
				// listeners don't alter the collection being iterated. Null entries are skipped.
				List<I18NListener> lis = new ArrayList<I18NListener>();
				lis.addAll(I18NListener.compList);
				for (I18NListener obj : lis) {
					if(obj!=null){
						obj.changeStyle();
					}
				}
			}
		});
	}
}
