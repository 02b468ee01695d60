/*
 * A JUnit rule that gives each test its own WordPressStandIn. before() starts it on port 0, so the
 * system picks a free port, and sets the properties that the app and the JVM's HTTP stack read.
 * after() stops it and clears the proxy settings.
 */
package com.ellevik.instapress;

import org.junit.rules.ExternalResource;

import wordpress.WordPressStandIn;

/**
 * Starts the WordPress stand-in on a free loopback port for each test and points the app at it:
 * the API address setting, and the JVM's http proxy for the fixed favicon and avatar addresses.
 */
public class StandInRule extends ExternalResource {

	/**
	 * Set in before(), so server() returns it only while a test runs.
	 */
	private WordPressStandIn server;

	@Override
	protected void before() throws Throwable {
		server = WordPressStandIn.start(0);
		System.setProperty("instapress.api.url", server.baseUrl());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
	}

	@Override
	protected void after() {
		server.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	public WordPressStandIn server() {
		return server;
	}
}
