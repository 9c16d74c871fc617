// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

import diva.canvas.Figure;
import diva.canvas.Site;

/**
 * Gives the sites on a figure where connector ends attach.
 */
public interface ConnectorTarget {
    Site getTailSite(Figure f, double x, double y);
    Site getHeadSite(Figure f, double x, double y);
}
