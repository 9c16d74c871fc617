/*
 * Tree node that pairs a display label with a numeric type code, an icon picked from that code, a
 * related domain object and a toggle flag. The constructor selects the icon once. Codes 0 to 7
 * each map to a dedicated icon constant, and codes 8 to 14 index the prototype array. Callers can
 * later swap the icon with setIcon and read the type and object back when handling the tree.
 */
package com.rennemex.qms.hba.ui;

import com.rennemex.qms.hba.HBAConstants;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class QMSTreeNode extends DefaultMutableTreeNode
{
	/**
	 * These icons load from file paths looked up through HBAConstants.getString under fixed keys,
	 * so the image files follow that configuration.
	 */
	public static final ImageIcon ROOT_ICON = 
		new ImageIcon(HBAConstants.getString("earth_gif"));	
	
	public static final ImageIcon HOST_ICON =
		new ImageIcon(HBAConstants.getString("host_gif"));
		
	public static final ImageIcon ADAP_GOOD_ICON =
		new ImageIcon(HBAConstants.getString("adapter_good_gif"));
		
	public static final ImageIcon ADAP_BAD_ICON =
		new ImageIcon(HBAConstants.getString("adapter_bad_gif"));

	public static final ImageIcon ADAP_WARN_ICON =
		new ImageIcon(HBAConstants.getString("adapter_warn_gif"));

	public static final ImageIcon ADAP_UNKNOWN_ICON =
		new ImageIcon(HBAConstants.getString("adapter_unknown_gif"));

	public static final ImageIcon ADAP_TOG_ICON =
		new ImageIcon(HBAConstants.getString("adapter_toggle_gif"));

	public static final ImageIcon SAFTE_DEV_ICON =
		new ImageIcon(HBAConstants.getString("safte_device_gif"));

	public static final ImageIcon DISK_DEV_ICON =
		new ImageIcon(HBAConstants.getString("disk_device_gif"));

	public static final ImageIcon TAPE_DEV_ICON =
		new ImageIcon(HBAConstants.getString("tape_device_gif"));
		
	public static final ImageIcon CDROM_DEV_ICON =
		new ImageIcon(HBAConstants.getString("cdrom_device_gif"));

	public static final ImageIcon LUN_ICON =
		new ImageIcon(HBAConstants.getString("lun_gif"));

	/**
	 * Unlike the icons above, the prototype icons load from literal file names, so they resolve
	 * relative to the process working directory.
	 */
	public static final ImageIcon PROTO_HOST_ICON		=
		new ImageIcon("host_unknown.gif");
		
	public static final ImageIcon PROTO_ADAPTER_ICON	=
		new ImageIcon("adapter_unknown.gif");

	public static final ImageIcon PROTO_SAFTE_DEV_ICON	=
		new ImageIcon("safte_device_unknown.gif");

	public static final ImageIcon PROTO_DISK_DEV_ICON	=
		new ImageIcon("disk_device_unknown.gif");

	public static final ImageIcon PROTO_TAPE_DEV_ICON	=
		new ImageIcon("tape_device_unknown.gif");
		
	public static final ImageIcon PROTO_CDROM_DEV_ICON	=
		new ImageIcon("cdrom_device_unknown.gif");

	public static final ImageIcon PROTO_LUN_ICON		=
		new ImageIcon("lun_unknown.gif");
	
	/**
	 * Node type codes passed to the constructor, which uses them to choose the icon.
	 */
	public static final int ROOT				= 0;
	public static final int HOST				= 1;
	public static final int ADAPTER				= 2;
	public static final int SAFTE_DEVICE		= 3;
	public static final int DRIVE_DEVICE		= 4;
	public static final int TAPE_DEVICE			= 5;
	public static final int CDROM_DEVICE		= 6;
	public static final int LUN					= 7;
	/**
	 * Prototype codes run contiguously from 8 to 14 in the same order as m_Icons, because the
	 * constructor turns a code into an array index by subtracting PROTO_HOST.
	 */
	public static final int PROTO_HOST			= 8;
	public static final int PROTO_ADAPTER		= 9;
	public static final int PROTO_SAFTE_DEVICE	= 10;
	public static final int PROTO_DRIVE_DEVICE	= 11;
	public static final int PROTO_TAPE_DEVICE	= 12;
	public static final int PROTO_CDROM_DEVICE	= 13;
	public static final int PROTO_LUN			= 14;
	
	private int m_iObjectType 	= ROOT;
	private ImageIcon m_Icon 	= null;
	/**
	 * Domain object this node stands for; it is separate from the user object given to the
	 * superclass.
	 */
	private Object m_Obj 		= null;
	/**
	 * Set through setToggle when the node acts as a switch for other nodes rather than as a device
	 * itself.
	 */
	private boolean m_IsToggle	= false;
	
	/*
	 * For use in case the node is to be a prototype node
	 */
	static final ImageIcon m_Icons[] = 
		{
			new ImageIcon("host_unknown.gif"),
			new ImageIcon("adapter_unknown.gif"),
			new ImageIcon("safte_device_unknown.gif"),
			new ImageIcon("disk_device_unknown.gif"),
			new ImageIcon("tape_device_unknown.gif"),
			new ImageIcon("cdrom_device_unknown.gif"),
			new ImageIcon("lun_unknown.gif")
		};
	/**
	 * Constructor
	 **/
	public QMSTreeNode(Object userObj, int objectType, Object Obj)
	{
		// userObj becomes the DefaultMutableTreeNode user object, whose toString supplies the node
		// text.
		super(userObj);
		m_iObjectType	= objectType;
		m_Obj			= Obj;

		/*
		 * Create the icon
		 */
		switch(m_iObjectType)
		{
			case ROOT:
				m_Icon = ROOT_ICON;
				break;
			case HOST:
				m_Icon = HOST_ICON;
				break;
			// An adapter starts with the good icon; setIcon can replace it later.
			case ADAPTER:
				m_Icon = ADAP_GOOD_ICON;
				break;
			case SAFTE_DEVICE:
				m_Icon = SAFTE_DEV_ICON;
				break;
			case DRIVE_DEVICE:
				m_Icon = DISK_DEV_ICON;
				break;
			case TAPE_DEVICE:
				m_Icon = TAPE_DEV_ICON;
				break;
			case CDROM_DEVICE:
				m_Icon = CDROM_DEV_ICON;
				break;
			case LUN:
				m_Icon = LUN_ICON;
				break;
			default:
				/*
				 * For prototypical ones
				 */
				m_Icon = m_Icons[m_iObjectType - PROTO_HOST];
				// For example, PROTO_TAPE_DEVICE (12) minus PROTO_HOST (8) gives index 4, the tape
				// icon. A code below 8 that is not listed above, or any code above 14, falls
				// outside the array and throws ArrayIndexOutOfBoundsException.
				break;
		}
	}

	/**
	 * Method to retrieve the icon to be used with this
	 * node.
	 **/
	public ImageIcon getIcon()
	{ return m_Icon; }

	/**
	 * Method to allow modification of the icon.
	 **/
	public void setIcon(ImageIcon Icon)
	{ m_Icon = Icon; }

	/**
	 * Method to retrieve the type for the node.
	 **/
	public int getType()
	{ return m_iObjectType; }

	/**
	 * Method to retrieve the main object for the node.
	 **/
	public Object getObject()
	{ return m_Obj; }

	/*
	 * Methods relating to whether or not this "node" really
	 * is a toggle for other nodes
	 */
	public boolean isToggle()
	{	return m_IsToggle;	}

	/**
	 * Method to set whether or not this "node" is really
	 * a toggle for real nodes lurking out there.
	 **/
	public void setToggle(boolean IsToggle)
	{	m_IsToggle = IsToggle;	}
}
