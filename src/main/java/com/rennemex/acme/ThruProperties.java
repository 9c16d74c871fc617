package com.rennemex.acme;

import java.util.Properties;

/**
 * Properties that read through to the given defaults (the system properties) but keep and store
 * only their own keys: the ones loaded from the file and the ones set, so a rewritten .lax file
 * gets no system property written into it. Properties.store already writes only the own keys and
 * flushes the stream.
 */
class ThruProperties extends Properties
{
	ThruProperties(Properties defaults)
	{
		super(defaults);
	}
}
