// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import diva.canvas.AbstractFigure;
import diva.canvas.Site;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A line from the tail site to the head site, each on its figure's outline facing the other
 * figure. It moves only when reroute() is called.
 */
public class StraightConnector extends AbstractFigure {
    Site m_Tail;
    Site m_Head;
    private Arrowhead m_HeadEnd = null;
    private Line2D m_Line = new Line2D.Double();

    public StraightConnector(Site tail, Site head) {
        m_Tail = tail;
        m_Head = head;
        reroute();
    }

    public void setHeadEnd(Arrowhead end) {
        m_HeadEnd = end;
        reroute();
    }

    /** Places both sites again from the current figure bounds, then repaints. */
    public void reroute() {
        Rectangle2D t = m_Tail.getFigure().getBounds();
        Rectangle2D h = m_Head.getFigure().getBounds();
        m_Tail.aim(h.getCenterX(), h.getCenterY());
        m_Head.aim(t.getCenterX(), t.getCenterY());
        m_Line.setLine(m_Tail.getX(), m_Tail.getY(), m_Head.getX(), m_Head.getY());
        if (m_HeadEnd != null) {
            m_HeadEnd.m_X = m_Head.getX();
            m_HeadEnd.m_Y = m_Head.getY();
            m_HeadEnd.m_Normal = m_Head.getNormal();
        }
        repaint();
    }

    public Rectangle2D getBounds() {
        return m_Line.getBounds2D();
    }

    /** Within 3 pixels of the line. */
    public boolean hit(Point2D p) {
        return m_Line.ptSegDist(p) <= 3.0;
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.black);
        g.draw(m_Line);
        if (m_HeadEnd != null) {
            m_HeadEnd.paint(g);
        }
    }

    /** A connector follows its sites, so it is not moved by itself. */
    public void transform(AffineTransform at) {
    }
}
