/*
 * Stand-in for the installer program's API (com.zerog.ia.api.pub, which can't be had): the
 * project's actions only receive and keep it, so it has no members.
 */
package com.zerog.ia.api.pub;

/**
 * Handed to an action while the program is uninstalled.
 */
public class UninstallerProxy
{
}
