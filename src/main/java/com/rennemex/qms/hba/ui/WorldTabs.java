/*
 * Tabbed pane with one tab, titled by the "About" string of the HBA resource bundle, that shows a
 * WorldInfoTabPanel inside a scroll pane; removeAll and finalize wrap the base behaviour with
 * trace output.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.util.Trace;

import java.util.ResourceBundle;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

public class WorldTabs
       extends JTabbedPane
{
  ResourceBundle res = ResourceBundle.getBundle("com.rennemex.qms.hba.Res");

  // Private Member Variables
  private WorldInfoTabPanel m_WorldInfoTab;
  private JScrollPane m_InfoPane;

  public WorldTabs()
  {
    Trace.traceAt( 600, "In WorldTabs");

    m_WorldInfoTab = new WorldInfoTabPanel();
    // The JScrollPane lets the info panel scroll when the tab area is smaller than the panel.
    m_InfoPane     = new JScrollPane(m_WorldInfoTab);

    this.add( res.getString( "About"), m_InfoPane);

    Trace.traceAt( 600, "Out WorldTabs");
  }

  public void removeAll()
  {
    Trace.traceAt( 900, "In WorldTabs.removeAll");

    super.removeAll();

    Trace.traceAt( 900, "Out WorldTabs.removeAll");
  }

  protected void finalize() throws Throwable
  {
    Trace.traceAt( 600, "In WorldTabs.finalize");

    removeAll();

    res = null;
    m_WorldInfoTab = null;
    m_InfoPane = null;

    super.finalize();

    Trace.traceAt( 600, "Out WorldTabs.finalize");
  }
}
