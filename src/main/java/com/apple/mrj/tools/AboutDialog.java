package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The About box: the application's background image with its name, version and copyright.
 */
public class AboutDialog extends Dialog {
	BgImagePanel imagePanel;
	Button okButton;

	public AboutDialog(Frame parent, boolean modal) {
		super(parent, AppletLauncherLocalization.ABOUT_MENUITEM, modal);
		setLayout(new BorderLayout());

		imagePanel = new BgImagePanel();
		// BgImagePanel reports the image's size, which becomes the panel's preferred size.
		imagePanel.setPreferredSize(new Dimension(imagePanel.getWidth(), imagePanel.getHeight()));
		add(imagePanel, "Center");

		Panel text = new Panel(new GridLayout(0, 1));
		text.add(new Label(AppletLauncherLocalization.APPLICATION_NAME, Label.CENTER));
		text.add(new Label(AppletLauncherLocalization.APPLICATION_VERSION, Label.CENTER));
		text.add(new Label(AppletLauncherLocalization.APPLICATION_COPYRIGHT, Label.CENTER));
		okButton = new Button(AppletLauncherLocalization.OK);
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) { setVisible(false); }
		});
		Panel buttonPanel = new Panel();
		buttonPanel.add(okButton);
		text.add(buttonPanel);
		add(text, "South");

		setResizable(false);
		// pack must follow every add, so that the size it computes covers the image and all four
		// rows of the grid.
		pack();
		setLocationRelativeTo(parent);
	}
}
