/*
 * Stand-in for the installer program's API (com.zerog.ia.api.pub, which can't be had): only the
 * members this project's custom actions override, written from its callers.
 */
package com.zerog.ia.api.pub;

/**
 * An action the installer runs while it installs and again while it uninstalls.
 */
public abstract class CustomCodeAction
{
	public abstract void install(InstallerProxy ip) throws InstallException;

	public abstract void uninstall(UninstallerProxy up) throws InstallException;

	public abstract String getInstallStatusMessage();

	public abstract String getUninstallStatusMessage();
}
