/*
 * A diva canvas figure that draws an ImageIcon and places it through its own TransformContext. The
 * untransformed outline is the icon's width and height at (0,0). The constructor translates the
 * transform to (x, y), and getShape applies the current transform to that outline once and caches
 * the result. paint pushes the transform onto the graphics, draws the image at (0,0) and pops it
 * again. transform clears the caches so the next getShape reflects the new placement.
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

public class ComponentFigure extends AbstractFigure
{
    private TransformContext _transformContext;
    private Rectangle2D      _cachedBounds = null;
    private ImageIcon        m_Image       = null;
    private double           m_XOrgin      = 0.0;
    private double           m_YOrgin      = 0.0;
    private ImageObserver    m_Observer    = null;
    private Shape            _shape;
    private Shape            _cachedShape = null;

    ComponentFigure(double x, double y, ImageIcon image, java.awt.image.ImageObserver observer)
    {
        m_Image    = image;
        m_XOrgin   = x;
        m_YOrgin   = y;
        m_Observer = observer;
        // _shape is taken once, before any transform exists. For example, a 32x16 icon gives
        // (0,0,32,16).
        _shape     = getBounds();

        _transformContext = new TransformContext(this);

        java.awt.geom.AffineTransform at = _transformContext.getTransform();
        // The translation is applied in place, so with x=100 and y=50 getShape later yields
        // (100,50,32,16). The cache is invalidated because the transform was changed directly.
        at.translate(x, y);
        _transformContext.invalidateCache();
    }


    public java.awt.geom.Rectangle2D getBounds()
    {
        if ( _cachedBounds == null )
        {
            _cachedBounds =
                new java.awt.Rectangle(
                   m_Image.getIconWidth(),
                   m_Image.getIconHeight()).getBounds2D();
        }
        return _cachedBounds;
    }

    public Shape getShape()
    {
        if ( _cachedShape == null )
        {
            java.awt.geom.AffineTransform at = _transformContext.getTransform();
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
        _transformContext.push(g);
        g.drawImage(m_Image.getImage(), 0, 0, m_Observer);
        _transformContext.pop(g);
    }

    /**
     * The first repaint covers the old area and the second the moved one. Clearing the caches
     * makes getShape recompute from the new transform.
     */
    public void transform(java.awt.geom.AffineTransform at)
    {
        repaint();
        _cachedShape = null;
        _cachedBounds = null;
        _transformContext.preConcatenate(at);
        repaint();
    }

}
