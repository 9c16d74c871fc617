// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * Sites on the outline of a figure's bounds; the connector places them when it routes.
 */
public class PerimeterTarget implements ConnectorTarget {
    public Site getTailSite(Figure f, double x, double y) {
        return new Site(f);
    }

    public Site getHeadSite(Figure f, double x, double y) {
        return new Site(f);
    }
}
