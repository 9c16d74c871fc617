// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Filled triangle with its tip at (x, y), pointing against the site normal (into the figure).
 */
public class Arrowhead {
    private static final double LENGTH = 10.0;
    double m_X;
    double m_Y;
    double m_Normal;

    public Arrowhead(double x, double y, double normal) {
        m_X = x;
        m_Y = y;
        m_Normal = normal;
    }

    void paint(Graphics2D g) {
        GeneralPath p = new GeneralPath();
        p.moveTo(0f, 0f);
        p.lineTo((float) LENGTH, (float) (LENGTH / 3));
        p.lineTo((float) LENGTH, (float) (-LENGTH / 3));
        p.closePath();
        java.awt.geom.AffineTransform at = java.awt.geom.AffineTransform.getTranslateInstance(m_X, m_Y);
        at.rotate(m_Normal);
        g.fill(at.createTransformedShape(p));
    }
}
