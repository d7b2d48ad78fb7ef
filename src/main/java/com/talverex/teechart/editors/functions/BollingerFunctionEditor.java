package com.talverex.teechart.editors.functions;

import com.talverex.teechart.editors.ButtonPen;
import com.talverex.teechart.functions.Bollinger;
import com.talverex.teechart.functions.Function;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Editor panel for a Bollinger function: how many standard deviations the bands are from the
 * average, and the pen of the lower band (the upper band is the function's own series). The
 * period of the average is set in the function editor above this panel.
 */
public class BollingerFunctionEditor extends BaseFunctionEditor {
	Bollinger bollinger;

	JLabel jLabel2 = new JLabel();
	JTextField tbDeviation = new JTextField();
	ButtonPen bLowBand = new ButtonPen();

	public BollingerFunctionEditor() {
		super();

		try {
			initComponents();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The function must be a Bollinger or the cast throws.
	 */
	public void setFunction(Function function) {
		bollinger = (Bollinger) function;
		// No setting flag is needed: setText fires no key events, so loading never writes back.
		tbDeviation.setText(String.valueOf(bollinger.getDeviation()));
		bLowBand.setPen(bollinger.getLowBand().getLinePen());
	}

	private void initComponents() throws Exception {
		this.setLayout(null);

		// The mnemonic is the first character of the translation, so an empty translation throws.
		jLabel2.setDisplayedMnemonic(Language.getString("D").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
		jLabel2.setLabelFor(tbDeviation);
		jLabel2.setText(Language.getString("Deviation"));
		jLabel2.setBounds(new Rectangle(1, 16, 77, 15));
		// The field is at y 13 and its label at y 16 so that their texts line up.
		tbDeviation.setBounds(new Rectangle(85, 13, 64, 20));
		tbDeviation.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				tbDeviation_keyReleased(e);
			}
		});

		bLowBand.setBounds(new Rectangle(85, 42, 87, 23));
		bLowBand.setMnemonic(Language.getString("L").charAt(0));
		bLowBand.setText(Language.getString("Low_Band"));

		add(jLabel2);
		add(tbDeviation);
		add(bLowBand);
	}

	/**
	 * Runs on each key release; text that does not parse sets the usual 2.
	 */
	public void tbDeviation_keyReleased(KeyEvent e) {
		// Every key release writes, including keys that leave the text unchanged. A field the user
		// has emptied sets 2 until valid text is typed.
		bollinger.setDeviation(Utils.stringToDouble(tbDeviation.getText(), 2.0d));
	}
}
