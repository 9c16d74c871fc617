// Stand-in for the diva canvas library: only the members this project calls, written from its callers.
package diva.canvas;

import diva.canvas.interactor.Interactor;

/**
 * The canvas's one figure layer, and the interactor for presses on empty space.
 */
public class GraphicsPane {
    private FigureLayer m_ForegroundLayer;
    private Interactor m_BackgroundInteractor = null;

    GraphicsPane(JCanvas canvas) {
        m_ForegroundLayer = new FigureLayer(canvas);
    }

    public FigureLayer getForegroundLayer() {
        return m_ForegroundLayer;
    }

    public Interactor getBackgroundInteractor() {
        return m_BackgroundInteractor;
    }

    public void setBackgroundInteractor(Interactor interactor) {
        m_BackgroundInteractor = interactor;
    }
}
