// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.toolbox;

import diva.canvas.GraphicsPane;
import diva.canvas.interactor.DragInteractor;
import diva.canvas.interactor.Manipulator;
import diva.canvas.interactor.SelectionModel;
import diva.canvas.selection.SelectionInteractor;

/**
 * Sets up selection and dragging on a pane: one selection model, a selection interactor whose
 * drags move the selection, and a dragger for presses on empty space.
 */
public class BasicController {
    private SelectionModel m_Model = new SelectionModel();
    private DragInteractor m_Drag = new DragInteractor(m_Model);
    private SelectionInteractor m_Selector = new SelectionInteractor(m_Model);
    private SelectionDragger m_Dragger;

    public BasicController(GraphicsPane pane) {
        m_Selector.setDragInteractor(m_Drag);
        m_Dragger = new SelectionDragger(pane);
        m_Dragger.addSelectionInteractor(m_Selector);
    }

    public SelectionInteractor getSelectionInteractor() {
        return m_Selector;
    }

    public SelectionDragger getSelectionDragger() {
        return m_Dragger;
    }

    public DragInteractor getDragInteractor() {
        return m_Drag;
    }

    public void setSelectionManipulator(Manipulator m) {
        m_Selector.setPrototypeDecorator(m);
    }
}
