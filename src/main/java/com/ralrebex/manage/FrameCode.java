/*
 * Opens a small Swing window for developer code tools: a label that shows when the language files
 * were last regenerated, and a button that regenerates the Img constant classes from the image
 * folders. The constructor builds the components, lays them out and adds listeners before showing
 * the window. It then starts a background thread that watches the language source file and writes
 * into the label, and closing the window signals that thread to stop.
 */
package com.ralrebex.manage;

import com.ralrebex.manage.img.ReadImages;
import com.ralrebex.manage.lang.CreateLang;
import com.ralrebex.manage.lang.UpdateThread;
import com.ralrebex.manage.util.CodeUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * GUI for the various code functions
 */
public class FrameCode extends JFrame {

	private static final long serialVersionUID = -5192579701307004265L;

	private UpdateThread thread;

	private JLabel labelLangUpdate;

	private JButton buttonReadImages;

	public FrameCode() {
		setTitle("Manage");

		setLayout(new GridBagLayout());

		initComponents();
		initLayout();
		initListeners();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setSize(300, 150);
		setVisible(true);

		// Centering runs after setSize so the final window size is used.
		CodeUtils.centerWindow(this);

		start();
	}

	private void initComponents() {
		labelLangUpdate = new JLabel();

		buttonReadImages = new JButton("Img.java erzeugen");
		buttonReadImages.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Runs on the Swing event thread, so the window stays unresponsive until every Img
				// file is written.
				ReadImages.readImages();
			}
		});

	}

	private void initLayout() {
		int y = 0;

		GridBagConstraints constraints;

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = y;
		add(labelLangUpdate, constraints);

		y++;

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = y;
		constraints.insets = new Insets(20, 5, 5, 10);
		add(buttonReadImages, constraints);

	}

	private void start() {
		thread = new UpdateThread(CreateLang.langSourceFile, labelLangUpdate);
		thread.start();
	}

	private void initListeners() {
		addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				// DISPOSE_ON_CLOSE only disposes the window, so the monitor loop must be told to
				// end here; it stops once its current sleep finishes.
				thread.abort();
			}
		});
	}

	/**
	 * Launch
	 */
	public static void main(String[] args) {
		new FrameCode();
	}

}
