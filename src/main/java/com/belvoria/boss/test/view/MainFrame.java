/*
 * Builds the main window of a Swing test tool: a tabbed centre with three test panels, a bottom
 * bar of labels, and popup items for the window icon. getNewInstance creates one frame under a
 * lock, stores it in the static frame field, passes it to the panels through setFrame, and shows
 * it. The anonymous listeners use that static field rather than the instance they were built on.
 * The panel fields are static and are assigned in initComponents, which the constructor runs
 * before anything else.
 */
package com.belvoria.boss.test.view;

import cn.com.dornelia.components.AAFrame;
import cn.com.dornelia.components.AAJMenuItem;
import cn.com.dornelia.components.AALabel;
import cn.com.dornelia.components.AATabbedPanel;
import cn.com.dornelia.components.UIConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class MainFrame extends AAFrame {

    private static final long serialVersionUID = -9199632004596098399L;

    /**
     * Written only by getNewInstance; the listeners below read it.
     */
    public static MainFrame frame = null;
    /**
     * Static panel fields are reassigned by each construction; setFrame reads them.
     */
    public static OverviewPanel overviewPanel;
    public static SecretKeyPanel secretKeyPanel;
    public static SignPanel signPanel;

    private AALabel copyRightLabel;
    private AALabel arrowLabel;
    private AALabel sysTimeLabel;
    private AATabbedPanel centerTabbedPanel;
    private AAJMenuItem minimizeItem;
    private AAJMenuItem closeItem;

    /**
     * Monitor that guards the create-once check in getNewInstance.
     */
    private static Integer lock = 1;

    public MainFrame() {
        initComponents();
        // Caps the 1280x920 target at the screen size, then trims 20 by 45; a 1366x768 screen
        // gives 1260x723.
        Dimension ds = Toolkit.getDefaultToolkit().getScreenSize();
        int width = 1280;
        int height = 920;
        if (ds.getWidth() < width) {
            width = (int) ds.getWidth();
        }
        if (ds.getHeight() < height) {
            height = (int) ds.getHeight();
        }
        this.setSize(width - 20, height - 45);
        this.setBackgroundImg(UIConstants.BACKGROUND);
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window only hides the frame; the process keeps running.
                frame.setVisible(false);
            }
        });
        this.getStyleIcon().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Puts the dialog 5 px from the click point, to the right and below it when the
                // dialog would not fit to the left or above. A click at x=100 with a 300-wide
                // dialog gives x=105; at x=800 it gives 495.
                SkinDialog dialog = new SkinDialog(frame, true);
                int x = 0, y = 0;
                int screenX = e.getXOnScreen();
                int screenY = e.getYOnScreen();
                if (screenX < dialog.getWidth()) {
                    x = screenX + 5;
                } else {
                    x = screenX - dialog.getWidth() - 5;
                }
                if (screenY < dialog.getHeight()) {
                    y = screenY + 5;
                } else {
                    y = screenY - dialog.getHeight() - 5;
                }
                dialog.setBounds(x, y, dialog.getWidth(), dialog.getHeight());
                dialog.setVisible(true);
            }
        });

        Image image = UIConstants
                .getImage(MainFrame.class.getResource("logo.gif"));
        // The logo is loaded from the same package as this class.
        setSelfIconImage(image);

        setSelfTitle("天秤统一接入Boss系统测试工具");
        this.setResizable(false);
        // Runs after setSize, so the window is centred at its final size.
        this.setLocationRelativeTo(null);

    }

    /**
     * The first call constructs, wires and shows the frame; later calls return the same instance.
     */
    public static MainFrame getNewInstance() {
        // 支持多线程
        synchronized (MainFrame.lock) {
            if (frame == null) {
                frame = new MainFrame();
                // Must come after construction, because the panels exist only once initComponents
                // has run.
                frame.setFrame(frame);
                frame.setVisible(true);
            }
            return frame;
        }
    }

    /**
     * The panels created in initComponents must already exist when this is called.
     */
    public void setFrame(AAFrame frame) {
        overviewPanel.setFrame(frame);
        secretKeyPanel.setFrame(frame);
        signPanel.setFrame(frame);
    }

    /**
     * The panels are created here, before setFrame can be called on them.
     */
    private void initComponents() {

        centerTabbedPanel = new AATabbedPanel();

        overviewPanel = new OverviewPanel();
        secretKeyPanel = new SecretKeyPanel();
        signPanel = new SignPanel();

        copyRightLabel = new AALabel();
        arrowLabel = new AALabel();

        sysTimeLabel = new AALabel();

        minimizeItem = new AAJMenuItem("最小华");
        closeItem = new AAJMenuItem("关闭");

        this.getIconPopupMenu().add(minimizeItem);
        this.getIconPopupMenu().add(closeItem);
        minimizeItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                frame.setExtendedState(JFrame.ICONIFIED);
            }
        });
        closeItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Exits the JVM at once, unlike closing the window, which only hides it.
                System.exit(0);
            }
        });

        this.getCloseIcon().addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // The title-bar close icon also ends the process.
                System.exit(0);
            }
        });

        // 交互测试页
        centerTabbedPanel.addTab("接口测试", overviewPanel);
        // 密钥生成测试页
        centerTabbedPanel.addTab("秘钥生成", secretKeyPanel);
        // 签名验证测试页
        centerTabbedPanel.addTab("签名验证", signPanel);

        // BorderLayout.CENTER makes the tabbed pane fill the whole centre panel.
        this.getCenterPanel().setLayout(new BorderLayout());
        this.getCenterPanel().add(centerTabbedPanel, BorderLayout.CENTER);

        copyRightLabel.setText("Copyright(c) 示例软件公司");
        copyRightLabel.setForeground(Color.white);
        sysTimeLabel.setText("需求或建议请联系：张三   更新时间：2016-11-14 20:33:30");
        sysTimeLabel.setForeground(Color.white);
        arrowLabel.setIcon(new ImageIcon(MainFrame.class
                .getResource("arrow.png")));

        // Runs after the labels get their text and icon, so the layout uses their real sizes.
        setBottomLayout();
    }

    private void setBottomLayout() {
        GroupLayout bottomPanelLayout = new GroupLayout(this.getBottomPanel());
        this.getBottomPanel().setLayout(bottomPanelLayout);
        bottomPanelLayout
                .setHorizontalGroup(bottomPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                bottomPanelLayout
                                        .createSequentialGroup()
                                        .addGap(10, 10, 10)
                                        .addComponent(copyRightLabel)
                                        .addContainerGap(30, Short.MAX_VALUE)
                                        .addComponent(sysTimeLabel).addGap(10, 10, 10)
                                        .addComponent(arrowLabel)));
        // Vertically, each element is placed on its own: both text labels get 5 px above and
        // below, and the arrow sits below a stretchable gap of at least 10 px.
        bottomPanelLayout
                .setVerticalGroup(bottomPanelLayout
                        .createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                bottomPanelLayout.createSequentialGroup()
                                        .addGap(5, 5, 5).addComponent(copyRightLabel)
                                        .addGap(5, 5, 5))
                        .addGroup(
                                bottomPanelLayout.createSequentialGroup()
                                        .addContainerGap(10, Short.MAX_VALUE)
                                        .addComponent(arrowLabel))
                        .addGroup(
                                bottomPanelLayout.createSequentialGroup()
                                        .addGap(5, 5, 5).addComponent(sysTimeLabel)
                                        .addGap(5, 5, 5)));
    }

    /**
     * Entry point; opens the window through the create-once factory.
     */
    public static void main(String args[]) {

        // 开启主界面
        getNewInstance();

    }

}
