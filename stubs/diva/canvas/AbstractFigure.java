// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import diva.canvas.interactor.Interactor;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * Figure base: subclasses give the bounds, painting and transform.
 */
public abstract class AbstractFigure implements Figure {
    private Interactor m_Interactor = null;
    private FigureLayer m_Layer = null;

    public void translate(double dx, double dy) {
        transform(AffineTransform.getTranslateInstance(dx, dy));
    }

    public boolean hit(Point2D p) {
        return getBounds().contains(p);
    }

    public Interactor getInteractor() {
        return m_Interactor;
    }

    public void setInteractor(Interactor interactor) {
        m_Interactor = interactor;
    }

    public FigureLayer getLayer() {
        return m_Layer;
    }

    public void setLayer(FigureLayer layer) {
        m_Layer = layer;
    }

    public void repaint() {
        if (m_Layer != null) {
            m_Layer.repaint();
        }
    }
}
