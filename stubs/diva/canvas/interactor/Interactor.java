// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.interactor;

import diva.canvas.event.LayerEvent;

/**
 * Handles a press on a figure, handle or empty space, and the drags and release that follow.
 */
public interface Interactor {
    void mousePressed(LayerEvent e);
    void mouseDragged(LayerEvent e);
    void mouseReleased(LayerEvent e);
}
