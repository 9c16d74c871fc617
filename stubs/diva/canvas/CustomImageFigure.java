// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.ImageIcon;

/**
 * An icon placed at (x, y) with its label centred gap pixels below it. It is not a Figure itself:
 * getFigure() gives the figure to add to a layer.
 */
public class CustomImageFigure {
    private Figure m_Figure;

    /** A null font means the canvas font. */
    public CustomImageFigure(double x, double y, final ImageIcon icon, final JCanvas canvas, int gap,
                             Font font, final String label) {
        final Font labelFont = font != null ? font : canvas.getFont() != null ? canvas.getFont()
                : new Font("Dialog", Font.PLAIN, 12);
        final FontMetrics fm = canvas.getFontMetrics(labelFont);
        final int w = icon.getIconWidth();
        final int h = icon.getIconHeight();
        final int lw = label == null ? 0 : fm.stringWidth(label);
        final int baseline = h + gap + fm.getAscent();
        final double left = Math.min(0, (w - lw) / 2);
        final Rectangle2D local = new Rectangle2D.Double(left, 0, Math.max(w, lw), h + gap + fm.getHeight());
        final AffineTransform at = AffineTransform.getTranslateInstance(x, y);

        m_Figure = new AbstractFigure() {
            public Rectangle2D getBounds() {
                return at.createTransformedShape(local).getBounds2D();
            }

            public void paint(Graphics2D g) {
                AffineTransform saved = g.getTransform();
                g.transform(at);
                g.drawImage(icon.getImage(), 0, 0, canvas);
                if (label != null) {
                    g.setFont(labelFont);
                    g.setColor(canvas.getForeground());
                    g.drawString(label, (w - lw) / 2, baseline);
                }
                g.setTransform(saved);
            }

            public void transform(AffineTransform t) {
                at.preConcatenate(t);
                repaint();
            }
        };
    }

    public Figure getFigure() {
        return m_Figure;
    }
}
