/*
 * Runs a SingleInstance server on a free local port. It checks that a second start of the same
 * program passes its arguments to the server and is told it is not alone, while a different
 * program name on that port counts as the only instance.
 */
package com.rennemex.util;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SingleInstanceCheckTest {
  @Test public void secondStartHandsItsArgumentsToTheFirst() throws Exception {
    int port;
    // Binding port 0 and then closing the socket gives a port that was free a moment ago, which
    // the server then binds.
    try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName("localhost"))) {
      port = s.getLocalPort();
    }
    String[] got = new String[1];
    CountDownLatch done = new CountDownLatch(1);
    // Records the received line and releases the latch so the test thread can wait for the server
    // thread.
    CommandInterpreter ci = line -> { got[0] = line; done.countDown(); return true; };
    SingleInstance first = new SingleInstance("RenneMex Management Suite", port, new CommandInterpreter[] { ci });
    // A daemon thread lets the JVM exit after the test while the server is still running.
    first.setDaemon(true);
    first.start();
    assertFalse(SingleInstanceCheck.isSingleInstance("RenneMex Management Suite", port, new String[] { "-h", "host1" }));
    assertTrue(done.await(5, TimeUnit.SECONDS));
    assertEquals("-h host1", got[0]);
    // another program on the port: carry on as the only instance
    assertTrue(SingleInstanceCheck.isSingleInstance("Other Program", port, new String[0]));
  }
}
