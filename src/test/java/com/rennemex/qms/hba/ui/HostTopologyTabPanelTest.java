/*
 * Builds a host in memory, without an agent, with two fibre adapters that each hold a device made
 * from identical arguments. It then checks the topology panel's figure and connector counts. A
 * simulated mouse drag is dispatched to the panel's canvas over adapter figure 1, and the test
 * checks that the figure moves by exactly the drag offset and that connector 1 still meets it.
 */
package com.rennemex.qms.hba.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rennemex.qms.hba.Device;
import com.rennemex.qms.hba.FibreAdapter;
import com.rennemex.qms.hba.Host;

import diva.canvas.CustomImageFigure;
import diva.canvas.Figure;
import diva.canvas.JCanvas;
import diva.canvas.connector.StraightConnector;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class HostTopologyTabPanelTest {

    /**
     * Builds an 8-char array that differs only in its last element, so each call with another
     * argument gives a distinct value and equal arguments give equal values.
     */
    private static char[] wwn(int last) {
        return new char[] {0x20, 0, 0, 0xe0, 0x8b, 0, 0, (char) last};
    }

    /**
     * Depth-first search through the component tree; returns the first JCanvas found, or null if
     * there is none.
     */
    private static JCanvas findCanvas(Component c) {
        if (c instanceof JCanvas) {
            return (JCanvas) c;
        }
        Component[] children = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < children.length; i++) {
            JCanvas found = findCanvas(children[i]);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Two fibre adapters share one device: two adapter figures, one device figure, two connectors; a dragged adapter takes its connector along. */
    @Test
    public void dragMovesFigureAndConnectorFollows() {
        Host host = new Host("localhost");
        // Both adapters get a device with the same arguments, including wwn(0x50) and wwn(0x51);
        // the panel is expected to draw them as one device figure reached by two connectors.
        for (int a = 0; a < 2; a++) {
            // The same constructors Host.response uses for an AdapterEntry and its DeviceEntry.
            FibreAdapter adapter = new FibreAdapter(host, wwn(a), wwn(a), a, a, 0, 0, 1, 1, 7,
                    "2300", "S" + a, "3.0", "1.0", "8.0");
            host.addAdapter(adapter);
            adapter.addDevice(new Device(0, 1, 0, 1, 0, "VEND", "DISK", "1", new char[3], wwn(0x50),
                    wwn(0x51), (char) 0, (char) 0, (short) 0, (short) 0));
        }
        HostTopologyTabPanel panel = new HostTopologyTabPanel(host);
        assertEquals(2, panel.adapterFigureVector.size());
        assertEquals(1, panel.deviceFigureVector.size());
        assertEquals(2, panel.pathConnectorVector.size());

        JCanvas canvas = findCanvas(panel);
        // The canvas is given a size by hand because it is never laid out in a window, and hit
        // testing and event dispatch need real bounds.
        canvas.setSize(400, 400);
        Figure figure = ((CustomImageFigure) panel.adapterFigureVector.elementAt(1)).getFigure();
        Rectangle2D before = figure.getBounds();
        // A point of the figure not covered by a connector or another figure.
        int x = 0, y = 0;
        // The scan keeps the last point in the figure's bounds where the foreground layer answers
        // with this figure itself. If no point qualifies, x and y stay 0.
        for (int i = (int) before.getMinX(); i < before.getMaxX(); i++) {
            for (int j = (int) before.getMinY(); j < before.getMaxY(); j++) {
                if (canvas.getCanvasPane().getForegroundLayer().getFigureAt(new Point2D.Double(i, j)) == figure) {
                    x = i;
                    y = j;
                }
            }
        }
        // Press, drag by (30, 40) and release, all with button 1, form one complete drag gesture
        // for the canvas's interactor.
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x + 30, y + 40, 0, false));
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, x + 30, y + 40, 1, false, MouseEvent.BUTTON1));

        Rectangle2D after = figure.getBounds();
        // Example: a figure starting at x 100 must end at x 130, and one starting at y 50 at y 90,
        // with a tolerance of 0.001.
        assertEquals(before.getX() + 30, after.getX(), 0.001);
        assertEquals(before.getY() + 40, after.getY(), 0.001);
        // Connector 1 is taken as the one attached to adapter figure 1; its bounds are widened by
        // one pixel on each side so that a connector with zero width or height still counts as
        // touching.
        Rectangle2D line = ((StraightConnector) panel.pathConnectorVector.elementAt(1)).getBounds();
        assertTrue(after.intersects(line.getX() - 1, line.getY() - 1, line.getWidth() + 2, line.getHeight() + 2));
    }
}
