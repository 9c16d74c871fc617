/*
 * Stand-in for the installer program's API (com.zerog.ia.api.pub, which can't be had): the
 * project's actions only name it in their throws clauses.
 */
package com.zerog.ia.api.pub;

/**
 * Thrown by an action to tell the installer that its step failed.
 */
public class InstallException extends Exception
{
	public InstallException()
	{
	}

	public InstallException(String message)
	{
		super(message);
	}
}
