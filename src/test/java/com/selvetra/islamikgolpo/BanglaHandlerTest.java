/*
 * Checks formatToDisplay on empty text, plain letters, pre-base signs, reph, conjuncts, nukta
 * letters and digits.
 */
package com.selvetra.islamikgolpo;

import static org.junit.Assert.assertEquals;

import com.utils.BanglaHandler;

import org.junit.Test;

public class BanglaHandlerTest {

	@Test
	public void unicodeBengaliTurnsIntoSutonnyMJInVisualOrder() {
		assertEquals("", BanglaHandler.formatToDisplay(""));
		assertEquals("Kjg Avg, A", BanglaHandler.formatToDisplay("কলম আম, অ"));
		assertEquals("wK", BanglaHandler.formatToDisplay("কি"));
		assertEquals("\u2021Kv \u2021K\u0160", BanglaHandler.formatToDisplay("কো কৌ"));
		assertEquals("K\u00A9 ag\u00A9 \u2021K\u00A9", BanglaHandler.formatToDisplay("র্ক ধর্ম র্কে"));
		// The conjunct স্ক becomes m&K and ি moves before it, and য plus nukta reads as য়, giving
		// q.
		assertEquals("wm&K q o", BanglaHandler.formatToDisplay("স্কি য\u09BC \u09DC"));
		assertEquals("123|", BanglaHandler.formatToDisplay("১২৩।"));
	}
}
