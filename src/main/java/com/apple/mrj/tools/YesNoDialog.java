/*
 * Builds a modal dialog whose single SymAction listener serves both buttons. The listener records
 * the pressed button's action command, which for an AWT Button defaults to its label, and then
 * hides the window. Hiding the window releases the caller blocked in setVisible(true). The
 * window-closing handler also only hides, so result keeps the no-label set in the constructor. The
 * no button is added first, so it sits to the left of yes in the right-aligned row.
 */
package com.apple.mrj.tools;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A modal question with two buttons. setVisible(true) returns once a button is pressed or the
 * window is closed; getResult() then gives the pressed button's label, the no-label when closed.
 */
public class YesNoDialog extends Dialog {
	String result;

	public YesNoDialog(Frame parent, String yesLabel, String noLabel, String message) {
		super(parent, true);
		// Stays the no-label unless a button is pressed, so closing the window answers no.
		this.result = noLabel;
		setLayout(new BorderLayout());
		add(new Label(message), "Center");

		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		SymAction lSymAction = new SymAction();
		Button noButton = new Button(noLabel);
		noButton.addActionListener(lSymAction);
		buttons.add(noButton);
		Button yesButton = new Button(yesLabel);
		yesButton.addActionListener(lSymAction);
		buttons.add(yesButton);
		add(buttons, "South");

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent event) { setVisible(false); }
		});
		pack();
		setLocationRelativeTo(parent);
	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			result = event.getActionCommand();
			setVisible(false);
		}
	}

	public String getResult() {
		return result;
	}
}
