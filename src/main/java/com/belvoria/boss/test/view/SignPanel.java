/*
 * Provides a Swing form that signs a request header and checks a signature against it. The
 * constructor runs initComponents to build and lay out the labelled fields and two buttons, then
 * initValue to fill the fields from ConfigRead, falling back to built-in defaults. The sign button
 * calls exeSign, which checks the inputs, builds a JSON header from six of them and puts the
 * signature from RSA.sign into the shared text area. The verify button calls verify, which
 * rebuilds the same JSON and checks the text area's content with RSA.verify. A successful check
 * stores every field through saveConfig, under the same keys initValue reads.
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

import com.alibaba.fastjson.JSONObject;
import com.belvoria.boss.test.EncryptUtil;
import com.belvoria.boss.test.RSA;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

/**
 * 请求签名响应验签
 */
public class SignPanel extends AAPanel{

	private static final long serialVersionUID = 3417764263159689397L;

	public AAFrame frame;

	/**
	 * Holds every label, field and button under one GroupLayout, and is itself shown through
	 * mainScrPanel.
	 */
	private AAPanel mainPanel;
	
	private AANoBorderScrollPanel mainScrPanel;

	private AALabel orgCodeLabel;
	private AALabel transNoLabel;
	private AALabel transDateLabel;
	private AALabel userNameLabel;
	private AALabel userPasswordLabel;
	private AALabel functionCodeLabel;
	private AALabel publicKeyLabel;
	private AALabel privateKeyLabel;
	private AALabel sendContentLabel;
	
	private AATextField orgCodeField;
	private AATextField transNoField;
	private AATextField transDateField;
	private AATextField userNameField;
	private AATextField userPasswordField;
	private AATextField functionCodeField;
	private AATextField publicKeyField;
	private AATextField privateKeyField;
	private AANoBorderScrollPanel sendContentScrPanel;
	/**
	 * Both actions share this area: exeSign writes the signature here and verify reads it back as
	 * the value to check. Either button's handler overwrites it with the exception text when its
	 * action throws.
	 */
	private AATextArea sendContentField;

	private AAButton exeButton;
	private AAButton verifyButton;
	
    /**
     * The order matters because initValue calls setText on fields that only exist after
     * initComponents. Run the other way round, the first setText would throw a
     * NullPointerException, which initValue's catch swallows, leaving every field empty.
     */
    public SignPanel() {
    	initComponents();
    	initValue();
    }
    
    /**
     * Each field is read under a "Sing_" key with a fallback default, and the keys must match the
     * ones saveConfig writes. If any call throws, the fields after it stay unfilled and only the
     * stack trace is printed. Both key fields default to empty, so each action stops at its
     * empty-key dialog until a key is entered or was saved by an earlier successful check.
     */
    private void initValue() {
		try {
			orgCodeField.setText(ConfigRead.getConfig("Sing_orgCodeLabel", "200002"));
			transNoField.setText(ConfigRead.getConfig("Sing_transNoLabel", "TN1000001"));
			transDateField.setText(ConfigRead.getConfig("Sing_transDateLabel", "2016-11-10 20:01:30"));
			userNameField.setText(ConfigRead.getConfig("Sing_userNameLabel", "test"));
			userPasswordField.setText(ConfigRead.getConfig("Sing_userPasswordLabel", "123456"));
			functionCodeField.setText(ConfigRead.getConfig("Sing_functionCodeLabel", "QDP_100121"));
			publicKeyField.setText(ConfigRead.getConfig("Sing_publicKeyLabel", ""));
			privateKeyField.setText(ConfigRead.getConfig("Sing_privateKeyLabel", ""));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
    }
    
    

	public void setFrame(AAFrame frame) {
		this.frame = frame;
	}

    
    private void initComponents() {
        mainPanel = new AAPanel();
        mainScrPanel = new AANoBorderScrollPanel();
		

        orgCodeLabel = new AALabel("机构代码：");
        transNoLabel = new AALabel("交易流水号：");
        transDateLabel = new AALabel("交易时间：");
        userNameLabel = new AALabel("用户名：");
        userPasswordLabel = new AALabel("密码：");
        functionCodeLabel = new AALabel("功能号：");
        // The private key pair is created before the public one, and both layout groups also list
        // the private key row first, so it appears above the public key row.
        privateKeyLabel = new AALabel("客户端私钥：");
        publicKeyLabel = new AALabel("客户端公钥：");
        sendContentLabel = new AALabel("签名内容：");
        
        orgCodeField = new  AATextField();
        transNoField = new AATextField();
        transDateField = new AATextField();
        userNameField = new AATextField();
        userPasswordField = new AATextField();
        functionCodeField = new AATextField ();
        privateKeyField = new AATextField();
        publicKeyField = new AATextField();
        sendContentScrPanel = new AANoBorderScrollPanel();
        sendContentField = new AATextArea(8,150);
        sendContentField.setTabSize(4);
        sendContentField.setLineWrap(true);
        sendContentField.setWrapStyleWord(true);

        exeButton = new AAButton("生成签名");
        verifyButton = new AAButton("验签");
        
        // Any exception from exeSign, such as one raised inside RSA.sign, is shown in the text
        // area in place of its content and also printed. The verify handler below does the same.
        exeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				try {
					exeSign();
				} catch (Exception ex) {
					sendContentField.setText("发生异常了，原因是："+ex.toString());
					ex.printStackTrace();
				}
			}
		});
        
        verifyButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		try {
        			verify();
        		} catch (Exception ex) {
        			sendContentField.setText("发生异常了，原因是："+ex.toString());
        			ex.printStackTrace();
        		}
        	}
        });
        
        setLayout(new BorderLayout());

        // The text area is placed inside its scroll panel here, and the layout adds the scroll
        // panel rather than the area itself.
        sendContentScrPanel.setViewportView(sendContentField);

        // Horizontally the form is two columns after a 50-pixel left gap. Labels are right-aligned
        // so their colons line up, and fields, buttons and the scroll panel share a left-aligned
        // second column. Text fields are fixed at 300 pixels wide and the signature area at 900.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(50, 50, 50)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                	.addComponent(orgCodeLabel)
                    .addComponent(transNoLabel)
                    .addComponent(transDateLabel)
                    .addComponent(userNameLabel)
                    .addComponent(userPasswordLabel)
					.addComponent(functionCodeLabel)
					.addComponent(privateKeyLabel)
					.addComponent(publicKeyLabel)
					.addComponent(sendContentLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(orgCodeField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(transNoField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(transDateField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(userNameField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(userPasswordField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(functionCodeField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(privateKeyField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(publicKeyField, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                    .addComponent(exeButton)
                    .addComponent(sendContentScrPanel, GroupLayout.PREFERRED_SIZE, 900, GroupLayout.PREFERRED_SIZE)
                    .addComponent(verifyButton)
                    )
                .addContainerGap(30, Short.MAX_VALUE))
        );
        // Vertically each label sits centred beside its component in its own row, with
        // unrelated-component spacing between rows. The two key fields are fixed at 20 pixels
        // high, the sign button sits above the signature row and the verify button below it.
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(10, 10, 10)
                    
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(orgCodeLabel)
                        .addComponent(orgCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(transNoLabel)
                        .addComponent(transNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(transDateLabel)
                        .addComponent(transDateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                   .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(userNameLabel)
                        .addComponent(userNameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(userPasswordLabel)
                        .addComponent(userPasswordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(functionCodeLabel)
                        .addComponent(functionCodeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(privateKeyLabel)
                        .addComponent(privateKeyField, 20, 20, 20))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(publicKeyLabel)
                        .addComponent(publicKeyField, 20, 20, 20))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(exeButton )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                        .addComponent(sendContentLabel)
                        .addComponent(sendContentScrPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(verifyButton )
                    .addContainerGap(10, Short.MAX_VALUE))
        );
        // The whole form goes into a scroll panel in the centre of this panel's BorderLayout, so
        // it can be scrolled when the window is smaller than the form.
        mainScrPanel.setViewportView(mainPanel);
        
        add(mainScrPanel, BorderLayout.CENTER);
    }
    
	/** 生成签名 */
    public void exeSign() throws Exception{
    	// Each required field is checked in turn, and the first empty one shows a single error
    	// dialog and ends the method with nothing signed. Only the exact empty string is rejected,
    	// so a field holding just spaces passes. The public key is not needed here.
    	String orgCode = orgCodeField.getText();
    	if(orgCode == null || "".equals(orgCode)){
    		DisplayMessage.showErrorDialog("机构代码不能为空！");
    		return;
    	}

    	String transNo = transNoField.getText();
    	if(transNo == null || "".equals(transNo)){
    		DisplayMessage.showErrorDialog("交易流水号不能为空！");
    		return;
    	}

    	String transDate = transDateField.getText();
    	if(transDate == null || "".equals(transDate)){
    		DisplayMessage.showErrorDialog("交易时间不能为空！");
    		return;
    	}

    	String userName = userNameField.getText();
    	if(userName == null || "".equals(userName)){
    		DisplayMessage.showErrorDialog("用户名不能为空！");
    		return;
    	}
    	
    	String userPassword = userPasswordField.getText();
    	if(userPassword == null || "".equals(userPassword)){
    		DisplayMessage.showErrorDialog("密码不能为空！");
    		return;
    	}
    	
    	String functionCode = functionCodeField.getText();
    	if(functionCode == null || "".equals(functionCode)){
    		DisplayMessage.showErrorDialog("功能号不能为空！");
    		return;
    	}
    	
    	String privateKey = privateKeyField.getText();
    	if(privateKey == null || "".equals(privateKey)){
    		DisplayMessage.showErrorDialog("客户端私钥不能为空！");
    		return;
    	}
    	
    	// The header holds exactly six entries, with the password replaced by the result of
    	// EncryptUtil.md5 rather than the typed text. verify builds the same map in the same way.
    	// Any key, value or transform added to one method but not the other makes the two JSON
    	// strings differ, and verification then fails.
    	Map<String,Object> header = new HashMap<String, Object>();
		header.put("orgCode", orgCode);
		header.put("transNo", transNo);
		header.put("transDate", transDate);
		header.put("userName", userName);
		header.put("userPassword", EncryptUtil.md5(userPassword));
		header.put("functionCode", functionCode);
		String headerStr = JSONObject.toJSONString(header);
		// The private key is passed exactly as typed. Only the public key and the signature get
		// line breaks removed, in verify.
		String sigValue = RSA.sign(headerStr, privateKey);
		// Tabs, carriage returns and newlines are removed so the signature appears as one unbroken
		// line; for example "AB\r\nCD" becomes "ABCD".
		sigValue = sigValue.replaceAll("[\\t\\n\\r]", "");
		sendContentField.setText(sigValue);
    }
    
    /** 验签 */
    public void verify() throws Exception {
    	// Validation follows the same first-empty-field-wins rule as exeSign. Here the public key
    	// and the text area's content are required instead of the private key.
    	String orgCode = orgCodeField.getText();
    	if(orgCode == null || "".equals(orgCode)){
    		DisplayMessage.showErrorDialog("机构代码不能为空！");
    		return;
    	}
    	
    	String transNo = transNoField.getText();
    	if(transNo == null || "".equals(transNo)){
    		DisplayMessage.showErrorDialog("交易流水号不能为空！");
    		return;
    	}
    	
    	String transDate = transDateField.getText();
    	if(transDate == null || "".equals(transDate)){
    		DisplayMessage.showErrorDialog("交易时间不能为空！");
    		return;
    	}
    	
    	String userName = userNameField.getText();
    	if(userName == null || "".equals(userName)){
    		DisplayMessage.showErrorDialog("用户名不能为空！");
    		return;
    	}
    	
    	String userPassword = userPasswordField.getText();
    	if(userPassword == null || "".equals(userPassword)){
    		DisplayMessage.showErrorDialog("密码不能为空！");
    		return;
    	}
    	
    	String functionCode = functionCodeField.getText();
    	if(functionCode == null || "".equals(functionCode)){
    		DisplayMessage.showErrorDialog("功能号不能为空！");
    		return;
    	}
    	
    	String publicKey = publicKeyField.getText();
    	if(publicKey == null || "".equals(publicKey)){
    		DisplayMessage.showErrorDialog("客户端公钥不能为空！");
    		return;
    	}

    	String signatureValue = sendContentField.getText();
    	if(signatureValue == null || "".equals(signatureValue)){
    		DisplayMessage.showErrorDialog("需要验签的内容不能为空！");
    		return;
    	}
    	
		// This rebuilds the exact header exeSign signs. Because no signing time or nonce goes into
		// it, the same field values always produce the same JSON, so a signature made earlier
		// still checks as long as no field has changed.
		Map<String,Object> header = new HashMap<String, Object>();
		header.put("orgCode", orgCode);
		header.put("transNo", transNo);
		header.put("transDate", transDate);
		header.put("userName", userName);
		header.put("userPassword", EncryptUtil.md5(userPassword));
		header.put("functionCode", functionCode);

		String headerStr = JSONObject.toJSONString(header);
		// Line breaks are stripped again because the text area may hold pasted text. A signature
		// or key copied with wrapped lines therefore checks the same as its one-line form. Spaces
		// are not removed.
		signatureValue = signatureValue.replaceAll("[\\t\\n\\r]", "");
		publicKey = publicKey.replaceAll("[\\t\\n\\r]", "");
		// The result depends on all six header values, the signature text and the public key.
		// Editing any field after signing, even the password, which is included through its md5
		// result, makes the check fail.
		boolean verifyFlag = RSA.verify(headerStr, signatureValue, publicKey);
		if(verifyFlag){
			System.out.println("验签成功");
			DisplayMessage.showInfoDialog("验签成功");
			
			// Values are stored only after a successful check, so a failed attempt leaves the
			// earlier saved set unchanged.
			saveConfig();
			
		}else{
			DisplayMessage.showErrorDialog("验签失败");
			System.out.println("验签失败");
		}
    }
    
	/**
	 * Writes all eight fields under the keys initValue reads, including the private key, which
	 * verify itself never uses, so the next panel starts with the same values. A failure part way
	 * through leaves the later keys unwritten and only prints the trace.
	 */
	private void saveConfig() {
		try {
			ConfigRead.setConfig("Sing_orgCodeLabel", orgCodeField.getText());
			ConfigRead.setConfig("Sing_transNoLabel", transNoField.getText());
			ConfigRead.setConfig("Sing_transDateLabel", transDateField.getText());
			ConfigRead.setConfig("Sing_userNameLabel", userNameField.getText());
			ConfigRead.setConfig("Sing_userPasswordLabel", userPasswordField.getText());
			ConfigRead.setConfig("Sing_functionCodeLabel", functionCodeField.getText());
			ConfigRead.setConfig("Sing_publicKeyLabel", publicKeyField.getText());
			ConfigRead.setConfig("Sing_privateKeyLabel", privateKeyField.getText());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
