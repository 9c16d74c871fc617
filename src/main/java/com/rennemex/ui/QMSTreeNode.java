/*
 * Tree node for the product tree that pairs the displayed user object, held by
 * DefaultMutableTreeNode, with an integer type code, a separate payload object, an icon and a
 * toggle flag. The constructor picks the starting icon from the type code, and setIcon can replace
 * it later, for example with one of the adapter state icons. All icons are built once, when the
 * class loads, from image paths looked up in the com.rennemex.Res bundle, so a missing key makes
 * class initialisation fail.
 */
package com.rennemex.ui;

import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Description:  Logic behind tree nodes for product tree structures
 */

/********************************************************************
 *     Tree View                                                     *
 *------------------------------------------------------------------*
 *  ---> Tree Node -> leaf node                                     *
 *       Tree Node -> tree node  ------------+                      *
 *                   Parent                  |                      *
 *                     /\                     ---> Child            *
 *                      +--------------------+                      *
 *                                                                   *
 ********************************************************************/

public class QMSTreeNode extends DefaultMutableTreeNode
{
  private static final ResourceBundle res = ResourceBundle.getBundle("com.rennemex.Res");

  /**
   * Each icon is one shared instance that is assigned by reference to every node of its type.
   */
  public static final ImageIcon ROOT_ICON         = new ImageIcon(res.getString("earth_gif"));
  public static final ImageIcon HOST_ICON         = new ImageIcon(res.getString("host_gif"));
  public static final ImageIcon ADAP_GOOD_ICON    = new ImageIcon(res.getString("adapter_good_gif"));
  public static final ImageIcon ADAP_BAD_ICON     = new ImageIcon(res.getString("adapter_bad_gif"));
  public static final ImageIcon ADAP_WARN_ICON    = new ImageIcon(res.getString("adapter_warn_gif"));
  public static final ImageIcon ADAP_UNKNOWN_ICON = new ImageIcon(res.getString("adapter_unknown_gif"));
  public static final ImageIcon ADAP_TOG_ICON     = new ImageIcon(res.getString("adapter_toggle_gif"));
  public static final ImageIcon SAFTE_DEV_ICON    = new ImageIcon(res.getString("safte_device_gif"));
  public static final ImageIcon DISK_DEV_ICON     = new ImageIcon(res.getString("disk_device_gif"));
  public static final ImageIcon TAPE_DEV_ICON     = new ImageIcon(res.getString("tape_device_gif"));
  public static final ImageIcon CDROM_DEV_ICON    = new ImageIcon(res.getString("cdrom_device_gif"));
  public static final ImageIcon LUN_ICON          = new ImageIcon(res.getString("lun_gif"));

  /**
   * Type codes accepted by the constructor; values outside 0 to 7 leave the node with no icon.
   */
  public static final int ROOT         = 0;
  public static final int HOST         = 1;
  public static final int ADAPTER      = 2;
  public static final int SAFTE_DEVICE = 3;
  public static final int DRIVE_DEVICE = 4;
  public static final int TAPE_DEVICE  = 5;
  public static final int CDROM_DEVICE= 6;
  public static final int LUN = 7;


  /**
   * Defaults to ROOT, but the constructor always overwrites it with the given type.
   */
  private int       m_iObjectType = 0;
  private ImageIcon m_Icon = null;
  /**
   * Payload kept apart from the user object that the tree displays; getObject returns it as
   * stored, including null.
   */
  private Object    m_Obj = null;
  /**
   * Only stored and returned here; in this class only setToggle changes it.
   */
  private boolean   m_IsToggle = false;


  // Constructor
  public QMSTreeNode(Object userObj,
                     int objectType,
                     Object Obj)
  {
    // The user object goes to DefaultMutableTreeNode, whose toString, and so a default tree
    // renderer, shows its text.
    super(userObj);

    // Set Object and Object Type
    m_iObjectType = objectType;
    m_Obj = Obj;

    // Maps the type code to its starting icon, e.g. TAPE_DEVICE (5) gives TAPE_DEV_ICON, while an
    // unknown code such as 9 falls to default and yields null.
    switch(m_iObjectType)
    {
      case( ROOT ):
      {
        m_Icon = ROOT_ICON;
        break;
      } // Case ROOT END
      case( HOST ):
      {
        m_Icon = HOST_ICON;
        break;
      } // Case HOST END
      case( ADAPTER ):
      {
        // Adapters start with the good-state icon; in this class the bad, warning, unknown and
        // toggle adapter icons can only be applied through setIcon.
        m_Icon = ADAP_GOOD_ICON;
        break;
      } // Case ADAPTER END
      case( SAFTE_DEVICE ):
      {
        m_Icon = SAFTE_DEV_ICON;
        break;
      } // Case SAFTE_DEVICE END
      case( DRIVE_DEVICE ):
      {
        m_Icon = DISK_DEV_ICON;
        break;
      } // Case DRIVE_DEVICE END
      case( TAPE_DEVICE ):
      {
        m_Icon = TAPE_DEV_ICON;
        break;
      } // Case TAPE_DEVICE END
      case( CDROM_DEVICE ):
      {
        m_Icon = CDROM_DEV_ICON;
        break;
      } // Case CDROM_DEVICE END
      case( LUN ):
      {
        m_Icon = LUN_ICON;
        break;
      } // Case LUN END
      default:
      {
        m_Icon = null;
        break;
      } // Default END
    } // Switch END
  } // QMSTreeNode END


  // Getters
  public ImageIcon getIcon(){ return m_Icon; }
  public int getType(){ return m_iObjectType; }
  public Object getObject(){ return m_Obj; }
  public boolean isToggle(){ return m_IsToggle; }

  // Setters
  public void setIcon(ImageIcon icon){ m_Icon = icon; }
  public void setToggle(boolean isToggle){ m_IsToggle = isToggle;}


} // QMSTreeNode END
