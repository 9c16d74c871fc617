// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.event;

import diva.canvas.Figure;

import java.awt.event.MouseEvent;

/**
 * A canvas mouse event with the figure it was pressed on (null for a handle or empty space).
 */
public class LayerEvent {
    private MouseEvent m_Event;
    private Figure m_Figure;

    public LayerEvent(MouseEvent e, Figure figure) {
        m_Event = e;
        m_Figure = figure;
    }

    public double getLayerX() {
        return m_Event.getX();
    }

    public double getLayerY() {
        return m_Event.getY();
    }

    public boolean isShiftDown() {
        return m_Event.isShiftDown();
    }

    public Figure getFigureSource() {
        return m_Figure;
    }
}
