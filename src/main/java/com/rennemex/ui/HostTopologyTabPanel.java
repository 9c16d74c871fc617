/*
 * Draws a host's SAN topology on a diva canvas. Each fibre adapter gets one image figure, each
 * distinct device node name gets one figure, and a straight connector joins every adapter to each
 * of its devices. The constructor reads the host's real adapter list, then jbInit puts a header
 * with the host name above a bordered canvas. A device reached through several adapters shares one
 * figure, looked up by node name. Drag listeners reroute every stored connector while figures
 * move. The canvas preferred size comes from the running offsets used to place the figures.
 */
package com.rennemex.ui;

import com.rennemex.Adapter;
import com.rennemex.Device;
import com.rennemex.Host;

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
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class HostTopologyTabPanel extends JPanel
{
	ResourceBundle res = java.util.ResourceBundle.getBundle("com.rennemex.Res");

    Host m_Host = null;

	BorderLayout borderLayout1 = new BorderLayout();
	JPanel headerjPanel = new JPanel();
	GridBagLayout headergridBagLayout = new GridBagLayout();

	private JCanvas canvas;

	private GraphicsPane graphicsPane;

	private BasicController controller;

	private Figure host;

	Vector adapterFigureVector = null;

	Vector deviceFigureVector = null;

	JLabel hostStaticjLabel = new JLabel();

	JLabel hostjLabel = new JLabel();

	/**
	 * Holds every connector created in jbInit; both drag listeners walk this list to reroute
	 * connectors as their end figures move.
	 */
	Vector pathConnectorVector = null;

	/**
	 * Perimeter target shared by the connector manipulators, and also used to pick the sites where
	 * connectors attach to adapter and device figures.
	 */
	private ConnectorTarget target;

	private Vector m_AdapterList = null;

	private JPanel canvasContainerjPanel = new JPanel();

	public HostTopologyTabPanel(Host host)
	{
		m_Host = host;

		// Has to be set before jbInit, because the layout loop iterates this list.
		m_AdapterList = m_Host.getRealAdapterList();

		// Any exception during layout is printed, and the panel is left as far as it got rather
		// than failing construction.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.setLayout(borderLayout1);

		TitledBorder topologyTitle = new TitledBorder("SAN Topology");

		EmptyBorder spaceBorder = new EmptyBorder(5, 5, 5, 5);

		CompoundBorder topologyBorder = new CompoundBorder(topologyTitle, spaceBorder);

		hostjLabel.setText(m_Host.getHostName());

		hostStaticjLabel.setText("Host:  ");

		headerjPanel.add(hostStaticjLabel);

		headerjPanel.add(hostjLabel);

		this.add(headerjPanel, BorderLayout.NORTH);

		this.setBackground(Color.white);

		canvas = new JCanvas();

		canvasContainerjPanel.add(canvas);

		canvasContainerjPanel.setBorder(topologyBorder);

		canvasContainerjPanel.setLayout(new GridLayout(1, 1));

		canvas.setFont(this.getFont());

		// The pane is cast to GraphicsPane so that its foreground layer can hold all figures and
		// connectors.
		graphicsPane = (GraphicsPane)canvas.getCanvasPane();

		controller = new BasicController(graphicsPane);

		adapterFigureVector = new Vector();

		pathConnectorVector = new Vector();

		deviceFigureVector = new Vector();

		// Running offsets: each placed figure adds its icon size plus 8 to both, and the final
		// totals become the canvas preferred size.
		double dWidth = 0.00;
		double dHeight = 0.00;

		FigureLayer layer = graphicsPane.getForegroundLayer();

		SelectionInteractor si = controller.getSelectionInteractor();

		target = new PerimeterTarget();

		// Second selection interactor that shares the main selection model, so connector and
		// figure selections are one set; connectors use it, and it is registered with the
		// selection dragger.
		SelectionInteractor ci = new SelectionInteractor(si.getSelectionModel());

		controller.getSelectionDragger().addSelectionInteractor(ci);

		BoundsManipulator figureManipulator = new BoundsManipulator();

		controller.setSelectionManipulator(figureManipulator);

		// Selected straight connectors get this manipulator through the typed decorator, set up
		// with a snap halo of 4 and the shared perimeter target.
		ConnectorManipulator cManipulator = new ConnectorManipulator();

		cManipulator.setSnapHalo(4.00);

		cManipulator.setConnectorTarget(target);

		ArcManipulator aManipulator = new ArcManipulator();

		aManipulator.setSnapHalo(4.00);

		aManipulator.setConnectorTarget(target);

		TypedDecorator typedDecorator = new TypedDecorator();

		typedDecorator.addDecorator(StraightConnector.class, cManipulator);

		ci.setPrototypeDecorator(typedDecorator);

		// Maps a device node name to its figure, so a device seen under several adapters is drawn
		// only once.
		HashMap deviceLocatorHashMap = new HashMap();

		//
		// We need to loop through all adapter and add the corresponding figure for adapter
		// and device graphically to canvas

		for(int i = 0; i < m_AdapterList.size(); i ++)
		{
			Adapter adapter = (Adapter)m_AdapterList.elementAt(i);

			// Only fibre adapters are drawn; other adapters add no figures or connectors.
			if (adapter.isFibreAdapter())
			{
				ImageIcon adapterImageIcon = new ImageIcon("topo_adapter.gif");

				// The icon width and the running height are passed as placement values, and the
				// figure is labelled with the adapter number.
				CustomImageFigure adapterFigure = new CustomImageFigure(adapterImageIcon.getIconWidth(), dHeight, adapterImageIcon, canvas, 4, null, (new Integer(adapter.getAdapterNumber())).toString());

				adapterFigure.getFigure().setInteractor(si);

				layer.add(adapterFigure.getFigure());

				// Example with a 32-pixel icon: the first adapter is placed at height 0, and the
				// next figure at 40.
				dHeight = dHeight + adapterImageIcon.getIconHeight() + 8;

				dWidth = dWidth + adapterImageIcon.getIconWidth() + 8;

				adapterFigureVector.add(adapterFigure);

				Device[] deviceList = adapter.getDeviceList();

				for(int j = 0; j < deviceList.length; j ++)
				{
					Device device = deviceList[j];

					ImageIcon deviceImageIcon = new ImageIcon("topo_device.gif");

					// The first time a node name appears, its figure and a connector are created;
					// later sightings add only a connector.
					if(deviceLocatorHashMap.get(device.getNodeName()) == null)
					{
						CustomImageFigure deviceFigure = new CustomImageFigure(deviceImageIcon.getIconWidth(), dHeight, deviceImageIcon, canvas, 4, null, device.getNodeName());

						deviceFigure.getFigure().setInteractor(si);

						layer.add(deviceFigure.getFigure());

						dHeight = dHeight + adapterImageIcon.getIconHeight() + 8;

						dWidth = dWidth + adapterImageIcon.getIconWidth() + 8;

						// The connector runs from a tail site on the adapter figure to a head site
						// on the device figure, both from the perimeter target.
						Site a = target.getTailSite(adapterFigure.getFigure(), 0.00, 0.00);

						Site b = target.getHeadSite(deviceFigure.getFigure(), 0.00, 0.00);

						StraightConnector connectorPath = new StraightConnector((a), b);

						layer.add(connectorPath);

						// Giving the connector the second selection interactor makes it selectable
						// and lets it show the connector manipulator.
						connectorPath.setInteractor(ci);

						pathConnectorVector.add(connectorPath);

						deviceFigureVector.add(deviceFigure);

						deviceLocatorHashMap.put(device.getNodeName(), deviceFigure);
					}
					else
					{
						// Reuses the figure placed when this node name was first seen, possibly
						// under an earlier adapter, so the offsets do not advance.
						CustomImageFigure deviceFigure = (CustomImageFigure)deviceLocatorHashMap.get(device.getNodeName());

						Site a = target.getTailSite(adapterFigure.getFigure(), 0.00, 0.00);

						Site b = target.getHeadSite(deviceFigure.getFigure(), 0.00, 0.00);

						StraightConnector connectorPath = new StraightConnector((a), b);

						layer.add(connectorPath);

						connectorPath.setInteractor(ci);

						pathConnectorVector.add(connectorPath);
					}
				}
			}
		}

		// While any figure is dragged, every connector is rerouted, not just those touching the
		// moved figure, so all endpoints follow.
		DragInteractor drag = controller.getDragInteractor();

		drag.addLayerListener(new LayerAdapter()
			{
				public void mouseDragged(LayerEvent e)
				{
					for(int i = 0; i < pathConnectorVector.size(); i ++)
					{
						StraightConnector connector = (StraightConnector)pathConnectorVector.elementAt(i);

						connector.reroute();
					}
				}
			}
		);

		// Does the same rerouting when a figure is resized through the bounds manipulator's
		// handles.
		drag = figureManipulator.getHandleInteractor();

		drag.addLayerListener(new LayerAdapter()
			{
				public void mouseDragged(LayerEvent e)
				{
					for(int i = 0; i < pathConnectorVector.size(); i ++)
					{
						StraightConnector connector = (StraightConnector)pathConnectorVector.elementAt(i);

						connector.reroute();
					}
				}
			}
		);

		// Offsets are truncated to ints; if no fibre adapters exist the preferred size is 0 by 0.
		canvas.setPreferredSize(new Dimension((int)dWidth, (int)dHeight));

		this.add(canvasContainerjPanel, BorderLayout.CENTER);
	}
}
