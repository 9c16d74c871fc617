// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.toolbox;

import diva.canvas.Figure;
import diva.canvas.interactor.Interactor;
import diva.canvas.interactor.Manipulator;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.HashMap;

/**
 * Decorates each figure with the manipulator added for its class, or not at all.
 */
public class TypedDecorator extends Manipulator {
    private HashMap m_Decorators = new HashMap();

    public void addDecorator(Class c, Manipulator m) {
        m_Decorators.put(c, m);
    }

    public void paint(Graphics2D g, Figure f) {
        Manipulator m = (Manipulator) m_Decorators.get(f.getClass());
        if (m != null) {
            m.paint(g, f);
        }
    }

    public Interactor grab(Figure f, Point2D p) {
        Manipulator m = (Manipulator) m_Decorators.get(f.getClass());
        return m == null ? null : m.grab(f, p);
    }
}
