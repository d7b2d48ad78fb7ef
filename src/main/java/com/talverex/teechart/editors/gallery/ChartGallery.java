package com.talverex.teechart.editors.gallery;

import com.talverex.teechart.IBaseChart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.Utils;
import com.talverex.teechart.styles.Series;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Modal dialog that picks a series style, or a function, from GalleryPanel pages: one tab per
 * gallery page for the series styles, and one per page for the functions. A page's sample charts
 * are built the first time its tab is shown.
 */
public class ChartGallery extends JDialog
{
	/**
	 * Gallery page numbers 0 to 5 are scanned for both the series and the function tables; an
	 * entry on page 6 or higher gets no tab.
	 */
	private static final int SERIES_PAGES = 6;

	JTabbedPane tabTypes = new JTabbedPane();
	JTabbedPane tabSeries = new JTabbedPane();
	JTabbedPane tabFunctions = new JTabbedPane();
	JPanel buttonsPanel = new JPanel();
	JCheckBox cb3D = new JCheckBox();
	JButton bOk = new JButton();
	JButton bCancel = new JButton();

	/** Every GalleryPanel of the dialog, series pages first. */
	private ArrayList panels = new ArrayList();
	private boolean accepted;

	/**
	 * @param owner the dialog that owns the gallery, or null.
	 * @param view3D whether the sample charts start in 3D.
	 */
	public ChartGallery(Dialog owner, boolean view3D)
	{
		super(owner, Language.getString("Gallery"), true);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		cb3D.setSelected(view3D);
		initComponents();

		setSize(520, 420);
		setLocationRelativeTo(owner);
	}

	private void initComponents()
	{
		// A tab is added only for pages that some entry uses, in ascending page order.
		for (int page = 0; page < SERIES_PAGES; page++)
			if (pageUsed(Utils.seriesGalleryPage, page))
				addPage(tabSeries, page);

		tabTypes.add(tabSeries, Language.getString("Series"));

		for (int page = 0; page < SERIES_PAGES; page++)
			if (pageUsed(Utils.functionGalleryPage, page))
				addPage(tabFunctions, page);

		tabTypes.add(tabFunctions, Language.getString("Function"));

		ChangeListener pageShown = new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				loadCurrentPage();
			}
		};
		// Listens on the outer tabs and both inner ones, so switching either level builds the page
		// that becomes visible.
		tabTypes.addChangeListener(pageShown);
		tabSeries.addChangeListener(pageShown);
		tabFunctions.addChangeListener(pageShown);

		cb3D.setText(Language.getString("3D"));
		cb3D.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Applies to every page, including pages whose charts are not built yet, so they
				// start in the right view.
				for (int t = 0; t < panels.size(); t++)
					((GalleryPanel) panels.get(t)).setView3D(cb3D.isSelected());
			}
		});

		bOk.setText(Language.getString("OK"));
		bOk.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				accept();
			}
		});

		bCancel.setText(Language.getString("Cancel"));
		bCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});

		// Escape takes the Cancel path wherever the focus is inside the dialog.
		getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), Language.getString("escape"));
		// The same translated key is used in the input map and the action map, so the two stay
		// matched whatever the language.
		getRootPane().getActionMap().put(Language.getString("escape"), new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		getRootPane().setDefaultButton(bOk);

		buttonsPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanel.add(cb3D);
		buttonsPanel.add(bOk);
		buttonsPanel.add(bCancel);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabTypes, BorderLayout.CENTER);
		getContentPane().add(buttonsPanel, BorderLayout.SOUTH);

		// Selecting the first tab fires no change event, so the page showing at open is built
		// here.
		loadCurrentPage();
	}

	/** Whether any entry of a gallery page table (series or functions) is on the given page. */
	private static boolean pageUsed(int[] galleryPages, int page)
	{
		for (int t = 0; t < galleryPages.length; t++)
			if (galleryPages[t] == page)
				return true;
		return false;
	}

	private void addPage(JTabbedPane tabs, int page)
	{
		GalleryPanel panel = new GalleryPanel();
		// A new page starts with the checkbox's current 3D state.
		panel.setView3D(cb3D.isSelected());
		panel.setFocusable(true);

		// A double click or Enter on a sample chart picks it and closes the dialog.
		panel.onSelectedChart = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				accept();
			}
		};

		panels.add(panel);
		tabs.add(panel, GalleryPanel.galleryPages(page));
	}

	/** The gallery panel of the page that is showing. */
	private GalleryPanel currentPanel()
	{
		// Every outer tab is one of the two inner tab panes. getSelectedComponent gives null for
		// an inner pane with no tabs, so callers get a null panel.
		JTabbedPane tabs = (JTabbedPane) tabTypes.getSelectedComponent();
		return (GalleryPanel) tabs.getSelectedComponent();
	}

	/** Builds the sample charts of the showing page the first time it is shown. */
	private void loadCurrentPage()
	{
		GalleryPanel panel = currentPanel();

		if (panel != null)
		{
			// An empty chart list means the page was never built. A page whose build adds no
			// charts is built again each time it is shown.
			if (panel.charts.size() == 0)
			{
				JTabbedPane tabs = (JTabbedPane) tabTypes.getSelectedComponent();
				// The tab title is passed as the page name, and the function pane marks function
				// pages.
				panel.createGalleryPage(tabs.getTitleAt(tabs.getSelectedIndex()),
						tabs == tabFunctions);
			}
			panel.requestFocusInWindow();
		}
	}

	private void accept()
	{
		// The flag is set before dispose, because dispose ends the modal setVisible in createNew,
		// which then reads it.
		accepted = true;
		dispose();
	}

	/**
	 * Shows the gallery and, when a style or function is picked, returns a new series of that
	 * style (with that function and the chosen sub-gallery variant) added to chart. Returns null on
	 * cancel or when the series cannot be created.
	 */
	public static Series createNew(Dialog owner, IBaseChart chart)
	{
		ChartGallery gallery = new ChartGallery(owner, chart.getAspect().getView3D());

		// Modal: returns once the dialog is disposed.
		gallery.setVisible(true);

		if (!gallery.accepted)
			return null;

		// After dispose, the tabs still hold the last selection, which is the page the pick was
		// made on.
		GalleryPanel panel = gallery.currentPanel();
		Class seriesType = panel.getSeriesType();

		// Null when the accepted page had no chart chosen.
		if (seriesType == null)
			return null;

		try
		{
			// Either failure to create the series by reflection gives null, the same as a cancel.
			return Series.createNewSeries(chart, seriesType, panel.getFunctionType(),
					panel.getSubIndex());
		}
		catch (InstantiationException e)
		{
			return null;
		}
		catch (IllegalAccessException e)
		{
			return null;
		}
	}
}
