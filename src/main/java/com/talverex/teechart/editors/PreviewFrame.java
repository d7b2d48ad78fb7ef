/*
 * Builds a Swing panel that previews a chart's printout and edits the printer settings behind it.
 * The top row holds the printer combo and the Print and Setup buttons, a tab pane on the left
 * holds page navigation, orientation, margins and format options, and the preview fills the
 * centre. loadSettings copies the Printer's state into the controls with the updating flag raised,
 * so the spinner and combo events fired during that fill are ignored by their handlers. Each
 * handler writes one setting to the Printer or to the chart's page, then calls refresh, which
 * reloads the controls and repaints the preview.
 */
package com.talverex.teechart.editors;

import com.talverex.teechart.Chart;
import com.talverex.teechart.languages.Language;
import com.talverex.teechart.misc.MathUtils;
import com.talverex.teechart.printer.PreviewPanel;
import com.talverex.teechart.printer.PrintMarginUnit;
import com.talverex.teechart.printer.PrintMargins;
import com.talverex.teechart.printer.Printer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputMethodEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Arrays;
import java.util.Objects;

import javax.print.PrintService;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;

/**
 * 
 * Panel with print preview for a chart.
 * 
 */
public class PreviewFrame extends JPanel implements CloseButtonPane {
    /**
     * Chart being previewed; the navigation handlers move through its pages.
     */
    private Chart chart;
    /**
     * Settings object that every handler reads and writes; it stays null after the no-arg
     * constructor until setChart takes the chart's own printer.
     */
    private Printer printer;
    /**
     * Cached by loadSettings from the printer; bSetup opens its print dialog.
     */
    private PrinterJob printerJob;
    // true while the controls are being filled from the printer settings
    private boolean updating =false;
    JLabel printerLabel = new JLabel();
    /**
     * Holds the names of the services from printServices, in the same order as that array.
     */
    JComboBox cbPrinter = new JComboBox();
    JButton bSetup = new JButton();
    JButton bPrint = new JButton();
    JPanel buttonPane = new JPanel();
    JTabbedPane tabPane = new JTabbedPane();
    JPanel jPanel2 = new JPanel();
    JPanel jPanel3 = new JPanel();
    JPanel jPanel4 = new JPanel();
    Border border1 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
    Border border2 = new TitledBorder(border1,Language.getString("Orientation")); //$NON-NLS-1$
    Border border3 = BorderFactory.createBevelBorder(BevelBorder.LOWERED,Color.white,Color.white,new Color(115, 114, 105),new Color(165, 163, 151));
    Border border4 = new TitledBorder(border3,Language.getString("Orientation")); //$NON-NLS-1$
    JRadioButton radioButton1 = new JRadioButton();
    JRadioButton radioButton2 = new JRadioButton();
    JPanel jPanel5 = new JPanel();
    Border border5 = BorderFactory.createEmptyBorder();
    Border border6 = new TitledBorder(border5,Language.getString("Margins")); //$NON-NLS-1$
    Border border7 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    Border border8 = new TitledBorder(border7,Language.getString("Margins")); //$NON-NLS-1$
    Border border9 = BorderFactory.createEtchedBorder(Color.white,new Color(165, 163, 151));
    Border border10 = new TitledBorder(border9,Language.getString("Orientation")); //$NON-NLS-1$
    /**
     * The four margin spinners show the printer's margins as plain ints, in the unit chosen in
     * cbMarginUnits.
     */
    JSpinner spTop = new JSpinner();
    JSpinner spLeft = new JSpinner();
    JSpinner spRight = new JSpinner();
    JSpinner spBottom = new JSpinner();
    JLabel jLabel3 = new JLabel();
    /**
     * Index 0 is percent and index 1 is seventy-seconds of an inch; loadSettings selects by
     * PrintMarginUnit.getValue() while the handler maps indexes to units, and this item order is
     * what ties the two mappings together.
     */
    JComboBox cbMarginUnits = new JComboBox();
    JButton bFirst = new JButton();
    JButton bLast = new JButton();
    Border border11 = BorderFactory.createEmptyBorder();
    Border border12 = BorderFactory.createEmptyBorder();
    JButton bPrevious = new JButton();
    Border border13 = BorderFactory.createEmptyBorder();
    Border border14 = BorderFactory.createEmptyBorder();
    JButton bNext = new JButton();
    Border border15 = BorderFactory.createEmptyBorder();
    JCheckBox cbPrintBackground = new JCheckBox();
    JCheckBox cbProportional = new JCheckBox();
    JCheckBox cbGrayScale = new JCheckBox();
    /**
     * Created after initComponents, by a constructor or by setChart, and added at
     * BorderLayout.CENTER.
     */
    PreviewPanel previewPane ;
    private int mode0 = 0;
    private int mode1 = 1;
    private int mode2 = 2;
    private int mode3 = 3;
    /**
     * Raised only while applyMargins runs; checkMargin skips its refresh while it is set.
     */
    private boolean marginsApplying =false;
    /**
     * Filled by updateProportional when the printer is in proportional mode.
     */
    private Rectangle proportionalRect;
    /**
     * Builds the widgets only; chart, printer and preview stay null until setChart is called, and
     * an exception from initComponents is printed, leaving the panel partly built.
     */
    public PreviewFrame() {
        try {
            initComponents();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Constructs a new print preview panel for the chart passed as argument. Default chart printer is used.
     * @param chart
     * @param owner 
     */
    public PreviewFrame(Chart chart, JComponent owner) {
        // Uses the chart's own printer settings.
        this(chart,chart.getPrinter());
    }
    /**
     * Constructs a new print preview panel for the chart passed as argument. The "printer" argument
     * specifies what Printer settings the preview panel should use. This can differ from the printer property of the chart.
     * 
     */
    public PreviewFrame(Chart aChart, Printer aPrinter){
        this();
        chart = aChart;
        printer = aPrinter;
        previewPane = new PreviewPanel(chart,printer);
        add(previewPane, BorderLayout.CENTER);
        // Runs after chart and printer are assigned, because loadSettings reads both.
        this.loadSettings();
    }
    public PreviewFrame(Chart aChart,Printer aPrinter,PreviewPanel aPreviewPanel ){
        this();
        chart = aChart;
        printer = aPrinter;
        previewPane = aPreviewPanel;            
        // The supplied preview goes in the centre, next to the tab pane at LINE_START.
        add(previewPane, BorderLayout.CENTER);
        loadSettings();
    }
    /**
     * Shows the modal print preview dialog window for the chart passed as argument.
     */
    public static void showModal(Chart chart) {
        showModal(chart,chart.getPrinter());
    }
    public static void showModal(Chart chart, Printer printer) {
        // Wraps a new panel, built with these printer settings, in BaseEditorDialog.showModal.
        BaseEditorDialog.showModal(new PreviewFrame(chart, printer));
    }
    public static void showModal(Chart chart, PreviewPanel previewPane) {
        showModal(chart,chart.getPrinter(),previewPane);
    }
    public static void showModal(Chart chart, Printer printer, PreviewPanel previewPane) {
        BaseEditorDialog.showModal(new PreviewFrame(chart,printer,previewPane));
    }
    public void addCloseButton(AbstractButton button) {
        // The glue pushes the button to the right end of the BoxLayout row, after the Setup
        // button.
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(button);
    }
    public void setChart(Chart aChart){
        chart = aChart;
        // The first call on a panel from the no-arg constructor creates the preview and, when no
        // printer was given, takes the chart's printer and loads the controls; later calls only
        // hand the chart to the existing preview, leaving printer and controls as they were.
        if (previewPane == null) {
            previewPane = new PreviewPanel(chart, printer);
            add(previewPane, BorderLayout.CENTER);
            if (printer == null){
               printer = chart.getPrinter(); 
               loadSettings();
            }
        } else{
        previewPane.setChart(chart);
        }
    }
    public PreviewPanel getPreviewPanel() {
        return previewPane;
    }
    /**
     * loadSettings
     * 
     * Loads the printer settings into the controls
     */
    private void loadSettings() {
        updating = true;
        if (printer != null) {
            // The cached job is what bSetup uses and what the service selection below is matched
            // against.
            printerJob = printer.getPrinterJob();
            if (printer.getLandscape()){
              radioButton2.setSelected(true); 
            }else{
              radioButton1.setSelected(true);  
            }
            printer.getOptions();
            // The combo lists every print service the JVM finds, in lookup order, and the job's
            // own one when it is not among them; cbPrinter_actionPerformed relies on that same
            // order to map the index back to a service.
            PrintService[] printServices = printServices();
            cbPrinter.removeAllItems();
            for(int i=0; i<printServices.length; i++){
                cbPrinter.addItem(printServices[i].getName());
            }
            // Selects the entry whose name equals the job's service name; if several services
            // share that name, the last one wins.
            if (printerJob != null && printerJob.getPrintService() != null){
                for(int i=0; i<printServices.length; i++){
                    if (Objects.equals(printerJob.getPrintService().getName(), printServices[i].getName())){
                        cbPrinter.setSelectedIndex(i);
                    }
                }
            }
            
            // With no match, or an empty service list, the index stays -1 and both Print and Setup
            // are disabled.
            if (cbPrinter.getSelectedIndex() == -1){
                bSetup.setEnabled(false);
                bPrint.setEnabled(false);
            }
                
            if (printer.getLandscape()){
              radioButton2.setSelected(true); 
            }else {
              radioButton1.setSelected(true);
            }
            
            cbProportional.setSelected(printer.getProportional());
            cbGrayScale.setSelected(printer.getGrayscale());
            // In proportional mode the margins are recomputed from the chart and the paper
            // rectangle and stored on the printer before they are shown, so the spinners display
            // derived values, not typed ones.
            if (printer.getProportional()){
                com.talverex.teechart.Rectangle rect = printer.calcProportionalMargins(chart, printer.getPaperRect());
                PrintMargins pm = new PrintMargins(chart,rect.getLeft(),rect.getTop(),rect.getRight(),rect.getBottom() );
                printer.setMargins(pm);
            }
            PrintMargins margins = printer.getMargins();
            updating = true;
            // setValue fires each spinner's change event; the raised updating flag keeps those
            // handlers from writing the values back.
            spLeft.setValue(new Integer(margins.getLeft()));
            spTop.setValue(new Integer(margins.getTop()));
            spRight.setValue(new Integer(margins.getRight()));
            spBottom.setValue(new Integer(margins.getBottom()));
            cbPrintBackground.setSelected(printer.getPrintPanelBackground());

            // setSelectedIndex fires the combo's action event, ignored for the same reason.
            cbMarginUnits.setSelectedIndex(printer.getMarginUnits().getValue());
            updating = false;
            updateNavigation();
        }

        updating = false;
    }
        /**
         * The print services the JVM finds, then the printer job's own service (such as a
         * stream print service) when it is not one of them.
         */
        private PrintService[] printServices(){
            // Arrays.asList(found).contains compares with equals; for example, found holding
            // services A and B with the job on a stream service C gives [A, B, C], while a job on
            // A gives [A, B] unchanged.
            PrintService[] found = PrinterJob.lookupPrintServices();
            PrintService own = printer.getPrinterJob().getPrintService();
            if (own == null || Arrays.asList(found).contains(own))
                return found;
            PrintService[] all = Arrays.copyOf(found, found.length + 1);
            all[found.length] = own;
            return all;
        }
        private void updateNavigation(){
                // The other three navigation buttons copy the first button's visibility, so all
                // four show or hide together.
                bLast.setVisible(bFirst.isVisible());
                bPrevious.setVisible(bFirst.isVisible());
                bNext.setVisible(bFirst.isVisible()); 
                 
           }
           private void refresh(){
                // Every handler ends here: the controls are reloaded from the printer, then the
                // preview is invalidated and repainted so it draws with the new settings.
                updateNavigation();

                if (printer!=null)
                  loadSettings();
                if (previewPane!=null){
                  previewPane.invalidate();
                  previewPane.repaint();
                }
           }
    /**
     * initComponents
     * 
     * 
     */
    private void initComponents() throws Exception {
        // BorderLayout must be set here because the constructors and setChart add the preview at
        // CENTER.
        setLayout(new java.awt.BorderLayout());
        cbMarginUnits.addItem(Language.getString("Percent")); //$NON-NLS-1$
        cbMarginUnits.addItem(Language.getString("172_Inch")); //$NON-NLS-1$
        // Each mnemonic is the first character of a localized string.
        printerLabel.setDisplayedMnemonic(Language.getString("I6").charAt(0)); //$NON-NLS-1$
        printerLabel.setLabelFor(cbPrinter);
        printerLabel.setText(Language.getString("Printer")); //$NON-NLS-1$
        bPrint.setMnemonic(Language.getString("P4").charAt(0)); //$NON-NLS-1$
        bPrint.setText(Language.getString("Print")); //$NON-NLS-1$
        bPrint.addActionListener(new PreviewFrame_bPrint_actionAdapter(this));
        bSetup.setMnemonic(Language.getString("S9").charAt(0)); //$NON-NLS-1$
        bSetup.setText(Language.getString("Setup")); //$NON-NLS-1$
        bSetup.addActionListener(new PreviewFrame_bSetup_actionAdapter(this));
        // Lets a switch back to the Page tab resync the navigation buttons.
        tabPane.addChangeListener(new PreviewFrame_jTabbedPane1_changeAdapter(this));
        tabPane.setPreferredSize(new Dimension(125, 400));
        tabPane.setBounds(new Rectangle(0, 0, 400, 400));
        // Null layouts on the tab panels place every child by the absolute bounds set below.
        jPanel2.setLayout(null);
        jPanel4.setBorder(border10);
        jPanel4.setBounds(new Rectangle(5, 0, 106, 73));
        jPanel4.setLayout(null);
        radioButton1.setMnemonic(Language.getString("O3").charAt(0)); //$NON-NLS-1$
        radioButton1.setText(Language.getString("Portrait")); //$NON-NLS-1$
        radioButton1.setBounds(new Rectangle(12, 17, 74, 23));
        radioButton1.addActionListener(new PreviewFrame_radioButton1_actionAdapter(this));
        radioButton2.setMnemonic(Language.getString("L5").charAt(0)); //$NON-NLS-1$
        radioButton2.setText(Language.getString("Landscape")); //$NON-NLS-1$
        radioButton2.setBounds(new Rectangle(12, 40, 85, 23));
        radioButton2.addActionListener(new PreviewFrame_radioButton2_actionAdapter(this));
        jPanel5.setBorder(border8);
        jPanel5.setBounds(new Rectangle(5, 102, 106, 136));
        jPanel5.setLayout(null);
        spTop.setBounds(new Rectangle(26, 19, 47, 21));
    	spTop.addInputMethodListener(new PreviewFrame_spTop_inputMethodAdapter(this));
        // Change listeners on the spinners carry the margin edits; the input method listeners go
        // to empty handlers.
        spTop.addChangeListener(new PreviewFrame_spTop_changeAdapter(this));
        spLeft.setBounds(new Rectangle(6, 42, 47, 21));
        spLeft.addInputMethodListener(new PreviewFrame_spLeft_inputMethodAdapter(this));
        spLeft.addChangeListener(new PreviewFrame_spLeft_changeAdapter(this));
        spRight.setBounds(new Rectangle(52, 42, 47, 21));
        spRight.addInputMethodListener(new PreviewFrame_spRight_inputMethodAdapter(this));
        spRight.addChangeListener(new PreviewFrame_spRight_changeAdapter(this));
        spBottom.setBounds(new Rectangle(26, 64, 47, 21));
        spBottom.addInputMethodListener(new PreviewFrame_spBottom_inputMethodAdapter(this));
        spBottom.addChangeListener(new PreviewFrame_spBottom_changeAdapter(this));
        jLabel3.setDisplayedMnemonic(Language.getString("U3").charAt(0)); //$NON-NLS-1$
        jLabel3.setLabelFor(cbMarginUnits);
        jLabel3.setText(Language.getString("Margin_Units")); //$NON-NLS-1$
        jLabel3.setBounds(new Rectangle(8, 87, 92, 15));
        cbMarginUnits.setBounds(new Rectangle(7, 105, 89, 21));
        cbMarginUnits.addActionListener(new PreviewFrame_cbMarginUnits_actionAdapter(this));
        // The navigation row sits at y 238 with the buttons touching: first at x 4 and width 27
        // ends at 31, previous runs 31 to 57, next 57 to 83, and last starts at 83.
        bFirst.setBounds(new Rectangle(4, 238, 27, 23));
        bFirst.setFont(new Font(Language.getString("Arial"), 0, 11)); //$NON-NLS-1$
        bFirst.setBorder(border11);
        bFirst.setText("<<"); //$NON-NLS-1$
        bFirst.addActionListener(new PreviewFrame_bFirst_actionAdapter(this));
        bLast.setBounds(new Rectangle(83, 238, 27, 23));
        bLast.setFont(new Font(Language.getString("Arial"), 0, 11)); //$NON-NLS-1$
        bLast.setBorder(border11);
        bLast.setDebugGraphicsOptions(-1);
        bLast.setMnemonic('0');
        bLast.setText(">>"); //$NON-NLS-1$
        bLast.addActionListener(new PreviewFrame_bLast_actionAdapter(this));
        bPrevious.setBounds(new Rectangle(31, 238, 26, 23));
        bPrevious.setFont(new Font(Language.getString("Arial"), 0, 11)); //$NON-NLS-1$
        bPrevious.setBorder(border11);
        bPrevious.setText("<"); //$NON-NLS-1$
        bPrevious.addActionListener(new PreviewFrame_jButton1_actionAdapter(this));
        bNext.setBounds(new Rectangle(57, 238, 26, 23));
        bNext.setFont(new Font(Language.getString("Arial"), 0, 11)); //$NON-NLS-1$
        bNext.setBorder(border11);
        bNext.setText(">"); //$NON-NLS-1$
        bNext.addActionListener(new PreviewFrame_jButton2_actionAdapter(this));
        cbPrintBackground.setMnemonic(Language.getString("B5").charAt(0)); //$NON-NLS-1$
        cbPrintBackground.setText(Language.getString("Print_Background")); //$NON-NLS-1$
        cbPrintBackground.setBounds(new Rectangle(3, 26, 107, 23));
        cbPrintBackground.addActionListener(new PreviewFrame_cbPrintBackground_actionAdapter(this));
        jPanel3.setLayout(null);
        cbProportional.setMnemonic(Language.getString("R3").charAt(0)); //$NON-NLS-1$
        cbProportional.setText(Language.getString("Proportional")); //$NON-NLS-1$
        cbProportional.setBounds(new Rectangle(3, 55, 113, 23));
        cbProportional.addActionListener(new PreviewFrame_cbProportional_actionAdapter(this));
        cbGrayScale.setMnemonic(Language.getString("G3").charAt(0)); //$NON-NLS-1$
        cbGrayScale.setText(Language.getString("Grayscale")); //$NON-NLS-1$
        cbGrayScale.setBounds(new Rectangle(3, 83, 113, 23));
        cbGrayScale.addActionListener(new PreviewFrame_cbGrayScale_actionAdapter(this));
        // Registered before any items exist, so the addItem calls in loadSettings fire this
        // listener; the updating guard in the handler covers that.
        cbPrinter.addActionListener(new PreviewFrame_cbPrinter_actionAdapter(this));

        jPanel5.add(spBottom, null);
        jPanel5.add(spTop, null);
        jPanel5.add(spLeft, null);
        jPanel5.add(spRight, null);
        jPanel5.add(jLabel3, null);
        jPanel5.add(cbMarginUnits, null);
        jPanel2.add(bLast, null);
        jPanel2.add(bFirst, null);
        jPanel2.add(bPrevious, null);
        jPanel2.add(bNext, null);
        jPanel2.add(jPanel4, null);
        // The Page tab is index 0, which is the index jTabbedPane1_stateChanged checks for.
        tabPane.add(jPanel2,Language.getString("Page")); //$NON-NLS-1$

        tabPane.add(jPanel3, Language.getString("Format")); //$NON-NLS-1$
        jPanel4.add(radioButton1, null);
        jPanel4.add(radioButton2, null);
        jPanel2.add(jPanel5, null);
        jPanel3.add(cbGrayScale, null);
        jPanel3.add(cbProportional, null);
        jPanel3.add(cbPrintBackground, null);
        buttonPane.setBounds(new Rectangle(0, 1, 506, 39));
        // Lays out label, combo, Print and Setup left to right with 5-pixel struts; addCloseButton
        // appends to this same row.
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
        buttonPane.add(printerLabel, null);
        buttonPane.add(Box.createHorizontalStrut(5));
        buttonPane.add(cbPrinter, null);
        buttonPane.add(Box.createHorizontalStrut(5));
        buttonPane.add(bPrint, null);
        buttonPane.add(Box.createHorizontalStrut(5));
        buttonPane.add(bSetup, null);
        add(buttonPane, BorderLayout.PAGE_START);
        add(tabPane, BorderLayout.LINE_START);
        this.setPreferredSize(new Dimension(500, 400));

        // The group makes Portrait and Landscape mutually exclusive.
        ButtonGroup radioGroup = new ButtonGroup();
        radioGroup.add(radioButton1);
        radioGroup.add(radioButton2);
    }

    /**
     * radioButton1_actionPerformed
     * 
     */
    public void radioButton1_actionPerformed(ActionEvent e){
        // Writes portrait to the printer and reloads, except while loadSettings is filling the
        // controls.
        if (!updating){

            printer.getPrinterJob().defaultPage().setOrientation(
                java.awt.print.PageFormat.PORTRAIT);

            printer.setLandscape( false);
            refresh();
        }
    }

    /**
     * radioButton2_actionPerformed
     * 
     */
    public void radioButton2_actionPerformed(ActionEvent e){
        // Writes landscape to the printer and reloads the controls and preview.
        printer.getPrinterJob().defaultPage().setOrientation(
            java.awt.print.PageFormat.LANDSCAPE);
        printer.setLandscape( true);
         
        refresh();
    }


    /**
     * bSetup_actionPerformed
     * 
     * @param e ActionEvent
     */
    public void bSetup_actionPerformed(ActionEvent e){
        // Opens the platform print dialog on the cached job, then shows the printer's landscape
        // flag in the radio buttons before refresh reloads everything.
        printerJob.printDialog();
        if (this.printer.getLandscape()){
          radioButton2.setSelected(true); 
          }
        else{
         radioButton1.setSelected(true); 
         }
        refresh();
    }


    /**
     * cbPrintBackground_actionPerformed
     * 
     */
    public void cbPrintBackground_actionPerformed(ActionEvent e){
         // Stores whether the panel background is printed and redraws the preview.
         printer.setPrintPanelBackground(cbPrintBackground.isSelected());
       refresh();
    }


    /**
     * cbProportional_actionPerformed
     * 
     */
    public void cbProportional_actionPerformed(ActionEvent e) {
        if (!updating)  {
            // Turning this on makes the next loadSettings, run by refresh, replace the margins
            // with proportional ones; turning it off keeps the current margins.
            printer.setProportional(cbProportional.isSelected());
            refresh();
        }
    }

    /**
     * applyMargins
     * 
     * @param aValue Object
     */
    private void applyMargins(Object aValue,boolean AUseProportional, Rectangle propRect
     ){
        // Raises marginsApplying for the duration so checkMargin will not refresh, turns
        // proportional mode off when asked, and the finally block lowers the flag even if the
        // printer call throws.
        marginsApplying = true;
        try{

          if (AUseProportional)
              printer.setProportional(false);
          }
        finally{
          marginsApplying = false;
        }
    }

    /**
     * updateProportional
     * 
     */
    private void updateProportional(){
        // Caches the proportional margin rectangle when that mode is on, then reloads and redraws.
        if (printer.getProportional())
            proportionalRect =
              printer.calcProportionalMargins(this.chart,this.printer.getPaperRect());
        refresh();
    }

    /**
     * checkMargin
     * 
     * @param aNewMargin int
     * @param aOldMargin int
     * @param aMargin2 int
     * @return int
     */
    private int checkMargin(int aNewMargin, int aOldMargin ,int aMargin2){
        // Accepts the new margin only when it plus aMargin2 stays below 100: new 30 with aMargin2
        // 60 gives 90, so 30 is returned and a refresh follows unless marginsApplying is set; new
        // 45 with 60 gives 105, so the left spinner is set back to aOldMargin and that old value
        // is returned.
        if (aNewMargin + aMargin2 < 100)    {
            aOldMargin  = aNewMargin;
            if (!marginsApplying){

                refresh();
            }
        }
        else    {
            spLeft.setValue(new Integer(aOldMargin));
        }
            return aOldMargin;
    }


    /**
     * spLeft_stateChanged
     * 
     */
    public void spLeft_stateChanged(ChangeEvent e) {
        if (!updating)    {
            // Reads the spinner as an Integer and writes it into the printer's margins object in
            // place; proportional mode is switched off so the following reload keeps the typed
            // value instead of recomputing it.
            int left =  ((Integer)spLeft.getValue()).intValue();
            printer.getMargins().setLeft(left);
            printer.setProportional(false);
            refresh();
            }

	}

    /**
     * spTop_stateChanged
     * e - is not used
     */
    public void spTop_stateChanged(ChangeEvent e){
        if (!updating)    {
            // Same flow as the left spinner, for the top margin.
            int top =  ((Integer)spTop.getValue()).intValue();
            printer.getMargins().setTop(top);
            printer.setProportional(false);
            refresh();
            }

    }


    /**
     * spRight_stateChanged
     * e - not used
     * 
     */
    public void spRight_stateChanged(ChangeEvent e) {
        if (!updating)    {
            // Same flow as the left spinner, for the right margin.
            int right =  ((Integer)spRight.getValue()).intValue();
            printer.getMargins().setRight(right);
            printer.setProportional(false);
            refresh();
            }

    }

    /**
     * spBottom_stateChanged
     * 
     * e - not used
     */
    public void spBottom_stateChanged(ChangeEvent e) {
        if (!updating)    {
            // Same flow as the left spinner, for the bottom margin.
            int bottom =  ((Integer)spBottom.getValue()).intValue();
            printer.getMargins().setBottom(bottom);
            printer.setProportional(false);
            refresh();
            }

    }

    /**
     * percentOfPaper
     * 
     * @param percent int
     * @param width boolean
     * @return int
     */
    private int percentOfPaper(int percent, boolean width){

        // Converts a percentage of the default page's paper width or height into paper units with
        // integer division: 10 percent of a width of 612 gives 10 * 612 / 100 = 61.
        PrinterJob pj = printer.getPrinterJob();
        Paper paper = pj.defaultPage().getPaper();
        return percent*(MathUtils.round(width?paper.getWidth():paper.getHeight()))/100;
    }

	/**
	 * bPrint_actionPerformed
	 * 
	 * @param e
	 *          ActionEvent
	 */
	public void bPrint_actionPerformed(ActionEvent e) {
		Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		// The printer is marked as printing for the whole job, and the mark is cleared after print
		// returns or fails.
		printer.isPrinting = true;
		PrinterJob myJob = printer.getPrinterJob();
		// The job prints the preview's own Printable, so the output uses the same settings the
		// preview shows.
		myJob.setPrintable(previewPane.preview);
		try {
			myJob.print();
		} catch (PrinterException ex) {
			// A print failure is reported on standard output and does not propagate.
			System.out.println(Language.getString("Error_printing") + ex);
		}
		printer.isPrinting = false;
		Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);
	}

    /**
     * spLeft_inputMethodTextChanged
     * 
     * 
     */
    public void spLeft_inputMethodTextChanged(InputMethodEvent e) {

    }


    /**
     * spTop_inputMethodTextChanged
     * 
     * 
     */
    public void spTop_inputMethodTextChanged(InputMethodEvent e) {

    }

    /**
     * spRight_inputMethodTextChanged
     * 
     * 
     */
    public void spRight_inputMethodTextChanged(InputMethodEvent e) {

    }

    /**
     * spBottom_inputMethodTextChanged
     * 
     * 
     */
    public void spBottom_inputMethodTextChanged(InputMethodEvent e) {

    }


    /**
     * cbGrayScale_actionPerformed
     *
     */
    public void cbGrayScale_actionPerformed(ActionEvent e) {
        // Stores the grayscale setting and redraws the preview.
        printer.setGrayscale(cbGrayScale.isSelected());
        refresh();
    }


    /**
     * cbPrinter_actionPerformed
     * 
     */
    public void cbPrinter_actionPerformed(ActionEvent e) {
         // Ignored while loadSettings fills the combo; otherwise the selected index is mapped back
         // into a freshly built service list, relying on the order described in loadSettings.
         if (!updating){
            printer.getPrinterJob();
            PrintService[] printServices = printServices();
            int indexOfSelectedPrintService = cbPrinter.getSelectedIndex();

            PrintService pS  = printServices[indexOfSelectedPrintService];

            try{
                // A service the job rejects is printed as a stack trace rather than propagated.
                printer.getPrinterJob().setPrintService(pS);
            }
            catch(Exception ex){
                ex.printStackTrace();
            }
        }
    }


    /**
     * cbQuality_actionPerformed
     * 
     */
    public void cbQuality_actionPerformed(ActionEvent e) {
        // Only reloads the controls and redraws the preview.
        refresh();
    }


    /**
     * bFirst_actionPerformed
     * 
     * 
     */
    public void bFirst_actionPerformed(ActionEvent e) {
        // Pages are numbered from 1 here; bLast_actionPerformed jumps to getCount.
        this.chart.getPage().setCurrent(1);
    refresh();
    }

    /**
     * jButton1_actionPerformed
     * 
     * @param e ActionEvent
     */
    public void jButton1_actionPerformed(ActionEvent e) {
         // Steps the chart back one page, then redraws the preview.
         chart.getPage().previous();
        refresh();

    }

    /**
     * jButton2_actionPerformed
     * 
     * @param e ActionEvent
     */
    public void jButton2_actionPerformed(ActionEvent e) {
          // Steps the chart forward one page, then redraws the preview.
          chart.getPage().next();
        refresh();

    }


    /**
     * bLast_actionPerformed
     * 
     * 
     * @param e ActionEvent
     */
    public void bLast_actionPerformed(ActionEvent e) {
        // Jumps to the last page, whose number equals the page count.
        chart.getPage().setCurrent(chart.getPage().getCount());
        refresh();
    }


    /**
     * cbMarginUnits_actionPerformed
     * 
     * @param e ActionEvent
     */
    public void cbMarginUnits_actionPerformed(ActionEvent e) {
            // Index 0 selects percent and index 1 seventy-seconds of an inch; any other index
            // leaves the unit as it was, and proportional mode is switched off in every case
            // before the reload.
            if (!updating) {
                if(cbMarginUnits.getSelectedIndex() == 0){
                    printer.setMarginUnits(PrintMarginUnit.PERCENT);
                }else
                if(cbMarginUnits.getSelectedIndex() == 1){
                    printer.setMarginUnits(PrintMarginUnit.SEVENTYSECONDSINCH);
                }

                printer.setProportional(false);
                printer.getOptions();

                refresh();
            }
    }


    /**
     * this_windowClosing
     * 
     * 
     * @param e WindowEvent
     */
    public void this_windowClosing(WindowEvent e) {
    }

    /**
     * tbResolution_stateChanged
     * 
     * 
     */
    public void tbResolution_stateChanged(ChangeEvent e) {
        // Only reloads the controls and redraws the preview.
        refresh();
    }

    /**
     * jTabbedPane1_stateChanged
     * 
     */
    public void jTabbedPane1_stateChanged(ChangeEvent e) {
        // Only the Page tab, index 0, holds the navigation buttons, so only selecting it resyncs
        // them.
        if (tabPane.getSelectedIndex()==0)
            updateNavigation();
    }    
}
