/*
 * Checks that LinkExtractor prefers an http link over an earlier www address, finds a bare www
 * address between whitespace, and returns null for plain words.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LinkExtractorTest {
	@Test
	public void findsAWebAddressAfterAnyHttpLinkAndNothingInPlainWords() {
		assertEquals("https://b.example/x", LinkExtractor.INSTANCE.extractUrl("www.a.example then 'https://b.example/x'"));
		assertEquals("www.a.example", LinkExtractor.INSTANCE.extractUrl("see\twww.a.example\nsoon"));
		assertNull(LinkExtractor.INSTANCE.extractUrl("plain words only"));
	}
}
