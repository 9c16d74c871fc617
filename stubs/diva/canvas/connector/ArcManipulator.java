// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas.connector;

/**
 * Manipulator for arc connectors; marks them like straight ones.
 */
public class ArcManipulator extends ConnectorManipulator {
}
