// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import java.awt.geom.Rectangle2D;

/**
 * A point on a figure's outline where a connector end sits; normal is the outward angle in radians.
 */
public class Site {
    private Figure m_Figure;
    private double m_X;
    private double m_Y;
    private double m_Normal = 0.0;

    /** Starts at the centre of the figure's bounds. */
    public Site(Figure figure) {
        m_Figure = figure;
        Rectangle2D b = figure.getBounds();
        m_X = b.getCenterX();
        m_Y = b.getCenterY();
    }

    public Figure getFigure() {
        return m_Figure;
    }

    public double getX() {
        return m_X;
    }

    public double getY() {
        return m_Y;
    }

    public double getNormal() {
        return m_Normal;
    }

    /** Moves to where the line from the figure's centre towards (x, y) leaves its bounds. */
    public void aim(double x, double y) {
        Rectangle2D b = m_Figure.getBounds();
        double dx = x - b.getCenterX();
        double dy = y - b.getCenterY();
        double t = 1.0;
        if (dx != 0) {
            t = Math.min(t, b.getWidth() / 2 / Math.abs(dx));
        }
        if (dy != 0) {
            t = Math.min(t, b.getHeight() / 2 / Math.abs(dy));
        }
        m_X = b.getCenterX() + t * dx;
        m_Y = b.getCenterY() + t * dy;
        m_Normal = Math.atan2(dy, dx);
    }
}
