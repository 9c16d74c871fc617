// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.event;

/**
 * Empty LayerListener, to override.
 */
public class LayerAdapter implements LayerListener {
    public void mouseDragged(LayerEvent e) {
    }
}
