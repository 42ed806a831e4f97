/*
 * A Swing form collects an alias, a password and four naming fields, then runs the JDK keytool to
 * create an RSA key pair in a keystore file. It reads that file back and shows both keys as
 * single-line Base64 text. Each key can be copied to the system clipboard. The generate button
 * runs exePrivateKey, which fills copyPriString and copyPubString; the copy buttons only read
 * those two fields. The inputs are loaded from ConfigRead when the panel is built and written back
 * after each successful generation, so the next session starts with the last values used.
 */
package com.belvoria.boss.test.view;

import cn.com.dornelia.components.AAButton;
import cn.com.dornelia.components.AAFrame;
import cn.com.dornelia.components.AALabel;
import cn.com.dornelia.components.AANoBorderScrollPanel;
import cn.com.dornelia.components.AAPanel;
import cn.com.dornelia.components.AATextArea;
import cn.com.dornelia.components.AATextField;
import cn.com.dornelia.components.DisplayMessage;
import cn.com.dornelia.constants.ConfigRead;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Base64;

/**
 * 密钥配置-面板
 */
public class SecretKeyPanel extends AAPanel {
	
	private static final long serialVersionUID = 3417764263159689397L;

	public AAFrame frame; // 弹出panel的容器
	
    private AAPanel leftPanel; // 左面板
    private AANoBorderScrollPanel leftScrPanel; // 左面板的滚动条
    private AALabel aliasLabel; // 别名
    private AALabel pwdLabel; // 密码
    private AALabel companyLabel; // 公司名称
    private AALabel provinceLabel; // 所在省份
    private AALabel cityLabel; // 所在城市
    private AALabel projectLabel; // 项目
    private AALabel publicKeyLabel; // 公钥
    private AALabel privateKeyLabel; // 私钥
    private AATextField aliasField; // 别名输入框
    private AATextField pwdField; // 密码
    private AATextField companyField; // 公司名称
    private AATextField provinceField; // 所在省份
    private AATextField cityField; // 所在城市
    private AATextField projectField; // 项目
    private AANoBorderScrollPanel privateKeyScrPanel; // 私钥的滚动条
    private AATextArea privateKeyField; // 私钥展示
    private AANoBorderScrollPanel publicKeyScrPanel;
    private AATextArea publicKeyField; // 公钥展示
    private AAButton generateButton; // 生成按钮
    private AAButton copyPubKeyButton; // 拷贝公钥
    private AAButton copyPriKeyButton; // 拷贝私钥
    
    /**
     * Hold the last generated keys as the same unbroken Base64 text shown in the text areas. They
     * stay null until exePrivateKey finishes, and the copy buttons refuse to act while they are
     * null or empty.
     */
    public String copyPubString;
    public String copyPriString;

    /**
     * initComponents must run first, because initValue writes into the text fields it creates. In
     * the other order the first setText would throw a NullPointerException, which initValue
     * catches and prints, leaving every field empty.
     */
    public SecretKeyPanel() {
        initComponents();
        
        initValue();
    }
    
    /**
     * Each field gets its stored value, or the built-in default when ConfigRead has none. The keys
     * match the ones saveConfig writes. If one lookup throws, the fields after it stay empty and
     * only a stack trace is printed.
     */
    private void initValue() {
    	try {
    		aliasField.setText(ConfigRead.getConfig("aliasLabel", "demoproject"));
    		pwdField.setText(ConfigRead.getConfig("pwdLabel", "123456"));
    		companyField.setText(ConfigRead.getConfig("companyLabel", "examplecorp"));
    		provinceField.setText(ConfigRead.getConfig("provinceLabel", "GuangDong"));
    		cityField.setText(ConfigRead.getConfig("cityLabel", "ShenZhen"));
    		projectField.setText(ConfigRead.getConfig("projectLabel", "demoproject"));

    	}catch( Exception ex ){
    		ex.printStackTrace();
    	}
    } 
    
    public void setFrame(AAFrame frame) {
    	this.frame = frame;
    }
    
    private void initComponents() {

        leftPanel = new AAPanel();
        leftScrPanel = new AANoBorderScrollPanel();
        aliasLabel = new AALabel("别名（英文）：");
        pwdLabel = new AALabel("密码（英文）：");
        companyLabel =  new AALabel("公司名称（英文）：");
        provinceLabel =  new AALabel("所在省份（英文）：");
        cityLabel =  new AALabel("所在城市（英文）：");
        projectLabel =  new AALabel("项目名称（英文）：");
        privateKeyLabel =  new AALabel("私钥：");
        publicKeyLabel =  new AALabel("公钥：");
        aliasField = new AATextField();
        pwdField = new AATextField();
        companyField =  new AATextField();
        provinceField =  new AATextField();
        cityField =  new AATextField();
        projectField =  new AATextField();
        privateKeyScrPanel = new AANoBorderScrollPanel();
        // The private key area gets 13 rows and the public key area 8, because an encoded RSA
        // private key is several times longer than its public key.
        privateKeyField = new AATextArea(13, 150);
        privateKeyField.setTabSize(4);
        privateKeyField.setEditable(false); // 文本区不可编辑
        privateKeyField.setLineWrap(true); // 设置文本自动换行
        privateKeyField.setWrapStyleWord(true); // 设置文本域不在单词间断行
        publicKeyScrPanel = new AANoBorderScrollPanel();
        publicKeyField = new AATextArea(8, 150);
        publicKeyField.setTabSize(4);
        publicKeyField.setEditable(false); // 文本区不可编辑
        publicKeyField.setLineWrap(true); // 设置文本自动换行
        publicKeyField.setWrapStyleWord(true); // 设置文本域不在单词间断行
        generateButton =new AAButton("生成私钥和公钥");
        copyPubKeyButton =new AAButton("复制公钥");
        copyPriKeyButton =new AAButton("复制私钥");

        // Any failure in exePrivateKey, including the keytool error line it throws, is written
        // into the private key area instead of a dialog.
        generateButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					exePrivateKey();
				} catch (Exception e1) {
					privateKeyField.setText("发生异常了，原因是："+e1.toString());
					e1.printStackTrace();
				}
			}
		});
        
        copyPubKeyButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					// This guard stops a copy before any key has been generated.
					if(null==copyPubString||"".equals(copyPubString)) {
						DisplayMessage.showErrorDialog("请先生成公钥！");
						return;
					}
					Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
					Transferable tText = new StringSelection(copyPubString);
			        // Passing no owner means the panel gets no notice when another program later
			        // replaces the clipboard contents.
			        clip.setContents(tText, null);
				} catch (Exception e1) {
					// Errors from either copy button are reported in the private key area, so that
					// area is the single place where messages appear.
					privateKeyField.setText("发生异常了，原因是："+e1.toString());
					e1.printStackTrace();
				}
			}
		});
        
        copyPriKeyButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					if(null==copyPriString||"".equals(copyPriString)) {
						DisplayMessage.showErrorDialog("请先生成私钥！");
						return;
					}
					Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
					Transferable tText = new StringSelection(copyPriString);
			        clip.setContents(tText, null);
				} catch (Exception e1) {
					privateKeyField.setText("发生异常了，原因是："+e1.toString());
					e1.printStackTrace();
				}
			}
		});

        // The whole form sits in the centre of a BorderLayout inside leftScrPanel, so it scrolls
        // as one block when the window is smaller than the 900-pixel key areas.
        setLayout(new java.awt.BorderLayout());

        // left panel
        privateKeyScrPanel.setViewportView(privateKeyField);
        publicKeyScrPanel.setViewportView(publicKeyField);
        
        // Horizontally there are two columns after a 50-pixel margin: labels aligned to their
        // right edge, then fields aligned to their left. Text fields are fixed at 300 pixels and
        // the key areas at 900.
        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(aliasLabel)
                    .addComponent(pwdLabel)
                    .addComponent(companyLabel)
                    .addComponent(provinceLabel)
                    .addComponent(cityLabel)
                    .addComponent(projectLabel)
                    .addComponent(privateKeyLabel)
                    .addComponent(publicKeyLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(aliasField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(pwdField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(companyField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(provinceField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(projectField, javax.swing.GroupLayout.PREFERRED_SIZE, 300, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(generateButton)
                    .addComponent(privateKeyScrPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 900, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(copyPriKeyButton)
                    .addComponent(publicKeyScrPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 900, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(copyPubKeyButton))
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Vertically each row is a CENTER-aligned parallel group, so a label lines up with the
        // middle of its field. The -1 size lets each field keep its own preferred height.
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(aliasLabel)
                    .addComponent(aliasField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(pwdLabel)
                    .addComponent(pwdField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(companyLabel)
                    .addComponent(companyField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(provinceLabel)
                    .addComponent(provinceField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cityLabel)
                    .addComponent(cityField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(projectLabel)
                    .addComponent(projectField, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(generateButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(privateKeyLabel)
                    .addComponent(privateKeyScrPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(copyPriKeyButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(publicKeyLabel)
                    .addComponent(publicKeyScrPanel, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(copyPubKeyButton)
                .addContainerGap(10, Short.MAX_VALUE))
        );
        // Only the scroll pane is added to this panel; leftPanel is reached through its viewport.
        leftScrPanel.setViewportView(leftPanel);

        add(leftScrPanel, java.awt.BorderLayout.CENTER);
    }
    
	/**
	 * getKey returns a private key only for a key entry that the password unlocks. Any other kind
	 * of entry, or an alias the store lacks (getKey gives null), makes this return null. The
	 * public half is taken from the certificate stored under the same alias.
	 */
	public KeyPair getKeyPair(KeyStore keystore, String alias, char[] password) throws Exception {
    	  // 获取密钥对
    	  Key key = keystore.getKey(alias, password);
    	  if( key instanceof PrivateKey ) {
    		  Certificate   cert  = keystore.getCertificate(alias);
	          PublicKey pubKey = cert.getPublicKey();
    	    return new KeyPair(pubKey,(PrivateKey)key);
    	  }
    	  return null;
    }
    
	/**
	 * Validation runs first, then keytool creates the keystore file, then the file is loaded and
	 * both keys are encoded. The results go into the copy fields and text areas, and only after
	 * all of that are the inputs saved. Any exception leaves earlier keys and saved settings as
	 * they were.
	 */
	public void exePrivateKey() throws Exception {
    	
    	String alias = aliasField.getText(); // 别名
    	String pwd = pwdField.getText(); // 密码
    	String company = companyField.getText(); // 公司名称
    	String province = provinceField.getText(); // 省份
    	String city = cityField.getText(); // 城市
    	String project = projectField.getText(); // 项目
    	
    	// The checks run in form order, so only the first empty field is reported, and keytool
    	// never runs while any field is blank.
    	if( null==alias||"".equals(alias) ) {
    		DisplayMessage.showErrorDialog("别名不能为空！");
    		return;
    	}
    	if( null==pwd||"".equals(pwd) ) {
    		DisplayMessage.showErrorDialog("密码不能为空！");
    		return;
    	}
    	if( null==company||"".equals(company) ) {
    		DisplayMessage.showErrorDialog("公司名称不能为空！");
    		return;
    	}
    	if( null==province||"".equals(province) ) {
    		DisplayMessage.showErrorDialog("省份不能为空！");
    		return;
    	}
    	if( null==city||"".equals(city) ) {
    		DisplayMessage.showErrorDialog("城市不能为空！");
    		return;
    	}
    	if( null==project||"".equals(project) ) {
    		DisplayMessage.showErrorDialog("项目名不能为空！");
    		return;
    	}
    	// 密钥文件
    	String keystoreFile = System.getProperty("user.dir") + File.separator +project+ ".keystore";
    	// 每个参数单独传递，输入内容不会被拆分成额外的keytool参数
    	String[] command = { "keytool", "-genkey", "-v", "-alias", alias, "-keypass", pwd, "-keyalg", "RSA", "-keysize", "1024", "-validity", "3650", "-keystore", keystoreFile, "-storepass", pwd, "-dname", "CN=(localhost), OU=(" + company + "), O=("+project+"), L=("+city+"), ST=("+province+"), C=(CN)" };
		// The command asks keytool for a 1024-bit RSA key valid for 3650 days. The same password
		// protects both the key and the store. The distinguished name wraps each value in
		// parentheses and fixes CN to localhost and C to CN. The file is named after the project
		// in the working directory, so project "demo" gives <user.dir>/demo.keystore, and repeated
		// runs with one project add to that same file.
		Process process = Runtime.getRuntime().exec(command);
		// The keystore is read only once keytool has ended. keytool prints its error on standard
		// output, so a failure, such as an alias the keystore already holds, shows that line.
		String output = new String(process.getInputStream().readAllBytes());
		// waitFor blocks until keytool exits. A non-zero exit becomes an exception carrying the
		// first output line. If keytool printed nothing, split still returns one empty element, so
		// the message is empty rather than an index error.
		if (process.waitFor() != 0)
			throw new Exception(output.split("\\R")[0]);
		
		// The store is opened as JKS with the password that was passed as -storepass.
		KeyStore keystore = KeyStore.getInstance("JKS");
	    Base64.Encoder encoder = Base64.getMimeEncoder();
		// try-with-resources closes the file even when load throws, for example on a wrong
		// password.
		try (FileInputStream in = new FileInputStream(keystoreFile)) {
			keystore.load(in, pwd.toCharArray());
		}
		// The key password is the same text as the store password, since keytool got pwd for both
		// -keypass and -storepass.
		KeyPair keyPair = getKeyPair(keystore, alias, pwd.toCharArray());
		
		PrivateKey privateKey = keyPair.getPrivate();
		// getEncoded gives the standard binary form of each key: PKCS#8 for the private key and
		// X.509 SubjectPublicKeyInfo for the public key. Base64 turns those bytes into printable
		// text.
		String privateKeyStr = encoder.encodeToString(privateKey.getEncoded());
		PublicKey publicKey = keyPair.getPublic();
		String publicKeyStr = encoder.encodeToString(publicKey.getEncoded());
		
		// The MIME encoder breaks its output into lines of 76 characters. Removing the breaks leaves
		// one unbroken string, so a 216-character key shown as lines of 76, 76 and 64 becomes a
		// single line for the text area and the clipboard.
		privateKeyStr=privateKeyStr.replaceAll("[\\t\\n\\r]","");
		// The copy field and the text area receive the same string, so what is copied is exactly
		// what is shown.
		copyPriString = privateKeyStr;
		privateKeyField.setText(privateKeyStr);
		
		publicKeyStr=publicKeyStr.replaceAll("[\\t\\n\\r]","");
		copyPubString = publicKeyStr;
		publicKeyField.setText(publicKeyStr);
		
		// Settings are saved only on this success path. A failed validation or keytool run keeps
		// the previously stored values.
		saveConfig();
    }
    
    /**
     * The same six keys that initValue reads are written, including the password text. If one
     * write throws, the later keys are left unsaved and the error is only printed.
     */
    private void saveConfig() {
    	try {
    		ConfigRead.setConfig("aliasLabel",aliasField.getText());
    		ConfigRead.setConfig("pwdLabel",pwdField.getText());
    		ConfigRead.setConfig("companyLabel",companyField.getText());
    		ConfigRead.setConfig("provinceLabel",provinceField.getText());
    		ConfigRead.setConfig("cityLabel",cityField.getText());
    		ConfigRead.setConfig("projectLabel",projectField.getText());

    	}catch( Exception ex ){
    		ex.printStackTrace();
    	}
    }
    
}
