// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.Interactor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputAdapter;

/**
 * Swing component that paints a GraphicsPane and hands a press, with its drags and release, to
 * the interactor of the handle or figure under the mouse (or the pane's background interactor).
 */
public class JCanvas extends javax.swing.JComponent {
    private GraphicsPane m_Pane = new GraphicsPane(this);
    private Interactor m_Grab = null;
    private Figure m_Source = null;

    public JCanvas() {
        setBackground(Color.white);
        setForeground(Color.black);
        MouseInputAdapter mouse = new MouseInputAdapter() {
            public void mousePressed(MouseEvent e) {
                FigureLayer layer = m_Pane.getForegroundLayer();
                m_Source = null;
                m_Grab = layer.getHandleAt(e.getPoint());
                if (m_Grab == null) {
                    m_Source = layer.getFigureAt(e.getPoint());
                    m_Grab = m_Source == null ? m_Pane.getBackgroundInteractor() : m_Source.getInteractor();
                }
                if (m_Grab != null) {
                    m_Grab.mousePressed(new LayerEvent(e, m_Source));
                }
            }

            public void mouseDragged(MouseEvent e) {
                if (m_Grab != null) {
                    m_Grab.mouseDragged(new LayerEvent(e, m_Source));
                }
            }

            public void mouseReleased(MouseEvent e) {
                if (m_Grab != null) {
                    m_Grab.mouseReleased(new LayerEvent(e, m_Source));
                }
                m_Grab = null;
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    public GraphicsPane getCanvasPane() {
        return m_Pane;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        m_Pane.getForegroundLayer().paint((Graphics2D) g);
    }
}
