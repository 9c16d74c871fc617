// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.toolbox;

import diva.canvas.GraphicsPane;
import diva.canvas.event.LayerEvent;
import diva.canvas.interactor.Interactor;
import diva.canvas.selection.SelectionInteractor;

import java.util.Vector;

/**
 * Interactor for presses on empty canvas: clears the selections of its selection interactors
 * unless shift is down.
 */
public class SelectionDragger implements Interactor {
    private Vector m_Interactors = new Vector();

    public SelectionDragger(GraphicsPane pane) {
        pane.setBackgroundInteractor(this);
    }

    public void addSelectionInteractor(SelectionInteractor si) {
        m_Interactors.add(si);
    }

    public void mousePressed(LayerEvent e) {
        if (!e.isShiftDown()) {
            for (int i = 0; i < m_Interactors.size(); i++) {
                ((SelectionInteractor) m_Interactors.elementAt(i)).getSelectionModel().clear();
            }
        }
    }

    public void mouseDragged(LayerEvent e) {
    }

    public void mouseReleased(LayerEvent e) {
    }
}
