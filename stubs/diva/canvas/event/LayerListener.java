// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.event;

/**
 * Told of each drag step of an interactor.
 */
public interface LayerListener {
    void mouseDragged(LayerEvent e);
}
