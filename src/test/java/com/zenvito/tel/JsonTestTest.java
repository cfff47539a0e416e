/*
 * Starts jsonTest with System.out redirected into a buffer and checks that its setup prints the
 * marker text. The original stream is restored in finally even if setup throws.
 */
package com.zenvito.tel;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTestTest {

	@Test
	public void startsAndPrintsItsMarker() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, so every println reaches the buffer before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			Robolectric.buildActivity(jsonTest.class).setup();
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("ddddddd"));
	}
}
