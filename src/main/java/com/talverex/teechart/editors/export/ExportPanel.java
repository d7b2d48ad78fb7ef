/*
 * Builds a Swing panel that exports a Chart in one of three ways, chosen by the selected tab: as a
 * raster image, as a chart template, or as series data. The Copy button sends the result to the
 * clipboard and the Save button writes it to a file picked in a save dialog. On the Image tab, the
 * list of ImageIO writer formats drives createFormat, which sets exportEditor and the write
 * parameters held in format. The width and height spinners stay tied to the chart's aspect ratio
 * while the keep-ratio box is checked. The Template tab can show its serialized byte size, and the
 * Data tab builds a DataExportFormat from its radio buttons, include boxes, delimiter and series
 * choice. A chart must be supplied, by the Chart constructor or by setChart, before either button
 * is used.
 */
package com.talverex.teechart.editors.export;

import com.talverex.teechart.Chart;
import com.talverex.teechart.drawing.Graphics3DAWT;
import com.talverex.teechart.editors.BaseEditorDialog;
import com.talverex.teechart.exports.DataExportFormat;
import com.talverex.teechart.exports.ExcelFormat;
import com.talverex.teechart.exports.HTMLFormat;
import com.talverex.teechart.exports.TemplateExport;
import com.talverex.teechart.exports.TextFormat;
import com.talverex.teechart.exports.XMLFormat;
import com.talverex.teechart.exports.editors.BMPOptions;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.plugins.jpeg.JPEGImageWriteParam;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.filechooser.FileFilter;

/**
 * Implements ClipboardOwner so that setClipboard can pass the panel itself as the owner of the
 * contents it places on the system clipboard.
 */
public class ExportPanel extends JPanel implements ClipboardOwner
{
	/**
	 * The chart being exported. Every copy and save path reads it, and the Chart constructor and
	 * setChart load its size into the spinners.
	 */
	private Chart chart;
	
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel1 = new JPanel();
	JButton bCopy = new JButton();
	JButton bSave = new JButton();

	JTabbedPane tabs = new JTabbedPane();
	JPanel imageTab = new JPanel();
	
	JPanel templateTab = new JPanel();
	JPanel dataTab = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel jPanel5 = new JPanel();
	BorderLayout borderLayout3 = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	Border border1 = BorderFactory.createEmptyBorder();
	JList imageFormats = new JList();
	JTabbedPane jTabbedPane2 = new JTabbedPane();
	JPanel jPanel6 = new JPanel();
	JPanel jPanel7 = new JPanel();
	Border border2 = BorderFactory.createEmptyBorder();
	Border border3 = new TitledBorder(border2,
			Language.getString("Format"));
	JLabel jLabel1 = new JLabel();
	JSpinner spWidth = new JSpinner();
	JLabel jLabel2 = new JLabel();
	JSpinner spHeight = new JSpinner();
	JCheckBox jCheckBox1 = new JCheckBox();
	JCheckBox cbData = new JCheckBox();
	JCheckBox cbXML = new JCheckBox();

	/**
	 * Options editor for the selected image format. Each createFormat call replaces it. Before an
	 * image is copied or saved, its setOptions is applied to format.
	 */
	ExportEditors exportEditor = null;
	/**
	 * Write parameters from createFormat for the selected format. For index 0 this is null, and
	 * ImageWriter.write then uses the writer's default settings.
	 */
	ImageWriteParam format = null;
	/**
	 * The editor's options panel, shown on the Options sub-tab by showOptionsPanel.
	 */
	JPanel options = null;
	/**
	 * This order fixes the list indices that createFormat switches on: 0 BMP, 1 PNG, 2 JPEG, 3
	 * GIF, provided ImageIO reports a writer for each of them.
	 */
	String[] supportedImgFormats = new String[] { "BMP", "PNG", "JPEG", "GIF" };
	String fmtString = null;

	/**
	 * Set only at the end of the Chart constructor. Until then the spinner and checkbox handlers
	 * do nothing, so loading the initial width and height does not run adjustSize while
	 * aspectRatio is still 0.
	 */
	boolean editorLoaded = false;

	/**
	 * Chart width divided by height, taken when the chart is assigned. For example, a 400x300
	 * chart gives 1.333.
	 */
	private double aspectRatio;
	JCheckBox jCheckBox2 = new JCheckBox();
	JLabel labelSize = new JLabel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel3 = new JLabel();
	JComboBox cbSeries = new JComboBox();
	JPanel jPanel2 = new JPanel();
	Border border4 = BorderFactory.createEtchedBorder(0, Color.white, new Color(148, 145, 140));
	Border border5 = new TitledBorder(border4, Language.getString("Format"));
	JRadioButton rbText = new JRadioButton();
	JRadioButton rbXML = new JRadioButton();
	JRadioButton rbHTML = new JRadioButton();
	JPanel jPanel3 = new JPanel();
	Border border6 = BorderFactory.createEtchedBorder(0, Color.white, new Color(148, 145, 140));
	Border border7 = new TitledBorder(border6, Language.getString("Include"));
	JCheckBox cbPointIndex = new JCheckBox();
	JCheckBox cbPointLabels = new JCheckBox();
	JCheckBox cbHeader = new JCheckBox();
	JLabel jLabel4 = new JLabel();
	JComboBox cbDelimiter = new JComboBox();
	JTextField eCustom = new JTextField();
	JRadioButton rbExcel = new JRadioButton();

	/**
	 * Builds the widgets, fills the image format list and the delimiter choices, and groups the
	 * data radio buttons. No chart is assigned here. An exception from initComponents is printed
	 * and construction goes on.
	 */
	public ExportPanel()
	{
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		DefaultListModel defListModel = new DefaultListModel();
		// The informal format names of every ImageIO writer installed at runtime, which can
		// include several spellings of one format.
		String[] formats = ImageIO.getWriterFormatNames();

		// Only writer names matching BMP, PNG, JPEG or GIF are kept, compared case-insensitively.
		// The indexOf check drops duplicates, because ImageIO can report the same format under
		// several spellings. List order follows supportedImgFormats, the order createFormat's
		// indices assume. fmtString ends as the last name added.
		for (int j = 0; j < supportedImgFormats.length; j++)
			for (int i = 0; i < formats.length; i++)
			{
				String fid = formats[i].toUpperCase();
				if (fid.equals(supportedImgFormats[j].toUpperCase()))
				{
					if (defListModel.indexOf(fid) == -1)
					{
						defListModel.addElement(fid);
						fmtString = fid;
					}
					break;
				}
			}

		imageFormats.setModel(defListModel);
		// Selecting the first entry notifies the list selection listener that initComponents
		// registered.
		if (defListModel.getSize() > 0)
			imageFormats.setSelectedIndex(0);
		
		// The order must match getDelimiter: indices 0 to 3 map to fixed characters, and index 4
		// (Custom) takes its text from eCustom.
		cbDelimiter.addItem(Language.getString("Space"));
		cbDelimiter.addItem(Language.getString("Tab"));
		cbDelimiter.addItem(Language.getString("Comma"));
		cbDelimiter.addItem(Language.getString("Colon"));
		cbDelimiter.addItem(Language.getString("Custom"));
		
		// The group makes the four data format buttons mutually exclusive. createDataFormat tests
		// Text, XML and Excel in turn and treats anything else as HTML.
		ButtonGroup group =new ButtonGroup();
		
		group.add(rbHTML);
		group.add(rbText);
		group.add(rbXML);
		group.add(rbExcel);
	}

	/**
	 * Runs the no-arg constructor, then binds the chart, loads its size and series, and sets the
	 * Data tab defaults before turning on the size handlers.
	 */
	public ExportPanel(Chart chart)
	{
		this();
		
		this.chart=chart;
		
		spWidth.setValue(new Integer(chart.getWidth()));
		spHeight.setValue(new Integer(chart.getHeight()));
		// The cast comes before the division so that a 400x300 chart gives 1.333 rather than the
		// integer result 1.
		aspectRatio = (double) chart.getWidth() / chart.getHeight();
		
		// Entry 0 is the all-series choice, so the series at index t sits at combo index t+1.
		// createDataFormat limits export to one series only when the index is above 0.
		cbSeries.addItem(Language.getString("AllSeries"));
		for (int t=0; t<chart.getSeriesCount(); t++)
			cbSeries.addItem(chart.getSeries(t));
		
		rbText.setSelected(true);
		// Index 1 is Tab, so text export defaults to tab-separated values.
		cbDelimiter.setSelectedIndex(1);
		
		editorLoaded = true;		
	}
		
	/**
	 * Builds a panel bound to the chart and hands it to BaseEditorDialog.showModal.
	 */
	public static void showModal(Chart chart)
	{
		BaseEditorDialog.showModal(new ExportPanel(chart));
	}

	/**
	 * Rebinds the panel to another chart and reloads the spinners and aspect ratio. Unlike the
	 * Chart constructor, it does not refill the series combo.
	 */
	public void setChart(Chart chart)
	{
		this.chart = chart;
		
		spWidth.setValue(new Integer(chart.getWidth()));
		spHeight.setValue(new Integer(chart.getHeight()));
		aspectRatio = (double) chart.getWidth() / chart.getHeight();
	}
	
	/**
	 * Lays out the panel. The button bar, the Template tab, the Data tab, and the Size and format
	 * sub-panels use null layouts with fixed pixel bounds, so each child needs setBounds.
	 * Listeners are attached through the adapter classes.
	 */
	private void initComponents() throws Exception
	{
		this.setLayout(borderLayout1);
		
		jPanel1.setPreferredSize(new Dimension(10, 40));
		jPanel1.setLayout(null);
		
		bCopy.setBounds(new Rectangle(10, 8, 75, 23));
		// Each mnemonic is the first character of a localized string, so that string must not be
		// empty.
		bCopy.setMnemonic(Language.getString("C30").charAt(0));
		bCopy.setText(Language.getString("Copy"));
		bCopy.addActionListener(new ExportEditor_bCopy_actionAdapter(this));
		
		bSave.setBounds(new Rectangle(105, 8, 75, 23));
		bSave.setMnemonic(Language.getString("S29").charAt(0));
		bSave.setText(Language.getString("Save"));
		bSave.addActionListener(new ExportEditor_bSave_actionAdapter(this));

		imageTab.setLayout(borderLayout2);

		jPanel5.setBorder(border3);
		jPanel5.setPreferredSize(new Dimension(100, 10));
		jPanel5.setLayout(borderLayout3);
		jScrollPane1.setBorder(border1);
		jLabel1.setDisplayedMnemonic(Language.getString("W8").charAt(0));
		jLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel1.setLabelFor(spWidth);
		jLabel1.setText(Language.getString("Width"));
		jLabel1.setBounds(new Rectangle(17, 15, 58, 14));
		jPanel7.setLayout(null);
		spWidth.setBounds(new Rectangle(81, 13, 67, 20));
		spWidth.addChangeListener(new ExportEditor_spWidth_changeAdapter(this));
		jLabel2.setDisplayedMnemonic(Language.getString("H2").charAt(0));
		jLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
		jLabel2.setLabelFor(spHeight);
		jLabel2.setText(Language.getString("Height"));
		jLabel2.setBounds(new Rectangle(17, 46, 58, 14));
		spHeight.setBounds(new Rectangle(81, 43, 67, 20));
		spHeight.addChangeListener(new ExportEditor_spHeight_changeAdapter(this));
		jCheckBox1.setMnemonic(Language.getString("K").charAt(0));
		jCheckBox1.setSelected(true);
		jCheckBox1.setText(Language.getString("Keep_aspect_ratio"));
		jCheckBox1.setBounds(new Rectangle(25, 84, 138, 23));
		jCheckBox1.addItemListener(new ExportEditor_jCheckBox1_itemAdapter(this));

		cbData.setMnemonic(Language.getString("I14").charAt(0));
		cbData.setSelected(true);
		cbData.setText(Language.getString("Include_Series_Data"));
		cbData.setBounds(new Rectangle(15, 10, 201, 23));
		cbData.addActionListener(new ExportEditor_cbData_actionAdapter(this));
		templateTab.setLayout(null);

		cbXML.setMnemonic(Language.getString("X3").charAt(0));
		cbXML.setText(Language.getString("XML_format"));
		cbXML.setBounds(new Rectangle(15, 43, 121, 23));
		cbXML.addActionListener(new ExportEditor_cbXML_actionAdapter(this));
		jPanel6.setToolTipText("");
		jPanel6.setLayout(borderLayout4);
		imageFormats.addListSelectionListener(new ExportEditor_imageFormats_listSelectionAdapter(this));
		jCheckBox2.setText(Language.getString("Size"));
		jCheckBox2.setBounds(new Rectangle(15, 76, 122, 23));
		jCheckBox2.addActionListener(new ExportEditor_jCheckBox2_actionAdapter(this));
		labelSize.setText(Language.getString("0bytes"));
		labelSize.setBounds(new Rectangle(164, 76, 114, 23));
		dataTab.setLayout(null);
		jLabel3.setDisplayedMnemonic(Language.getString("S30").charAt(0));
		jLabel3.setText(Language.getString("Series"));
		jLabel3.setBounds(new Rectangle(11, 12, 115, 15));
		cbSeries.setBounds(new Rectangle(12, 32, 169, 21));
		jPanel2.setBorder(border5);
		jPanel2.setBounds(new Rectangle(10, 60, 172, 116));
		jPanel2.setLayout(null);
		rbText.setMnemonic(Language.getString("T22").charAt(0));
		rbText.setSelected(true);
		rbText.setText(Language.getString("Text"));
		rbText.setBounds(new Rectangle(13, 14, 91, 23));
		rbXML.setMnemonic(Language.getString("X4").charAt(0));
		rbXML.setText(Language.getString("XML"));
		rbXML.setBounds(new Rectangle(13, 37, 91, 23));
		rbHTML.setMnemonic(Language.getString("H1").charAt(0));
		rbHTML.setText(Language.getString("HTML_Table"));
		rbHTML.setBounds(new Rectangle(13, 61, 91, 23));
		jPanel3.setBorder(border7);
		jPanel3.setBounds(new Rectangle(199, 10, 151, 100));
		jPanel3.setLayout(null);
		cbPointIndex.setMnemonic(Language.getString("I15").charAt(0));
		cbPointIndex.setText(Language.getString("Point_Index"));
		cbPointIndex.setBounds(new Rectangle(10, 18, 130, 23));
		cbPointLabels.setMnemonic(Language.getString("L").charAt(0));
		cbPointLabels.setSelected(true);
		cbPointLabels.setText(Language.getString("Point_Labels"));
		cbPointLabels.setBounds(new Rectangle(10, 41, 130, 23));
		cbHeader.setMnemonic(Language.getString("E28").charAt(0));
		cbHeader.setSelected(true);
		cbHeader.setText(Language.getString("Header"));
		cbHeader.setBounds(new Rectangle(10, 65, 134, 23));
		jLabel4.setDisplayedMnemonic(Language.getString("D22").charAt(0));
		jLabel4.setLabelFor(cbDelimiter);
		jLabel4.setText(Language.getString("Delimiter"));
		jLabel4.setBounds(new Rectangle(206, 121, 142, 15));
		cbDelimiter.setBounds(new Rectangle(206, 140, 78, 21));
		eCustom.setBounds(new Rectangle(291, 140, 43, 21));
		rbExcel.setMnemonic('E');
		rbExcel.setText("Excel");
		rbExcel.setBounds(new Rectangle(13, 85, 93, 23));
		
		// The Copy and Save buttons sit in the bottom bar, and the three export tabs fill the
		// centre.
		this.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(bCopy);
		jPanel1.add(bSave);
		this.add(tabs, BorderLayout.CENTER);
		
		tabs.add(imageTab, Language.getString("Image"));
		tabs.add(templateTab, Language.getString("Template"));
		
		templateTab.add(cbData);
		templateTab.add(cbXML);
		templateTab.add(jCheckBox2);
		templateTab.add(labelSize);

		tabs.add(dataTab, Language.getString("Data"));
		
		dataTab.add(jLabel3, null);
		dataTab.add(cbSeries);
		jPanel2.add(rbHTML);
		jPanel2.add(rbExcel);
		jPanel2.add(rbXML);
		jPanel2.add(rbText);
		dataTab.add(jPanel3);
		jPanel3.add(cbPointIndex);
		jPanel3.add(cbPointLabels);
		jPanel3.add(cbHeader);
		dataTab.add(jLabel4);
		dataTab.add(cbDelimiter);
		dataTab.add(eCustom);
		dataTab.add(jPanel2);
				
		// On the Image tab, the format list sits on the left and the Options and Size sub-tabs
		// fill the rest.
		imageTab.add(jTabbedPane2, BorderLayout.CENTER);
		imageTab.add(jPanel5, BorderLayout.WEST);
		jPanel5.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(imageFormats);
		
		jPanel7.add(spWidth);
		jPanel7.add(jLabel1);
		jPanel7.add(jLabel2);
		jPanel7.add(spHeight);
		jPanel7.add(jCheckBox1);
		
		jTabbedPane2.add(jPanel6, Language.getString("Options"));
		jTabbedPane2.add(jPanel7, Language.getString("Size"));
		
		this.setPreferredSize(new Dimension(350, 250));
	}

	/**
	 * Replaces the system clipboard contents, registering this panel as the owner.
	 */
	private void setClipboard(Transferable transferable)
	{
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(transferable, this);
	}
	
	/**
	 * Dispatches on the selected tab. The Image tab applies the editor's options and copies the
	 * chart image at the spinner size. The Template tab copies the template's XML text. Any other
	 * tab copies the data export.
	 */
	public void bCopy_actionPerformed(ActionEvent e)
	{
		if (tabs.getSelectedComponent()==imageTab)
		{		    
		    // Needs exportEditor, which createFormat sets when a format is selected.
		    exportEditor.setOptions(format);
		    chart.getExport().getImage().copyToClipboard(getImageWidth(), getImageHeight());
		}
		else if (tabs.getSelectedComponent()==templateTab)
			setClipboard(new StringSelection(getTemplate().getXML()));
		else createDataFormat().copyToClipboard();
	}

	/**
	 * The spinners use the default number model, which holds Integer values, so the cast holds.
	 */
	private int getImageHeight()
	{
		return ((Integer)spHeight.getValue()).intValue();
	}
	
	private int getImageWidth()
	{
		return ((Integer)spWidth.getValue()).intValue();
	}
	
	/**
	 * Does nothing unless the keep-ratio box is checked. When canStretch is true, width drove the
	 * change and height becomes width / ratio. Otherwise height drove it and width becomes height
	 * * ratio. With a ratio of 1.333, width 600 gives height 450, and height 150 gives width 200.
	 * The int cast truncates, so width 401 gives height 300.
	 */
	private void adjustSize(boolean canStretch)
	{
		if (jCheckBox1.isSelected())
			if (canStretch)
			{
				// The first change listener is detached while the value is set, so the new height
				// does not fire spHeight_stateChanged and recompute the width in a loop.
				ChangeListener[] l=spHeight.getChangeListeners();
				spHeight.removeChangeListener(l[0]);
				
				spHeight.setValue(new Integer((int)(((Integer)spWidth.getValue()).intValue() / aspectRatio)));
				
				spHeight.addChangeListener(l[0]);
			}	
			else
			{
				// The same guard in the other direction: spWidth's first listener is detached so
				// that setting the width does not feed back into the height.
				ChangeListener[] l=spWidth.getChangeListeners();
				spWidth.removeChangeListener(l[0]);
				
				spWidth.setValue(new Integer((int)(((Integer)spHeight.getValue()).intValue() * aspectRatio)));

				spWidth.addChangeListener(l[0]);
			}
	}
	
	/**
	 * Swaps in p only when it is not already the panel's first child. Hiding and re-showing
	 * jPanel6 makes Swing lay it out again and repaint it with the new child.
	 */
	private void showOptionsPanel(JPanel p)
	{
		if ((jPanel6.getComponentCount()==0) || (jPanel6.getComponent(0) != p))
		{
			jPanel6.removeAll();
			jPanel6.add(p);
			p.setVisible(true);
			jPanel6.setVisible(false);
			jPanel6.setVisible(true);
		}
	}
		
	/**
	 * Maps a list index to an editor and its write parameters. It sets exportEditor as a side
	 * effect and returns the parameters. Index -1, meaning no selection, and any other index
	 * outside 0 to 3 take the default JPEG branch.
	 */
	public ImageWriteParam createFormat(int format)
	{
		switch (format)
		{
		case 0:
			exportEditor = new BMPEditor();
			return null;

		case 1:
			exportEditor = new PNGEditor();
			return new JPEGImageWriteParam(getLocale());

		case 2:
			exportEditor = new JPEGEditor();
			return new JPEGImageWriteParam(getLocale());

		case 3:
			// GIF
			exportEditor = new GIFEditor();
			return new JPEGImageWriteParam(getLocale());

		default:			
			exportEditor = new JPEGEditor();
			return new JPEGImageWriteParam(getLocale());
		}
	}

	/**
	 * Runs on each list selection change. It resets the sub-tabs to Options, rebuilds the editor
	 * and parameters for the selected index, and shows the new editor's options panel.
	 */
	public void imageFormats_valueChanged(ListSelectionEvent e)
	{
		jTabbedPane2.setSelectedIndex(0);
		jTabbedPane2.invalidate();
		
		if (options!=null)
			options=null;
			
		// The list index is passed as is, so it only matches the createFormat cases while the list
		// keeps the supportedImgFormats order.
		format = createFormat(imageFormats.getSelectedIndex());
		
		if (exportEditor != null)
			options=exportEditor.getOptions();
		
		showOptionsPanel(options);
	}

	/**
	 * Dispatches on the selected tab, as bCopy_actionPerformed does. I/O errors from saving a
	 * template are printed, not shown to the user.
	 */
	public void bSave_actionPerformed(ActionEvent e)
	{
		if (tabs.getSelectedComponent()==imageTab)
			saveImage();
		else if (tabs.getSelectedComponent()==templateTab)
			try
			{
				saveTemplate();
			}
			catch (FileNotFoundException e1)
			{
				e1.printStackTrace();
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
		else saveData();
	}
	
	/**
	 * Asks for a file with the template extension. If the name ends with the localized xml string,
	 * it writes XML; otherwise it writes through toFile. A cancelled dialog writes nothing.
	 */
	private void saveTemplate() throws FileNotFoundException, IOException
	{
		File f = chooseFile(Language.getString("TeeFilesExtension"), Language
				.getString("SaveChart"), new TemplateFilter());

		if (f != null)
			if (f.getName().toLowerCase().endsWith(Language.getString("xml")))
				getTemplate().toXML(f.getPath());
			else
				getTemplate().toFile(f.getPath());
	}

	/**
	 * Returns space, tab, comma or colon for indices 0 to 3. Any other index, including Custom,
	 * returns the raw text of eCustom.
	 */
	private String getDelimiter()
	{
		switch (cbDelimiter.getSelectedIndex())
		{
			case 0: return " ";
			case 1: return "\t";
			case 2: return ",";
			case 3: return ":";
		}
		
		return eCustom.getText();
	}

	/**
	 * Builds a new export object on each call from the current state of the Data tab, so copy and
	 * save always use the latest settings.
	 */
	private DataExportFormat createDataFormat()
	{
		DataExportFormat d=null;
		
		if (rbText.isSelected())
			d=new TextFormat(chart);
		else if (rbXML.isSelected())
			d=new XMLFormat(chart);
		else if (rbExcel.isSelected())
			d=new ExcelFormat(chart);
		else d=new HTMLFormat(chart);
		
		d.setIncludeIndex(cbPointIndex.isSelected());
		d.setIncludeHeader(cbHeader.isSelected());
		d.setIncludeLabels(cbPointLabels.isSelected());
		
		// Only the text format takes a delimiter.
		if (d instanceof TextFormat)
			((TextFormat)d).textDelimiter=getDelimiter();
		
		// Index 0 is the all-series choice, so a single series is set only for later entries.
		if (cbSeries.getSelectedIndex()>0)
			d.setSeries((Series)cbSeries.getSelectedItem());
		
		return d;
	}
	
	/**
	 * The filter holds the data format so that its description can show that format's file types.
	 * The suggested extension also comes from the same format.
	 */
	private void saveData()
	{
		DataFileFilter f=new DataFileFilter();
		f.data=createDataFormat();
		
		File file = chooseFile(f.data.getFileExtension(), Language.getString("Save_Chart_data_to"), f);
		if (file != null)
			try
			{
				f.data.save(file.getPath());
			}
			catch (IOException e1)
			{
				e1.printStackTrace();
			}
	}
	
	/**
	 * The trimmed header text becomes the base of the suggested file name.
	 */
	private String getChartTitle()
	{
		return chart.getHeader().getText().trim();
	}
	
	/**
	 * Opens a save dialog in the working directory with the name title.ext already filled in. For
	 * example, title " Sales " and ext "png" give "Sales.png". Returns null unless the user
	 * approves.
	 */
	private File chooseFile(String ext, String title, FileFilter filter)
	{
		String filename = getChartTitle() + "." + ext;
		File file = new File(filename);
		final JFileChooser fc = new JFileChooser();

		fc.setDialogTitle(title);
		fc.setCurrentDirectory(new File("."));
		fc.setSelectedFile(file);

		fc.setFileFilter(filter);

		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return null;

		return fc.getSelectedFile();
	}
	
	/**
	 * Asks for a file named after the selected format, renders the chart at the spinner size, and
	 * writes it with the first ImageIO writer for that format name.
	 */
	private void saveImage()
	{
		Object o=imageFormats.getSelectedValue();

		File file = chooseFile(o.toString().toLowerCase(), Language.getString("Save_Chart_image_to"),
				new ImageFilter());

		if (file != null)
		{
			// Pushes the editor's current settings into format before writing.
			exportEditor.setOptions(format);

			try
			{
				Image img = chart.getExport().getImage().image(getImageWidth(), getImageHeight());
				
				RenderedImage ri = (RenderedImage) img;
				
				// For BMP, a color reduction of 0 keeps the rendered image. Any other value
				// converts it to grayscale first. The check compares the list entry with the
				// localized BMP string.
				if (imageFormats.getSelectedValue().equals(Language.getString("BMP")))
				{		  
				    if (((BMPOptions)exportEditor.options).getColorReduction()==0)
				    {
						ri = (RenderedImage)img;
				    }
				    else
				    {
					    // ColorConvertOp works only on a BufferedImage, so the rendered image is
					    // converted first.
					    BufferedImage bi = toBufferedImage(img);
					    ColorSpace cs = ColorSpace.getInstance(ColorSpace.CS_GRAY);
					    ColorConvertOp colorConvert = new ColorConvertOp(cs, null);
					    bi = colorConvert.filter(bi, null);
					    img = Toolkit.getDefaultToolkit().createImage(bi.getSource());
					    ri = bi;
				    }
				}
			
				// The list holds only names that ImageIO reported a writer for, so next() finds
				// one.
				ImageWriter writer = ImageIO.getImageWritersByFormatName(
						imageFormats.getSelectedValue().toString()).next();
				
				ImageOutputStream ios = ImageIO.createImageOutputStream(file);
				
				writer.setOutput(ios);
				
				// Writes the image with no stream metadata, no image metadata and no thumbnails,
				// using format as the write parameters.
				writer.write(null, new IIOImage(ri, null, null), format);
				
				ios.flush();
				writer.dispose();
				ios.close();

			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * When the keep-ratio box changes, the height is recomputed from the current width.
	 */
	public void jCheckBox1_itemStateChanged(ItemEvent e)
	{
		if (editorLoaded)
			adjustSize(true);
	}

	/**
	 * A width change recomputes the height through adjustSize(true).
	 */
	public void spWidth_stateChanged(ChangeEvent e)
	{
		if (editorLoaded)
			adjustSize(true);
	}

	/**
	 * A height change recomputes the width through adjustSize(false).
	 */
	public void spHeight_stateChanged(ChangeEvent e)
	{
		if (editorLoaded)
			adjustSize(false);
	}

	/**
	 * Refreshes the size label when the Size box is toggled.
	 */
	public void jCheckBox2_actionPerformed(ActionEvent e)
	{
		updateSize();
	}

	/** The chart's template export, holding series data only while Include Series Data is checked. */
	private TemplateExport getTemplate()
	{
		TemplateExport result=chart.getExport().getTemplate();
		result.setIncludeData(cbData.isSelected());
		return result;
	}

	/**
	 * Serializes the template into memory, as XML or through toStream according to cbXML, and
	 * returns the number of bytes written. An IOException is swallowed, so the count then covers
	 * only what was written before the failure.
	 */
	private int getTemplateSize()
	{
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		
		if (cbXML.isSelected())
			getTemplate().toXML(baos);
		else try 
		{
			getTemplate().toStream(baos);
		} 
		catch (IOException e1) 
		{
		} 
			
		try 
		{
			baos.close();
		} 
		catch (IOException e2) 
		{
		}
		
		return baos.size();
	}
	
	/**
	 * Shows the template's byte count while the Size box is checked, and clears the label
	 * otherwise.
	 */
	private void updateSize()
	{
		if (jCheckBox2.isSelected())
			labelSize.setText(Integer.toString(getTemplateSize()) + Language.getString("bytes"));
		else labelSize.setText("");
	}
	
	/**
	 * Directories are always accepted so the user can navigate. Files must end with the template
	 * extension or with xml.
	 */
	private final class TemplateFilter extends javax.swing.filechooser.FileFilter
	{

		@Override
		public boolean accept(File file)
		{
			String filename = file.getName().toLowerCase();
			return file.isDirectory() ? true : filename.endsWith(Language.getString("TeeFilesExtension"))
					|| filename.endsWith("xml");
		}

		@Override
		public String getDescription()
		{
			return Language.getString("TeeFiles");
		}
	}

	/**
	 * Accepts every file. The description comes from data, so data must be set before the dialog
	 * asks for it, as saveData does.
	 */
	private class DataFileFilter extends javax.swing.filechooser.FileFilter
	{
		public DataExportFormat data;
		
		@Override
		public boolean accept(File file)
		{
			return true;
		}

		@Override
		public String getDescription()
		{
			return data.getFilterFiles();
		}
	}

	/**
	 * Losing clipboard ownership needs no action.
	 */
	@Override
	public void lostOwnership(Clipboard clipboard, Transferable contents)
	{
	}

	/**
	 * Including or leaving out series data changes the template output, so its size is refreshed.
	 */
	public void cbData_actionPerformed(ActionEvent e)
	{
		updateSize();
	}

	/**
	 * Switching between XML and the stream form changes the serialized size, so it is recomputed.
	 */
	public void cbXML_actionPerformed(ActionEvent e)
	{
		updateSize();
	}
	
	/**
	 * A BufferedImage is returned as is. Any other image is drawn into a new BufferedImage of the
	 * same size, with an alpha channel when Graphics3DAWT reports one.
	 */
	public static BufferedImage toBufferedImage(Image image)
	{
        if (image instanceof BufferedImage)
        {
            return (BufferedImage)image;
        }
     
        // Wrapping the image in an ImageIcon waits for it to load, so the width and height read
        // below are known.
        image = new ImageIcon(image).getImage();
 
        boolean hasAlpha = Graphics3DAWT.hasAlpha(image);
 
        BufferedImage bimage = null;
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        
        try
        {
            int transparency = Transparency.OPAQUE;
            
            // Images with alpha get BITMASK transparency, in which each pixel is either fully
            // opaque or fully transparent.
            if (hasAlpha)
                transparency = Transparency.BITMASK;
 
            GraphicsDevice gs = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gs.getDefaultConfiguration();
            // Creates an image whose layout matches the default screen configuration. Without a
            // display this throws HeadlessException, which leaves bimage null.
            bimage = gc.createCompatibleImage(image.getWidth(null), image.getHeight(null), transparency);
        }
        catch (HeadlessException e)
        {
        }
 
        // No screen available: fall back to a plain buffered image
        if (bimage == null)
        {
            int type = BufferedImage.TYPE_INT_RGB;
            
            if (hasAlpha)
                type = BufferedImage.TYPE_INT_ARGB;
            
            bimage = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
        }
 
        // Drawing at the origin copies the pixels into bimage. The graphics context is disposed
        // once the copy is done.
        Graphics g = bimage.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
 
        return bimage;
    }
}
