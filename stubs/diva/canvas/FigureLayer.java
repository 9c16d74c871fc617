// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import diva.canvas.interactor.Interactor;
import diva.canvas.interactor.Manipulator;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Ordered figures of a canvas, with the manipulators of the selected ones painted on top.
 */
public class FigureLayer {
    private JCanvas m_Canvas;
    private Vector m_Figures = new Vector();
    private Hashtable m_Decorators = new Hashtable();

    FigureLayer(JCanvas canvas) {
        m_Canvas = canvas;
    }

    public void add(Figure f) {
        m_Figures.add(f);
        f.setLayer(this);
        repaint();
    }

    /** Shows m around f, or removes the decoration when m is null. */
    public void setDecorator(Figure f, Manipulator m) {
        if (m == null) {
            m_Decorators.remove(f);
        } else {
            m_Decorators.put(f, m);
        }
        repaint();
    }

    /** The topmost figure under p, or null. */
    public Figure getFigureAt(Point2D p) {
        for (int i = m_Figures.size() - 1; i >= 0; i--) {
            Figure f = (Figure) m_Figures.elementAt(i);
            if (f.hit(p)) {
                return f;
            }
        }
        return null;
    }

    /** The interactor of a manipulator handle under p, or null. */
    public Interactor getHandleAt(Point2D p) {
        for (int i = m_Figures.size() - 1; i >= 0; i--) {
            Figure f = (Figure) m_Figures.elementAt(i);
            Manipulator m = (Manipulator) m_Decorators.get(f);
            Interactor handle = m == null ? null : m.grab(f, p);
            if (handle != null) {
                return handle;
            }
        }
        return null;
    }

    public void paint(Graphics2D g) {
        for (int i = 0; i < m_Figures.size(); i++) {
            ((Figure) m_Figures.elementAt(i)).paint(g);
        }
        for (int i = 0; i < m_Figures.size(); i++) {
            Figure f = (Figure) m_Figures.elementAt(i);
            Manipulator m = (Manipulator) m_Decorators.get(f);
            if (m != null) {
                m.paint(g, f);
            }
        }
    }

    public void repaint() {
        m_Canvas.repaint();
    }
}
