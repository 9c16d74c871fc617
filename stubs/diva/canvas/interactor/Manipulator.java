// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.interactor;

import diva.canvas.Figure;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

/**
 * Decoration painted around a selected figure, possibly with handles that can be grabbed.
 */
public abstract class Manipulator {
    public abstract void paint(Graphics2D g, Figure f);

    /** The interactor for the handle of f under p, or null. */
    public Interactor grab(Figure f, Point2D p) {
        return null;
    }
}
