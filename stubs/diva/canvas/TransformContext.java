// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * A figure's transform; push applies it to a graphics and pop restores the graphics.
 */
public class TransformContext {
    private AffineTransform m_Transform = new AffineTransform();
    private AffineTransform m_Saved = null;

    public TransformContext(Figure figure) {
    }

    /** The live transform: changes to it change the figure. */
    public AffineTransform getTransform() {
        return m_Transform;
    }

    public void invalidateCache() {
    }

    public void preConcatenate(AffineTransform at) {
        m_Transform.preConcatenate(at);
    }

    public void push(Graphics2D g) {
        m_Saved = g.getTransform();
        g.transform(m_Transform);
    }

    public void pop(Graphics2D g) {
        g.setTransform(m_Saved);
    }
}
