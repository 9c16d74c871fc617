/*
 * Supplies the fixed key-to-object table that Java's ListResourceBundle turns into lookups, so
 * callers fetch vendor texts, screen positions, colors and images by key. Keys are grouped by a
 * prefix such as world_, about_box_, host_, adapter_, device_ and lun_. A count entry gives how
 * many numbered entries follow it: a world_string_count of 6 means world_string_0 to
 * world_string_5. Each world_string_location_N holds the position paired with world_string_N of
 * the same index.
 */
package com.rennemex.qms.hba.vendor;

import java.awt.Color;
import java.awt.Point;
import java.util.ListResourceBundle;

import javax.swing.ImageIcon;

/**
 *  Resource bundle with the vendor-specific texts, text positions, colors
 *  and images used by the about box and the host, adapter, device and LUN
 *  information panels.
 *
 */

public class VendorResource extends ListResourceBundle
{

        /**
         * ResourceBundle.getBundle creates bundle classes by reflection and needs this public
         * no-argument constructor. The m_Contents initializer runs with it, so every new instance
         * loads its own ImageIcon objects from the named files, which are resolved against the
         * working directory.
         */
        public VendorResource() {}

        /**
         * The count entries and the numbered entries must stay in step: raising
         * about_box_line_count to 7 without adding about_box_line_6 leaves a key with no entry.
         * ListResourceBundle rejects a null key or value with a NullPointerException when it
         * builds its table.
         */
        private Object[][] m_Contents =
        {
                {"world_string_count",new Integer(6)},
                {"world_string_0","RenneMex Management Suite Java"},
                {"world_string_1","v1.0.33"},
                {"world_string_2","Copyright (C) 2000 RenneMex Corp."},
                {"world_string_3","Remote command and"},
                {"world_string_4","Control of RenneMex"},
                {"world_string_5","Host Bus Adapters"},

                {"world_string_location_0",new Point(265,14)},
                {"world_string_location_1",new Point(276,52)},
                {"world_string_location_2",new Point(311,92)},
                {"world_string_location_3",new Point(333,134)},
                {"world_string_location_4",new Point(351,175)},
                {"world_string_location_5",new Point(375,216)},

                {"world_background_color",Color.white},
                {"world_image",new ImageIcon("about.gif")},

                {"about_box_line_count",new Integer(6)},
                {"about_box_line_0","RenneMex Management Suite Java"},
                {"about_box_line_1","v1.0.33"},
                {"about_box_line_2","Copyright (C) 2000 RenneMex Corp."},
                {"about_box_line_3","Remote command and"},
                {"about_box_line_4","Control of RenneMex"},
                {"about_box_line_5","Host Bus Adapters"},

                {"host_column_format",new Boolean(true)},
                {"host_host_name_location",new Point(225,20)},
                {"host_os_type_location",new Point(225,50)},
                {"host_os_version_location",new Point(225,80)},
                {"host_agent_version_location",new Point(225,110)},
                {"host_background_color",Color.white},
                {"host_image",new ImageIcon("hosts.gif")},

                {"adapter_background_color",Color.white},
                {"adapter_image",new ImageIcon("adapter_info.gif")},

                {"device_column_format",new Boolean(true)},
                {"device_vendor",new Point(250,20)},
                {"device_product_id",new Point(250,50)},
                {"device_product_rev",new Point(250,80)},
                {"device_background_color",Color.white},
                {"device_image",new ImageIcon("about_device.gif")},

                {"lun_column_format",new Boolean(true)},
                {"lun_vendor",new Point(250,20)},
                {"lun_product_id",new Point(250,50)},
                {"lun_product_rev",new Point(250,80)},
                {"lun_number",new Point(250,110)},
                {"lun_background_color",Color.white},
                {"lun_image",new ImageIcon("about_lun.gif")}
        };

        /**
         * The same array is returned on every call. ListResourceBundle reads it once into its own
         * table, so changes made after the first lookup are not seen.
         */
        public Object[][] getContents() { return m_Contents; }
}
