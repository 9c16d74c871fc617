package com.rennemex.qms.hba.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and the files whose names end with one of the given
 * extensions. Callers list each case of an extension themselves, dot included.
 */
public class ExtensionFilter extends FileFilter
{
	private String m_Description = null;
	private String[] m_Extensions = null;

	public ExtensionFilter(String description, String[] extensions)
	{
		m_Description = description;
		m_Extensions = extensions;
	}

	public boolean accept(File file)
	{
		if (file.isDirectory())
			return true;

		for (int i = 0; i < m_Extensions.length; i++)
		{
			if (file.getName().endsWith(m_Extensions[i]))
				return true;
		}
		return false;
	}

	public String getDescription()
	{
		return m_Description;
	}
}
