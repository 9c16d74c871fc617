// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.interactor;

import diva.canvas.Figure;

import java.util.Vector;

/**
 * The selected figures; each is shown with the manipulator it was selected with.
 */
public class SelectionModel {
    private Vector m_Selection = new Vector();

    public boolean contains(Figure f) {
        return m_Selection.contains(f);
    }

    public Vector getSelection() {
        return m_Selection;
    }

    public void select(Figure f, Manipulator m, boolean add) {
        if (!add) {
            clear();
        }
        m_Selection.add(f);
        f.getLayer().setDecorator(f, m);
    }

    public void clear() {
        for (int i = 0; i < m_Selection.size(); i++) {
            Figure f = (Figure) m_Selection.elementAt(i);
            f.getLayer().setDecorator(f, null);
        }
        m_Selection.clear();
    }
}
