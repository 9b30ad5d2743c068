/*
 * Shows a small preferences window for the launcher's history, built as a Frame with absolutely
 * placed components: a remember-history checkbox, a clear-history button that asks for
 * confirmation, and an OK button. Three inner listener classes route window, button and checkbox
 * events to handler methods by comparing the event source, and the handlers act on the owning
 * launcher through theParent. Closing the window or pressing OK only hides it, so the same
 * instance and its inset adjustment are reused when it is shown again.
 */
package com.apple.mrj.tools;

import java.awt.Button;
import java.awt.Canvas;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.UIManager;

public class PreferencesDialog extends Frame {
	AppletLauncher theParent;
	Label label1;
	Button okButton;
	Checkbox saveHistory;
	Button clearButton;

	public PreferencesDialog(Frame parent, boolean modal) {
		super("");
		// The cast means the parent must be an AppletLauncher; any other Frame throws
		// ClassCastException here.
		this.theParent= (AppletLauncher) parent;
		// With no layout manager, every component keeps the bounds set below, measured from the
		// frame's outer corner until addNotify shifts them by the insets.
		setLayout(null);
		setSize(390, 106);
		setBackground(UIManager.getColor("window"));

		saveHistory = new Checkbox(AppletLauncherLocalization.HISTORY_REMEMBER);
		saveHistory.setBounds(20, 25, 200, AppletLauncher.standardButtonHeight);
		saveHistory.setState(AppletLauncher.getRememberHistory());
		// The checkbox starts from the launcher's stored setting but is disabled, so the user
		// cannot toggle it from this window.
		saveHistory.setEnabled(false);
		add(saveHistory);
		clearButton = new Button(AppletLauncherLocalization.HISTORY_CLEAR);
		clearButton.setBounds(225, 25, 150, AppletLauncher.standardButtonHeight);
		add(clearButton);
		okButton = new Button(AppletLauncherLocalization.OK);
		okButton.setBounds(300, 65, 75, AppletLauncher.standardButtonHeight);
		add(okButton);
		setTitle(AppletLauncherLocalization.PREFERENCES_WINDOW_TITLE);
		setResizable(false);
		
		// Added last and sized to the whole 390x106 area, the canvas sits beneath the earlier
		// components in AWT's z-order and paints the window background behind them.
		Canvas panelFiller = new Canvas();
		panelFiller.setSize(getSize());
		panelFiller.setBackground(UIManager.getColor("window"));
		add(panelFiller);
		
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		SymAction lSymAction = new SymAction();
		okButton.addActionListener(lSymAction);
		clearButton.addActionListener(lSymAction);
		SymItem lSymItem = new SymItem();
		saveHistory.addItemListener(lSymItem);

		// Position the dialog
		this.setLocation(350, 200);
	}
	
	public PreferencesDialog(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}

	boolean fComponentsAdjusted = false;
	/**
	 * Insets are known only once the native peer exists, so the adjustment happens here. For
	 * example, insets of 22 at the top and 0 elsewhere grow the frame to 390x128 and move the OK
	 * button from y 65 to 87. The flag stops a second peer creation from enlarging and shifting
	 * everything again.
	 */
	public void addNotify() {
		super.addNotify();	
		
		if (fComponentsAdjusted)		// If we were here before there's no need to adjust
			return;
		
		// Adjust size of frame according to the insets
		setSize(getInsets().left + getInsets().right + getSize().width,
				getInsets().top + getInsets().bottom + getSize().height);
			
		Component components[] = getComponents();
	  	// Adjust the position of internal components to allow 
		// for Frame's insets
		for (int i = 0; i < components.length; i++) 
		{
			Point p = components[i].getLocation();	 
			p.translate(getInsets().left, getInsets().top);
			components[i].setLocation(p);
		}		
		fComponentsAdjusted = true;
	}

	/**
	 * Centers the window horizontally on the launcher and 60 pixels below its vertical center. For
	 * example, a parent at (100,50) sized 685x100 with this window at 390x106 gives x 247 and y 50
	 * - 3 + 60 = 107.
	 */
	public void setVisible(boolean b) {
		if (b) {
			Rectangle r = theParent.getBounds();
			Rectangle s = getBounds();
			
			setLocation(r.x + (r.width - s.width)/2, r.y + (r.height - s.height)/2 + 60);
		}
		super.setVisible(b);
	}

	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == PreferencesDialog.this)
				PreferencesDialog_WindowClosing(event);
		}
	}

	void PreferencesDialog_WindowClosing(java.awt.event.WindowEvent event) {
		//Hide the dialog
		this.hide();
	}

	class SymAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent event) {
			Object object = event.getSource();
			if (object == okButton)
				okButton_Clicked(event);
			else if (object == clearButton)
				clearButton_Clicked(event);
		}
	}
	
	void okButton_Clicked(java.awt.event.ActionEvent event) {
		//Hide the dialog
		this.hide();
	}
	
	class SymItem implements java.awt.event.ItemListener {
		public void itemStateChanged(java.awt.event.ItemEvent event) {
			Object object = event.getSource();
			if (object == saveHistory)
				saveHistory_ItemStateChanged(event);
		}
	}
	
	/**
	 * Forwards the new checkbox state straight to the launcher, which owns the remember-history
	 * setting.
	 */
	void saveHistory_ItemStateChanged(java.awt.event.ItemEvent event) {
		if (saveHistory.getState()) {
			theParent.setRememberHistory(true);
		} else {
			theParent.setRememberHistory(false);
		}
	}

	/**
	 * History is cleared only when the confirmation result equals the localized CLEAR label. The
	 * button is then disabled, so this window cannot clear the history a second time.
	 */
	void clearButton_Clicked(java.awt.event.ActionEvent event) {
		YesNoDialog dlg= new YesNoDialog(this,
										AppletLauncherLocalization.CLEAR,
										AppletLauncherLocalization.CANCEL,
										AppletLauncherLocalization.HISTORY_CLEAR_QUERY
										);

		dlg.setVisible(true);
		if (dlg.getResult().equals(AppletLauncherLocalization.CLEAR)) {
			theParent.clearHistory();
			clearButton.setEnabled(false);
		}
	}

}
