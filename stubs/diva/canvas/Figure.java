// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import diva.canvas.interactor.Interactor;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Something drawn in a FigureLayer that mouse presses can hit.
 */
public interface Figure {
    Rectangle2D getBounds();
    void paint(Graphics2D g);
    void transform(AffineTransform at);
    void translate(double dx, double dy);
    boolean hit(Point2D p);
    Interactor getInteractor();
    void setInteractor(Interactor interactor);
    FigureLayer getLayer();
    void setLayer(FigureLayer layer);
    void repaint();
}
