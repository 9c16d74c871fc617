package com.rennemex.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/*
   This function displays a window with the given image for the amount
   of time passed in.  This window may be closed by clicking anywhere
   within the window.
*/

public class SplashWindow
       extends JWindow
{
  // Splash Window Time
  public static final int SPLASH_DISPLAY_TIME = 10000;

  // Class Variables
  Thread     m_SplashThread = null;
  /**
   * Milliseconds the background thread sleeps before closing; SPLASH_DISPLAY_TIME is 10000, ten
   * seconds.
   */
  int        m_WaitTime = 0;
  String     m_Filename = null;
  JPanel     m_ImagejPanel = new JPanel();
  GridLayout m_MainGridLayout = new GridLayout();
  GridLayout m_ImageGridLayout = new GridLayout();

  // Method to close the window
  public void close()
  {
    try
    {
      // Interrupting makes the sleeping thread's sleep throw, so its own closer never runs and the
      // window is closed here instead.
      m_SplashThread.interrupt();

      Runnable closerRunner = new Runnable()
      {
        public void run()
        {
          setVisible( false);
          dispose();
        } // Close Runner
      }; // Close Runner

      // Runs the closer on the event dispatch thread and waits for it; any exception from the wait
      // is ignored.
      SwingUtilities.invokeAndWait ( closerRunner);
    } // try Block
    catch( Exception e)
    {
    } // catch Block
  } // close Method

  // Constructor
  public SplashWindow( String filename,
                       Frame f,
                       int waitTime )
  {
    super( f);

    m_Filename = filename;
    m_WaitTime = waitTime;

    try
    {
      jbInit();
    } // try Block
    catch( Exception e)
    {
      e.printStackTrace();
    } // catch Block
  } // Constructor


  // Initialize the GUI
  private void jbInit() throws Exception
  {
    getContentPane().setLayout(m_MainGridLayout);

    // Single column
    m_MainGridLayout.setColumns(1);

    // Single column for the image panel
    m_ImagejPanel.setLayout(m_ImageGridLayout);
    m_ImageGridLayout.setColumns(1);

    // Add Image to Panel
    getContentPane().add(m_ImagejPanel, null);

    JLabel l = new JLabel(new ImageIcon(m_Filename));
    Border line = BorderFactory.createLineBorder(Color.black, 1);
    m_ImagejPanel.setBorder(line);
    m_ImagejPanel.setBackground(Color.white);

    // GridLayout ignores the CENTER constraint; the label simply fills the single cell.
    m_ImagejPanel.add(l, BorderLayout.CENTER);
    // Sizes the window to the label plus the 1-pixel border before it is positioned.
    pack();

    // Center Screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension labelSize = l.getPreferredSize();
    // Centered on the label's preferred size; a 1024x768 screen and 400x300 image give location
    // (312, 234).
    setLocation( screenSize.width / 2 - (labelSize.width / 2),
                 screenSize.height / 2 - (labelSize.height / 2));

    // Setup Mouse Listener
    addMouseListener( new MouseAdapter()
    {
      // A click closes the window at once; the waiting thread still wakes later and runs its
      // closer.
      public void mousePressed( MouseEvent e)
      {
        setVisible( false);
        dispose();
      }
    });

    // Copied into a final local so the anonymous Runnable can read it.
    final int pause = m_WaitTime;

    // Setup Close Runner
    final Runnable closerRunner = new Runnable()
    {
      public void run()
      {
        setVisible( false);
        dispose();
      } // Close Runner
    }; // Close Runner

    Runnable waitRunner = new Runnable()
    {
      public void run()
      {
        try
        {
          Thread.sleep( pause );
          SwingUtilities.invokeAndWait ( closerRunner);
        } // try Block
        catch( Exception e)
        {
          e.printStackTrace();
        } // catch Block
      } // Wait Runner
    };

    // Shown before the thread starts, so the wait counts from when the window is visible.
    setVisible( true);

    // Start Thread
    m_SplashThread = new Thread( waitRunner, "SplashThread");
    m_SplashThread.start();
  } // jbInit

} // SplashWindow
