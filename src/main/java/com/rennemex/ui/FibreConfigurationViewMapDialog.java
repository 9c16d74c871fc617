/*
 * Draws the adapters of a list, and the devices they reach, as a movable diagram in a dialog with
 * an OK button. The constructor calls jbInit once to build a diva canvas. It creates an image
 * figure for each adapter and one image figure per distinct device node name. It joins them with
 * an arrowed straight connector for each adapter-to-device path and records all of these in three
 * Vectors. Drag listeners reroute every connector while figures are moved or resized. The OK
 * button and the window's close action both dispose the dialog through small adapter classes.
 */
package com.rennemex.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;

import diva.canvas.CustomImageFigure;
import diva.canvas.Figure;
import diva.canvas.FigureLayer;
import diva.canvas.GraphicsPane;
import diva.canvas.JCanvas;
import diva.canvas.Site;
import diva.canvas.connector.ArcManipulator;
import diva.canvas.connector.Arrowhead;
import diva.canvas.connector.ConnectorManipulator;
import diva.canvas.connector.ConnectorTarget;
import diva.canvas.connector.PerimeterTarget;
import diva.canvas.connector.StraightConnector;
import diva.canvas.event.LayerAdapter;
import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.manipulator.BoundsManipulator;
import diva.canvas.selection.SelectionInteractor;
import diva.canvas.toolbox.BasicController;
import diva.canvas.toolbox.TypedDecorator;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class FibreConfigurationViewMapDialog extends JDialog
{
    // The canvas holding the graphics pane, the pane the figures are
    // drawn into, and the controller handling interaction with the pane.
    private JCanvas canvas;
    private GraphicsPane graphicsPane;
    private BasicController controller;

    private Figure host;

    /**
     * Filled by jbInit with the adapter figures, one figure per distinct node and every connector;
     * after building, only pathConnectorVector is read, by the drag listeners.
     */
    Vector adapterFigureVector = null;
    Vector deviceFigureVector  = null;
    Vector pathConnectorVector = null;

    /**
     * Shared by both connector manipulators, and used to find the perimeter sites that each
     * connector joins.
     */
    private ConnectorTarget target;

    JPanel mainjPanel = new JPanel();
    ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res"); 
    JButton okjButton = new JButton();
    Border border1;
    JPanel buttonjPanel = new JPanel();
    GridBagLayout maingridBagLayout = new GridBagLayout();
    GridLayout buttongridLayout = new GridLayout();

    private Vector m_AdapterList = null;

    public FibreConfigurationViewMapDialog(
        Frame frame, String title, boolean modal, Vector adapterList)
    {
        super(frame, title, modal);

        m_AdapterList = adapterList;

        // A failure while building is printed and the dialog is still packed, so it can open with
        // a partly built canvas.
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        pack();
    }


    private void jbInit() throws Exception
    {
        //
        // Create main view canvas
        canvas = new JCanvas();
        // Set before any figure is created with this canvas.
        canvas.setFont(getFont());

        graphicsPane = (GraphicsPane) canvas.getCanvasPane();

        controller = new BasicController(graphicsPane);

        //============================================================
        //
        adapterFigureVector = new Vector();
        pathConnectorVector = new Vector();
        deviceFigureVector  = new Vector();

        // Running totals: each adapter figure and each new device figure adds the adapter icon's
        // width or height plus 8. The totals become the canvas's preferred size. Two adapters
        // reaching one shared node add three steps, so dHeight ends at 3 × (icon height + 8).
        double dWidth = 0.0, dHeight = 0.0;

        FigureLayer layer = graphicsPane.getForegroundLayer();

        // Given to every adapter and device figure, so they share one selection and its dragging.
        SelectionInteractor si = controller.getSelectionInteractor();

        target = new PerimeterTarget();

        // Setup the connector interactors to be inserted into the
        // connector prototype.
        SelectionInteractor ci =
            new SelectionInteractor(si.getSelectionModel());

        // Share the selection dragger with the connector interactor
        controller.getSelectionDragger().addSelectionInteractor(ci);

        // Setup selection manipulator
        BoundsManipulator figureManipulator = new BoundsManipulator();

        // Set up the default interactors.
        controller.setSelectionManipulator(figureManipulator);

        // Set up the connector manipulator for straight connectors.
        ConnectorManipulator cManipulator =
            new ConnectorManipulator();

        cManipulator.setSnapHalo(4.0);

        cManipulator.setConnectorTarget(target);

        // Create an ArcManipulator for all ArcConnectors.
        ArcManipulator aManipulator = new ArcManipulator();

        aManipulator.setSnapHalo(4.0);

        aManipulator.setConnectorTarget(target);

        // Picks a selected connector's manipulator by the connector's class: StraightConnector
        // gets cManipulator and ArcConnector gets aManipulator, and both snap to target.
        TypedDecorator typedDecorator = new TypedDecorator();

        typedDecorator.addDecorator(
            straightConnectorClass == null ?
            straightConnectorClass = loadClass("diva.canvas.connector.StraightConnector") :
            straightConnectorClass,
            cManipulator);

        typedDecorator.addDecorator(
            arcConnectorClass == null ?
            arcConnectorClass = loadClass("diva.canvas.connector.ArcConnector") :
            arcConnectorClass,
            aManipulator);

        ci.setPrototypeDecorator(typedDecorator);

        // Maps a node name to the figure already drawn for it. A node reached several times
        // therefore appears once, with one connector per path. Keys compare with case.
        HashMap deviceLocatorHashMap = new HashMap();

        //
        // for all adapters in the list
        //
    	for (int i=0; i<m_AdapterList.size(); i++)
        {
    		Adapter adapter = ((Adapter)m_AdapterList.elementAt(i));
    		
    	    // ImageIcon loads the file by path. An image that cannot be read reports -1 for its
    	    // width and height, and those values then feed the figure and the totals.
    	    ImageIcon adapterImageIcon =
	              new ImageIcon("adapter_good.gif");

            // The figure's label is the adapter number as text, and the figure receives the
            // current dHeight.
            CustomImageFigure
                adapterFigure = new CustomImageFigure(adapterImageIcon.getIconWidth(),
    	                                              dHeight,
                                                      adapterImageIcon,
                                                      canvas, 4, null,
                                                      new Integer(
                                                      adapter
                                                      .getAdapterNumber())
                                                      .toString());

	        adapterFigure.getFigure().setInteractor(si);

	    	layer.add(adapterFigure.getFigure());

	        // Grown before the adapter's devices are placed, so they receive the larger dHeight.
	        dHeight += adapterImageIcon.getIconHeight() + 8;
	    	dWidth  += adapterImageIcon.getIconWidth()  + 8;

	    	adapterFigureVector.add(adapterFigure);

    		//
    		// Add all devices connected to this adapter and its
    		// connection path to the main canvas
    		//
    	    Object[] deviceList = adapter.getDeviceList();

    	    //
    		// For all devices in this adapter device list
	        //
        	for (int j=0; j<deviceList.length; j++)
            {
        	    CustomImageFigure deviceFigure = null;
                Device device = (Device)deviceList[j];

          	    // If this device does not already exist put it into the
           		// the device list.
            	ImageIcon deviceImageIcon =
            	      new ImageIcon("disk_device.gif");

    			// Only the first device with a given node name makes a figure; later ones take the
    			// else branch.
    			if (deviceLocatorHashMap.get(device.getNodeName()) == null)
                {
		           	deviceFigure =
		                new CustomImageFigure(deviceImageIcon.getIconWidth(),
		                                      dHeight,
		    	                              deviceImageIcon,
		    	                              canvas, 4, null,
		    	                              device.getNodeName());

		           	deviceFigure.getFigure().setInteractor(si);

    		       	// Add the device figure to the canvas
		           	layer.add(deviceFigure.getFigure());

    		       	// Steps by the adapter icon's size, the same step used for the adapter
    		       	// figures.
    		       	dHeight += adapterImageIcon.getIconHeight() + 8;
        	    	dWidth  += adapterImageIcon.getIconWidth() + 8;

    				//----------------------------------------------------------
    				// Connect the adapter and device figures with a line
    				//
    	            Site a = target.getTailSite(adapterFigure.getFigure(), 0, 0);
    	            // The tail sits on the adapter and the head on the device, so the arrow points
    	            // from adapter to device.
    	            Site b = target.getHeadSite(deviceFigure.getFigure(), 0, 0);

    	            StraightConnector connectorPath =
    	                new StraightConnector(a,b);

    	            // Add the connection path to the canvas
    	            layer.add(connectorPath);

    	            // Placed at the head site and turned along that site's normal.
    	            Arrowhead arrow = new Arrowhead(b.getX(), b.getY(),
    	            	    b.getNormal());
    	           	connectorPath.setHeadEnd(arrow);
    	           	// ci makes the connector selectable, and typedDecorator then supplies its
    	           	// manipulator.
    	           	connectorPath.setInteractor(ci);

    	           	pathConnectorVector.add(connectorPath);

    				//-----------------------------------------------------
    				// Add the device figure to the device list
    				//
    	            deviceFigureVector.add(deviceFigure);

    	            // Further paths to the same node reuse this figure
    	            deviceLocatorHashMap.put(device.getNodeName(), deviceFigure);
    	        }
    			else
                {
    				// Reuses the stored figure: only a new connector and arrow are added, and the
    				// totals do not grow.
    				deviceFigure =
                        (CustomImageFigure) deviceLocatorHashMap.get(device
                                                                     .getNodeName());

    				//----------------------------------------------------------
    			 	// Connect the adapter and device figures with a line
    	            //
    	            Site a = target.getTailSite(adapterFigure.getFigure(), 0, 0);
    	            Site b = target.getHeadSite(deviceFigure.getFigure(), 0, 0);

    	            StraightConnector connectorPath =
    	                new StraightConnector(a,b);

    	            // Add the connection path to the canvas
    	            layer.add(connectorPath);

    	            Arrowhead arrow = new Arrowhead(b.getX(), b.getY(),
    	            	    b.getNormal());
    	           	connectorPath.setHeadEnd(arrow);
    	           	connectorPath.setInteractor(ci);

                    pathConnectorVector.add(connectorPath);
    			}
            }
        }

        // Setup interaction to reactively reroute connectors when
        // figures are moved.
        DragInteractor drag = controller.getDragInteractor();
        // Reroutes every connector on each drag event, not only those attached to the dragged
        // figures, so connector ends follow the figures as they move.
        drag.addLayerListener(new LayerAdapter() {
            public void mouseDragged(LayerEvent e) {
                for (int i=0; i<pathConnectorVector.size(); i++)
                {
                    StraightConnector connector =
                        ((StraightConnector) pathConnectorVector.elementAt(i));

                    connector.reroute();
                }
            }
          });

        // Setup interaction to reactively reroute connectors when
        // figures are resized.
        drag = figureManipulator.getHandleInteractor();
        // Resizing goes through the bounds manipulator's own handle interactor rather than the
        // controller's drag interactor, so it needs the same rerouting.
        drag.addLayerListener(new LayerAdapter() {
            public void mouseDragged(LayerEvent e) {
                for (int i=0; i<pathConnectorVector.size(); i++)
                {
                    StraightConnector connector =
                        ((StraightConnector) pathConnectorVector.elementAt(i));

                    connector.reroute();
                }
            }
          });

        // The totals are truncated to whole pixels.
        canvas.setPreferredSize(new Dimension((int)dWidth, (int)dHeight));


    	/*==========================================================
         * Control panel
         ==========================================================*/
        border1 = BorderFactory.createRaisedBevelBorder();
        buttonjPanel.setLayout(buttongridLayout);

        okjButton.setText(res.getString("OK"));

        // Dialog button's "OK" support
        okjButton.addActionListener(new
             FibreConfigurationViewMapDialog_okjButton_actionAdapter(this));
        buttongridLayout.setHgap(4);

        // Close button's support
        addWindowListener(new
            FibreConfigurationViewMapDialog_this_windowAdapter(this));


    	/*==========================================================
         * Main panel
         ==========================================================*/
        mainjPanel.setLayout(maingridBagLayout);
        // The canvas takes all spare space in both directions, while the button row below keeps
        // its natural size.
        mainjPanel.add(canvas, new GridBagConstraints(
        		               0, 0, 1, 1, 1.0, 1.0,
        		               GridBagConstraints.CENTER,
                               GridBagConstraints.BOTH,
                               new Insets(0,0,0,0), 0, 0));
        mainjPanel.add(buttonjPanel, new GridBagConstraints(
        		                     0, 1, 1, 1, 1.0, 0.0,
        		                     GridBagConstraints.CENTER,
                                     GridBagConstraints.NONE,
                                     new Insets(4, 8, 4, 8), 0, 0));
        buttonjPanel.add(okjButton, null);

        getContentPane().add(mainjPanel);
    }


    /**
     * Closes and releases the dialog; nothing is returned to the caller.
     */
    void okjButton_actionPerformed(ActionEvent e)
    {
        dispose();
    }


    void button2_actionPerformed(ActionEvent e)
    {
        dispose();
    }


    /**
     * Closing the window disposes the dialog in the same way as OK.
     */
    void this_windowClosing(WindowEvent e)
    {
        dispose();
    }


    /**
     * Loaded on the first jbInit and then reused by later dialogs.
     */
    static Class arcConnectorClass;
    static Class straightConnectorClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
