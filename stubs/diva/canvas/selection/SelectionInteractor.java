// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.selection;

import diva.canvas.Figure;
import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.interactor.Interactor;
import diva.canvas.interactor.Manipulator;
import diva.canvas.interactor.SelectionModel;

/**
 * A press selects the figure (shift adds it) with the prototype decorator; if a drag interactor
 * is set, the press and its drags go on to it.
 */
public class SelectionInteractor implements Interactor {
    private SelectionModel m_Model;
    private Manipulator m_Decorator = null;
    private DragInteractor m_Drag = null;

    public SelectionInteractor(SelectionModel model) {
        m_Model = model;
    }

    public SelectionModel getSelectionModel() {
        return m_Model;
    }

    public void setPrototypeDecorator(Manipulator decorator) {
        m_Decorator = decorator;
    }

    public void setDragInteractor(DragInteractor drag) {
        m_Drag = drag;
    }

    public void mousePressed(LayerEvent e) {
        Figure f = e.getFigureSource();
        if (!m_Model.contains(f)) {
            m_Model.select(f, m_Decorator, e.isShiftDown());
        }
        if (m_Drag != null) {
            m_Drag.mousePressed(e);
        }
    }

    public void mouseDragged(LayerEvent e) {
        if (m_Drag != null) {
            m_Drag.mouseDragged(e);
        }
    }

    public void mouseReleased(LayerEvent e) {
    }
}
