// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.interactor.Manipulator;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Marks a selected connector with a handle on each end. The snap halo and target are kept for
 * end dragging, which this stand-in does not do.
 */
public class ConnectorManipulator extends Manipulator {
    private double m_SnapHalo = 0.0;
    private ConnectorTarget m_Target = null;

    public void setSnapHalo(double halo) {
        m_SnapHalo = halo;
    }

    public void setConnectorTarget(ConnectorTarget target) {
        m_Target = target;
    }

    public void paint(Graphics2D g, Figure f) {
        StraightConnector c = (StraightConnector) f;
        g.setColor(Color.red);
        g.fillRect((int) c.m_Tail.getX() - 2, (int) c.m_Tail.getY() - 2, 5, 5);
        g.fillRect((int) c.m_Head.getX() - 2, (int) c.m_Head.getY() - 2, 5, 5);
    }
}
