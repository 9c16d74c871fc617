/*
 * Diva canvas figure that draws an ImageIcon at a given position. Its untransformed outline is a
 * rectangle the size of the icon at the origin. A TransformContext, first translated to the
 * requested position, moves both the drawing and the outline. getShape lazily applies that
 * transform, and transform() drops the cached values and concatenates the new transform.
 */
package com.rennemex.ui;

import diva.canvas.AbstractFigure;
import diva.canvas.TransformContext;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

import javax.swing.ImageIcon;

/**
* Custom figure.
*/
public class AdapterFigure extends AbstractFigure
{
    /**
    * The bounds.
    */
    private Rectangle2D _cachedBounds = null;
    /**
    * The actual image
    */
    private ImageIcon m_Image = null;
    /**
    * Its X position
    */
    private double m_XOrgin = 0.0;
    /**
    * Its Y Position
    */
    private double m_YOrgin = 0.0;
    /**
     * Passed to drawImage so the image loader can notify it of loading progress.
     */
    private ImageObserver m_Observer = null;

    /**
    * The transform context.
    */
    private TransformContext _transformContext;

    /**
    * The shape of the projected image.
    */
    private Shape _shape;
    /**
     * Outline after the current transform; built lazily by getShape and cleared by transform.
     */
    private Shape _cachedShape = null;


    /**
     * m_Image must be set before getBounds runs, because getBounds reads the icon size. For
     * example, a 32x16 icon at (100, 50) gives _shape (0, 0, 32, 16), and getShape then returns
     * (100, 50, 32, 16).
     */
    AdapterFigure(double xOrginal,double yOrginal,
                  ImageIcon imageIcon,ImageObserver theObserver)
    {
        m_Image = imageIcon;
        _shape = getBounds();
        m_XOrgin = xOrginal;
        m_YOrgin = yOrginal;
        m_Observer = theObserver;
        _transformContext = new TransformContext(this);

        AffineTransform at = _transformContext.getTransform();
        at.translate(xOrginal, yOrginal);
        // The transform was changed in place, so the context's cache is invalidated by hand.
        _transformContext.invalidateCache();
    }

    /**
    * Returns the bounding box of this figure.
    */
    public Rectangle2D getBounds()
    {
        // Computed from the icon size only, at the origin, and ignores the current transform.
        if ( _cachedBounds == null )
        {
            _cachedBounds = new Rectangle(m_Image.getIconWidth(), m_Image.getIconHeight()).getBounds2D();
        }
        return _cachedBounds;
    }

    public Shape getShape()
    {
        // Applies the current transform to the stored outline once and reuses the result until
        // transform clears the cache.
        if ( _cachedShape == null )
        {
            AffineTransform at = _transformContext.getTransform();
            _cachedShape = at.createTransformedShape(_shape);
        }

        return _cachedShape;
    }

    public TransformContext getTransformContext()
    {
        return _transformContext;
    }

    public void paint(Graphics2D g)
    {
        // Pushing the context applies its transform to g, so drawing at (0, 0) lands at the
        // translated position; pop restores g for other figures.
        _transformContext.push(g);
        g.drawImage(m_Image.getImage(), 0, 0, m_Observer);
        _transformContext.pop(g);
    }

    public void transform(AffineTransform at)
    {
        // Repainting before and after the change redraws both the old and the new area.
        repaint();
        // Forget the old (untransformed) shape.
        _cachedShape = null;
        // Invalidate the current bounds.
        _cachedBounds = null;
        // preConcatenate applies the new transform after the existing one, so a translation passed
        // here is measured in canvas coordinates.
        _transformContext.preConcatenate(at);
        repaint();
    }
}
