/*
 * Builds a Swing tab that draws a host's storage network as a diagram: one image figure per fibre
 * adapter of the host, one per distinct device reachable through those adapters, and a straight
 * connector for each adapter-to-device link. All drawing happens once, in jbInit, which the
 * constructor calls; every figure and connector goes onto the diva canvas's foreground layer. Each
 * figure gets its vertical position from a running counter, and the summed extents become the
 * canvas preferred size. Drag listeners reroute every stored connector whenever a figure or its
 * resize handle moves, so the lines stay attached.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.Adapter;
import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.Host;

import diva.canvas.CustomImageFigure;
import diva.canvas.Figure;
import diva.canvas.FigureLayer;
import diva.canvas.GraphicsPane;
import diva.canvas.JCanvas;
import diva.canvas.Site;
import diva.canvas.connector.ArcManipulator;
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

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Class which implements the functionality for the HostTopology Tab of the
 * application.
 * <p>
 */
public class HostTopologyTabPanel extends JPanel {
    /**
     * Host being drawn. It must be non-null, because the constructor and jbInit dereference it
     * directly.
     */
    Host m_Host = null;
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel headerjPanel = new JPanel();
    GridBagLayout headergridBagLayout = new GridBagLayout();
    private JCanvas canvas;
    private GraphicsPane graphicsPane;
    private BasicController controller;
    private Figure host;
    /**
     * Filled in jbInit in the order figures are created. Adapters and devices go to separate
     * vectors, and pathConnectorVector keeps every connector so the drag listeners can reroute
     * them all.
     */
    Vector adapterFigureVector = null;
    Vector deviceFigureVector = null;
    JLabel hostStaticjLabel = new JLabel();
    JLabel hostjLabel = new JLabel();
    Vector pathConnectorVector = null;
    /**
     * A single perimeter target is shared by connector creation and by the manipulators, so
     * connector ends are placed on, and snapped to, the outline of the figures.
     */
    private ConnectorTarget target;
    private Vector m_AdapterList = null;
    private JPanel canvasContainerjPanel = new JPanel();

    /**
     * All layout and drawing happen here at construction. An exception from jbInit is printed and
     * swallowed, which can leave the panel only partly built.
     */
    public HostTopologyTabPanel(Host host) {
        m_Host = host;
        // Only this adapter list is drawn, and jbInit reads it once, so later changes to the
        // host's adapters are not shown.
        m_AdapterList = m_Host.getRealAdapterList();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        TitledBorder topologyTitle = new TitledBorder("SAN Topology");
        EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);
        CompoundBorder topologyBorder = new CompoundBorder(topologyTitle, spaceBorder);
        hostjLabel.setText(m_Host.getHostName());
        hostStaticjLabel.setText("Host:  ");
        headerjPanel.add(hostStaticjLabel);
        headerjPanel.add(hostjLabel);
        this.add(headerjPanel, java.awt.BorderLayout.NORTH);
        this.setBackground(java.awt.Color.white);
        canvas = new JCanvas();
        canvasContainerjPanel.add(canvas);
        canvasContainerjPanel.setBorder(topologyBorder);
        // A one-cell GridLayout makes the canvas fill the whole bordered container, which is added
        // to the CENTER region at the end of jbInit.
        canvasContainerjPanel.setLayout(new GridLayout(1, 1));
        canvas.setFont(getFont());

        // Get the graphics pane which will contain the figures
        graphicsPane = (GraphicsPane) canvas.getCanvasPane();
        // The controller supplies the selection, drag and manipulator interactors that the figures
        // and connectors are wired to below.
        controller = new BasicController(graphicsPane);

        // Create the figure vectors
        adapterFigureVector = new Vector();
        pathConnectorVector = new Vector();
        deviceFigureVector = new Vector();
        // Running extents. Each figure added, adapter or device, raises both values by an icon
        // size plus 8. With 32x32 icons, one adapter and two new devices are given 0, 40 and 80,
        // and the totals end at 120 by 120.
        double dWidth = 0;
        double dHeight = 0;

        // Initialize the connections
        FigureLayer layer = graphicsPane.getForegroundLayer();
        SelectionInteractor si = (SelectionInteractor) controller.getSelectionInteractor();

        target = new PerimeterTarget();

        // Define an interactor for selecting connectors
        SelectionInteractor ci = new SelectionInteractor(si.getSelectionModel());
        // A second selection interactor shares the figures' selection model, so connectors and
        // figures are selected together. Registering it with the selection dragger lets
        // rubber-band selection pick up connectors too.
        controller.getSelectionDragger().addSelectionInteractor(ci);
        BoundsManipulator figureManipulator = new BoundsManipulator();
        controller.setSelectionManipulator(figureManipulator);
        ConnectorManipulator cManipulator = new ConnectorManipulator();
        // A snap halo of 4 and the shared perimeter target let a dragged connector end attach to a
        // nearby figure outline.
        cManipulator.setSnapHalo(4);
        cManipulator.setConnectorTarget(target);
        ArcManipulator aManipulator = new ArcManipulator();
        aManipulator.setSnapHalo(4);
        aManipulator.setConnectorTarget(target);
        // The typed decorator gives the connector manipulator to StraightConnector instances
        // selected through ci; these are the only connectors this panel creates.
        TypedDecorator typedDecorator = new TypedDecorator();
        typedDecorator.addDecorator(StraightConnector.class, cManipulator);
        ci.setPrototypeDecorator(typedDecorator);

        // Initialize adapters and devices
        HashMap deviceLocatorHashMap = new HashMap();

        // Adapters are visited in list order. Adapters that are not fibre adapters are skipped and
        // add no figures, so a host with none leaves an empty canvas with a preferred size of 0 by
        // 0.
        for (int i = 0; i < m_AdapterList.size(); i++) {
            Adapter adapter = (Adapter) m_AdapterList.elementAt(i);

            if (adapter.isFibreAdapter()) {
                ImageIcon adapterImageIcon = (ImageIcon) QMSIconFactory.getIcon("topo_adapter_gif");
                // Labelled with the adapter number. The figure takes the current dHeight, so each
                // adapter comes after every figure created before it.
                CustomImageFigure adapterFigure = new CustomImageFigure(adapterImageIcon.getIconWidth(), dHeight,
                        adapterImageIcon, canvas, 4, null, new Integer(adapter.getAdapterNumber()).toString());
                adapterFigure.getFigure().setInteractor(si);

                // Add the object to the figure layer
                layer.add(adapterFigure.getFigure());

                // Update the location points for the next figure
                dHeight += adapterImageIcon.getIconHeight() + 8;
                dWidth += adapterImageIcon.getIconWidth() + 8;

                // Add the figure to the adapter figure vector
                adapterFigureVector.add(adapterFigure);

                // This adapter's devices are handled before the next adapter is visited, so its
                // new device figures directly follow it in the running order.
                Device[] deviceList = adapter.getDeviceList();

                for (int j = 0; j < deviceList.length; j++) {
                    Device device = deviceList[j];
                    ImageIcon deviceImageIcon = (ImageIcon) QMSIconFactory.getIcon("topo_device_gif");

                    // The node name is the device identity. The first time a name is seen, a
                    // figure is created and stored in deviceLocatorHashMap. A device reported by
                    // more than one adapter reuses that figure and only gets another connector:
                    // one device under adapters 0 and 1 yields one figure and two connectors.
                    if (deviceLocatorHashMap.get(device.getNodeName()) == null) {
                        CustomImageFigure deviceFigure = new CustomImageFigure(deviceImageIcon.getIconWidth(),
                                dHeight, deviceImageIcon, canvas, 4, null, device.getNodeName());

                        deviceFigure.getFigure().setInteractor(si);

                        // Add the object to the figure layer
                        layer.add(deviceFigure.getFigure());

                        // Update the location points for the next figure
                        dHeight += adapterImageIcon.getIconHeight() + 8;
                        dWidth += adapterImageIcon.getIconWidth() + 8;

                        // Draw a connector from the last adapter to the new
                        // device
                        Site tailSite = target.getTailSite(adapterFigure.getFigure(), 0, 0);
                        Site headSite = target.getHeadSite(deviceFigure.getFigure(), 0, 0);
                        StraightConnector connectorPath = new StraightConnector(tailSite, headSite);
                        layer.add(connectorPath);
                        connectorPath.setInteractor(ci);
                        pathConnectorVector.add(connectorPath);

                        // Add the figure to the device figure vector
                        deviceFigureVector.add(deviceFigure);
                        deviceLocatorHashMap.put(device.getNodeName(), deviceFigure);
                    } else {
                        // The existing figure is not moved and the counters are not advanced, so a
                        // shared device adds no height or width.
                        CustomImageFigure deviceFigure = (CustomImageFigure) deviceLocatorHashMap.get(device
                                .getNodeName());

                        // Draw a connector from the last adapter to the
                        // already placed device
                        Site tailSite = target.getTailSite(adapterFigure.getFigure(), 0, 0);
                        Site headSite = target.getHeadSite(deviceFigure.getFigure(), 0, 0);
                        StraightConnector connectorPath = new StraightConnector(tailSite, headSite);
                        layer.add(connectorPath);
                        connectorPath.setInteractor(ci);
                        pathConnectorVector.add(connectorPath);
                    }
                }
            }
        }

        DragInteractor drag = (DragInteractor) controller.getDragInteractor();
        // Dragging any figure reroutes every connector, not only those touching the moved figure,
        // so all lines follow the figures' new positions.
        drag.addLayerListener(new LayerAdapter() {

            public void mouseDragged(LayerEvent e) {
                for (int i = 0; i < pathConnectorVector.size(); i++) {
                    StraightConnector connector = (StraightConnector) pathConnectorVector.elementAt(i);
                    connector.reroute();
                }
            }
        });

        // The same rerouting applies to the bounds manipulator's resize handles, since changing a
        // figure's bounds moves its perimeter sites.
        drag = (DragInteractor) figureManipulator.getHandleInteractor();
        drag.addLayerListener(new LayerAdapter() {

            public void mouseDragged(LayerEvent e) {
                for (int i = 0; i < pathConnectorVector.size(); i++) {
                    StraightConnector connector = (StraightConnector) pathConnectorVector.elementAt(i);
                    connector.reroute();
                }
            }
        });

        // Set the canvas preferred size from the accumulated figure extents
        canvas.setPreferredSize(new Dimension((int) dWidth, (int) dHeight));

        // The container is added last, after the preferred size has been set from the final dWidth
        // and dHeight.
        this.add(canvasContainerjPanel, java.awt.BorderLayout.CENTER);
    }
}
