// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.manipulator;

import diva.canvas.Figure;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.interactor.Interactor;
import diva.canvas.interactor.Manipulator;
import diva.canvas.interactor.SelectionModel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Outlines a selected figure with a handle on each corner; dragging a handle scales the figure
 * about the opposite corner.
 */
public class BoundsManipulator extends Manipulator {
    private Figure m_Figure = null;
    private int m_Corner = 0;

    private DragInteractor m_HandleInteractor = new DragInteractor(new SelectionModel()) {
        protected void drag(double dx, double dy) {
            Rectangle2D b = m_Figure.getBounds();
            boolean right = (m_Corner & 1) != 0;
            boolean bottom = (m_Corner & 2) != 0;
            double ax = right ? b.getMinX() : b.getMaxX();
            double ay = bottom ? b.getMinY() : b.getMaxY();
            double sx = (b.getWidth() + (right ? dx : -dx)) / b.getWidth();
            double sy = (b.getHeight() + (bottom ? dy : -dy)) / b.getHeight();
            if (sx > 0.1 && sy > 0.1) {
                AffineTransform at = AffineTransform.getTranslateInstance(ax, ay);
                at.scale(sx, sy);
                at.translate(-ax, -ay);
                m_Figure.transform(at);
            }
        }
    };

    public DragInteractor getHandleInteractor() {
        return m_HandleInteractor;
    }

    private static Point2D corner(Rectangle2D b, int i) {
        return new Point2D.Double((i & 1) != 0 ? b.getMaxX() : b.getMinX(), (i & 2) != 0 ? b.getMaxY() : b.getMinY());
    }

    public void paint(Graphics2D g, Figure f) {
        Rectangle2D b = f.getBounds();
        g.setColor(Color.red);
        g.draw(b);
        for (int i = 0; i < 4; i++) {
            Point2D c = corner(b, i);
            g.fillRect((int) c.getX() - 2, (int) c.getY() - 2, 5, 5);
        }
    }

    public Interactor grab(Figure f, Point2D p) {
        for (int i = 0; i < 4; i++) {
            if (corner(f.getBounds(), i).distance(p) <= 3.0) {
                m_Figure = f;
                m_Corner = i;
                return m_HandleInteractor;
            }
        }
        return null;
    }
}
