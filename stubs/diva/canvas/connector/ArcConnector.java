// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import diva.canvas.Site;

/**
 * Drawn straight here; it exists so the class can be loaded by name.
 */
public class ArcConnector extends StraightConnector {
    public ArcConnector(Site tail, Site head) {
        super(tail, head);
    }
}
