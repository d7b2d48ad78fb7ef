/*
 * Shows the series of a chart in a scrolling list, with a column of buttons on the right to add,
 * delete, retitle, clone, change the type of, and reorder them. Each button and the list's
 * selection events reach this panel through small adapter classes, which call its public
 * *_actionPerformed and valueChanged handlers. Those handlers act through the list box and then
 * refresh which buttons are enabled. A single SeriesListener is told when a series is added
 * through the gallery or removed with the delete button.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.editors.gallery.ChartGallery;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.net.URL;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;

public class SeriesEditor extends JPanel {

	/**
	 * The chart given to the list box, passed to the gallery as the target for new series, and
	 * attached to each series that is added.
	 */
	private Chart chart;
	/**
	 * Only one listener is held, and both notification points check it for null.
	 */
	private SeriesListener listener;
	
	/**
	 * seriesAdded is fired from addNewSeries once the series is attached and selected;
	 * seriesRemoved is fired from the delete handler only when the list box reports that a series
	 * was removed.
	 */
	interface SeriesListener extends EventListener {
		
		void seriesAdded(Series series);
		void seriesRemoved(Series series);
	}
	
	/**
	 * jPanel1 and jPanel2 are 12-pixel spacers to the north and south, jPanel3 is the button
	 * column to the east, and jPanel4 fills the west side.
	 */
	JPanel jPanel1 = new JPanel();
	JPanel jPanel2 = new JPanel();
	ChartListBox lbSeries = new ChartListBox();
	JScrollPane jScrollPane1 = new JScrollPane();
	JButton bUp = new JButton();
	JButton bDown = new JButton();
	JButton bTitleSeries = new JButton();
	JButton bDeleteSeries = new JButton();
	JButton bCloneSeries = new JButton();
	JButton bChangeSeries = new JButton();
	JButton bAddSeries = new JButton();
	JPanel jPanel3 = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	Border border1 = BorderFactory.createEmptyBorder();
	JPanel jPanel4 = new JPanel();

	/**
	 * If initComponents throws, the stack trace is printed and construction carries on, so the
	 * panel can end up only partly laid out.
	 */
	public SeriesEditor() {

	  try {
	    initComponents();
	  }
	  catch(Exception e) {
	    e.printStackTrace();
	  }
	  
	  // This runs after initComponents, which clears bUp's icon, so that the arrow icons are set
	  // last.
	  setUpDownIcons(bUp, bDown);
	}
	
	public SeriesEditor(Chart chart) {
	  this();
	  setChart(chart);
	}
	
	/**
	 * Selecting index 0 when the list is not empty means the buttons have a series to act on
	 * straight away.
	 */
	public void setChart(Chart chart) {

	  this.chart=chart;
	  lbSeries.setChart(chart);

	  if (lbSeries.getModel().getSize()>0)
	    lbSeries.setSelectedIndex(0);
	}
	
	/**
	 * Each call replaces the previous listener, and passing null turns notifications off.
	 */
	public synchronized void addSeriesListener(SeriesListener listener) {
		this.listener=listener;
	}
	
	public static final ImageIcon loadImage( final String resourceName ) {
		
		ImageProducer prod=(ImageProducer)java.security.AccessController.doPrivileged(
		  new java.security.PrivilegedAction() {
			  public Object run()
			  {
			      URL resUrl = getClass().getResource( resourceName );
	
			      if( resUrl == null ) {
			    	  return null;
			      }
	
			      try {
			    	  return resUrl.getContent();
			      }
			      catch ( IOException e ) {
			    	  return null;
			      }
			  }
		});
		
		return null;
	}

	  /**
	   * Builds the layout: the list inside a scroll pane in the centre, the buttons in jPanel3,
	   * and the adapters wired to each control.
	   */
	  private void initComponents() throws Exception {
	    this.setLayout(borderLayout1);
	    bCloneSeries.setBounds(new Rectangle(12, 149, 84, 27));
	    // Each mnemonic is the first character of the localized string looked up under that key.
	    bCloneSeries.setMnemonic(Language.getString("L").charAt(0));
	    bCloneSeries.setText(Language.getString("Clone"));
	    bCloneSeries.addActionListener(new SeriesEditor_bCloneSeries_actionAdapter(this));
	    bChangeSeries.setBounds(new Rectangle(12, 184, 84, 27));
	    bChangeSeries.setMnemonic(Language.getString("C").charAt(0));
	    bChangeSeries.setText(Language.getString("Change"));
	    bChangeSeries.addActionListener(new SeriesEditor_bChangeSeries_actionAdapter(this));
	    bAddSeries.setBounds(new Rectangle(12, 45, 84, 27));
	    bAddSeries.setMnemonic(Language.getString("A").charAt(0));
	    bAddSeries.setText(Language.getString("Add"));
	    // The jButton7 adapter is what handles clicks on the Add button.
	    bAddSeries.addActionListener(new SeriesEditor_jButton7_actionAdapter(this));
	    bUp.addActionListener(new SeriesEditor_jbUp_actionAdapter(this));
	    bDown.addActionListener(new SeriesEditor_jbDown_actionAdapter(this));
	    bUp.setIcon(null);
	    bTitleSeries.addActionListener(new SeriesEditor_bTitleSeries_actionAdapter(this));
	    bDeleteSeries.addActionListener(new SeriesEditor_bDeleteSeries_actionAdapter(this));
	    lbSeries.setBorder(BorderFactory.createLoweredBevelBorder());
	    lbSeries.addListSelectionListener(new SeriesEditor_lbSeries_listSelectionAdapter(this));
	    // Up and Down start out disabled until updateUpDownButtons works out their state from the
	    // selection.
	    bUp.setEnabled(false);
	    bDown.setBounds(new Rectangle(57, 7, 28, 26));
	    bDown.setEnabled(false);
	    // jPanel3 has no layout manager, so the setBounds calls are the only thing that places its
	    // buttons: Up and Down at y=7, then Add 45, Delete 80, Title 115, Clone 149 and Change
	    // 184.
	    jPanel3.setLayout(null);
	    bDeleteSeries.setBounds(new Rectangle(12, 80, 84, 27));
	    bDeleteSeries.setMnemonic(Language.getString("D").charAt(0));
	    bDeleteSeries.setText(Language.getString("Delete"));
	    bTitleSeries.setBounds(new Rectangle(12, 115, 84, 27));
	    bTitleSeries.setMnemonic(Language.getString("T").charAt(0));
	    bTitleSeries.setText(Language.getString("Title"));
	    bUp.setBounds(new Rectangle(19, 7, 28, 26));
	    jPanel1.setLayout(null);
	    jPanel2.setLayout(null);
	    // BorderLayout uses only the preferred width for EAST (110, enough for 84-wide buttons at
	    // x=12) and only the preferred height for NORTH and SOUTH (12).
	    jPanel3.setPreferredSize(new Dimension(110, 1));
	    jPanel1.setPreferredSize(new Dimension(1, 12));
	    jPanel2.setPreferredSize(new Dimension(1, 12));
	    jScrollPane1.setBorder(border1);
	    jPanel3.add(bCloneSeries);
	    jPanel3.add(bChangeSeries);
	    jPanel3.add(bAddSeries);
	    jPanel3.add(bDeleteSeries);
	    jPanel3.add(bTitleSeries);
	    jPanel3.add(bUp);
	    jPanel3.add(bDown);
	    this.add(jScrollPane1, BorderLayout.CENTER);
	    jScrollPane1.getViewport().add(lbSeries);
	    this.add(jPanel3, BorderLayout.EAST);
	    this.add(jPanel2, BorderLayout.SOUTH);
	    this.add(jPanel1, BorderLayout.NORTH);
	    this.add(jPanel4, BorderLayout.WEST);
	  }

	  /**
	   * Both image paths come from Language lookups and are resolved relative to the SeriesEditor
	   * class.
	   */
	  static void setUpDownIcons(JButton bUp, JButton bDown) {

	    bUp.setIcon(new ImageIcon(SeriesEditor.class.getResource(
	        Language.getString("images_Up_gif"))));
	    bDown.setIcon(new ImageIcon(SeriesEditor.class.getResource(
	        Language.getString("images_Down_gif"))));
	  }

	  public void jbUp_actionPerformed(ActionEvent e) {

	    lbSeries.moveCurrentUp();
	  }

	  public void jbDown_actionPerformed(ActionEvent e) {

	    lbSeries.moveCurrentDown();
	  }

	  /**
	   * With three series and index 0 selected, Up is off and Down is on (0 < 2); with index 2
	   * selected, Up is on and Down is off.
	   */
	  private void updateUpDownButtons() {

	    bUp.setEnabled(lbSeries.getSelectedIndex() > 0);
	    bDown.setEnabled(lbSeries.getSelectedIndex() < lbSeries.getCount() - 1);
	  }

	  /**
	   * A selected index of -1 means nothing is selected, which disables all four of these
	   * buttons; Add is never changed here.
	   */
	  private void updateButtons() {

	    final boolean active = (lbSeries.getSelectedIndex() != -1);

	    bDeleteSeries.setEnabled(active);
	    bTitleSeries.setEnabled(active);
	    bCloneSeries.setEnabled(active);
	    bChangeSeries.setEnabled(active);
	    updateUpDownButtons();
	  }

	  /**
	   * Rebuilds the list from the chart, selects the first entry if there is one, then updates
	   * the buttons.
	   */
	  private void refreshSeriesList() {

	    lbSeries.fillSeries();

	    if (lbSeries.getCount() > 0) {
	      lbSeries.setSelectedIndex(0);
	    }
	    updateButtons();
	  }

	  /**
	   * A new series gets its sample values, as the Random data source gives them, so it shows at
	   * once.
	   */
	  private void prepareSeries(Series ss) {
	    ss.fillSampleValues();
	  }

	  /**
	   * The gallery is owned by the parent Dialog when this panel sits directly in one, and has no
	   * owner otherwise. A null result skips every step and is returned as it is.
	   */
	  private Series addNewSeries() {

	    Series series = ChartGallery.createNew((this.getParent() instanceof Dialog) ?
	    		(Dialog)this.getParent() : null, chart);

	    if (series != null) {

	      prepareSeries(series);
	      series.setChart(chart);
	      // The list is refilled before the new series is selected, because the refill moves the
	      // selection back to index 0.
	      refreshSeriesList();
	      lbSeries.setSelectedSeries(series);
	      if (listener!=null)
	    	  listener.seriesAdded(series);
	    }
	    
	    return series;
	  }
	  
	public void jButton7_actionPerformed(ActionEvent e) {

		Series s = addNewSeries();

		if (s != null && s.getFunction() != null) {
		}
	}

	/**
	 * Acts on the selected series; does nothing when none is selected.
	 */
	public void bTitleSeries_actionPerformed(ActionEvent e) {

		Series ss = lbSeries.getSeries();
		if (ss == null)
			return;
		// The input box is filled with the series' current toString text.
		TextInputString text = new TextInputString(ss.toString());
		
		if (TextInput.query(Language.getString("ChangeSeriesTitle"), Language.getString("NewSeriesTitle"), text)) {
			ss.setTitle(text.text);
			// Repainting makes the list show the new title, which is only set when the query
			// returns true.
			lbSeries.repaint();
		}
	}

	public void bDeleteSeries_actionPerformed(ActionEvent e) {

	  // The series is read before deleting, so that the listener can be given the removed series.
	  Series series=lbSeries.getSeries();

	  if (lbSeries.deleteSeries()) {
		  if (listener!=null)
		    listener.seriesRemoved(series);
		  updateButtons();
	  }
	}

	public void lbSeries_valueChanged(ListSelectionEvent e) {

	  updateButtons();
	}

	/**
	 * The clone is added to the original's own chart, not to the chart field, and after the list
	 * is refilled it is selected.
	 */
	public void bCloneSeries_actionPerformed(ActionEvent e) {

	    Series original = lbSeries.getSeries();
	    if (original == null)
	      return;
	    Series newSeries = original.cloneSeries();
	    original.getChart().addSeries(newSeries);
	    lbSeries.fillSeries();
	    
	    lbSeries.setSelectedSeries(newSeries);
	  }

	public void bChangeSeries_actionPerformed(ActionEvent e) {

	  // The change of type is left to the list box, which gets this panel's parent as its owner
	  // component.
	  lbSeries.changeTypeSeries(getParent());
	}
}
