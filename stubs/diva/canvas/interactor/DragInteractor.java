// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.interactor;

import diva.canvas.Figure;
import diva.canvas.event.LayerEvent;
import diva.canvas.event.LayerListener;

import java.util.Vector;

/**
 * Moves the selected figures by each mouse step, then tells its LayerListeners.
 */
public class DragInteractor implements Interactor {
    private SelectionModel m_Model;
    private Vector m_Listeners = new Vector();
    private double m_X;
    private double m_Y;

    public DragInteractor(SelectionModel model) {
        m_Model = model;
    }

    public void addLayerListener(LayerListener l) {
        m_Listeners.add(l);
    }

    public void mousePressed(LayerEvent e) {
        m_X = e.getLayerX();
        m_Y = e.getLayerY();
    }

    public void mouseDragged(LayerEvent e) {
        drag(e.getLayerX() - m_X, e.getLayerY() - m_Y);
        m_X = e.getLayerX();
        m_Y = e.getLayerY();
        for (int i = 0; i < m_Listeners.size(); i++) {
            ((LayerListener) m_Listeners.elementAt(i)).mouseDragged(e);
        }
    }

    public void mouseReleased(LayerEvent e) {
    }

    protected void drag(double dx, double dy) {
        Vector selection = m_Model.getSelection();
        for (int i = 0; i < selection.size(); i++) {
            ((Figure) selection.elementAt(i)).translate(dx, dy);
        }
    }
}
