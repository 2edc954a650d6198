/*
 * Pins exact results of the StringUtil validators, Util.countDay and the TicketDateUtil
 * comparisons for fixed inputs. Each test calls only static methods and shares no state.
 */
package com.garlarix.airlinealliance.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garlarix.airlinealliance.tickets.util.TicketDateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The validators and date rules the booking and personal-centre forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void mobileAndEmailValidators() {
		assertTrue(StringUtil.validMobileNumber("13800138000"));
		// Ten digits is rejected where eleven pass, and a string of blanks is rejected too.
		assertFalse(StringUtil.validMobileNumber("1380013800"));
		assertFalse(StringUtil.validMobileNumber("   "));
		assertTrue(StringUtil.validEmail("li.lei@mail.example"));
		assertFalse(StringUtil.validEmail("li.lei@"));
	}

	@Test
	public void identityDocumentsByType() {
		// validID picks its rule from the document type string. An 18-character number ending in X
		// passes and a 16-character one fails. An unrecognised type rejects even a number that
		// passes as the first type.
		assertTrue(StringUtil.validID("身份证", "11010519491231002X"));
		assertFalse(StringUtil.validID("身份证", "1101051949123100"));
		assertTrue(StringUtil.validID("护照", "G12345678"));
		assertTrue(StringUtil.validID("票号", "7812345678"));
		assertFalse(StringUtil.validID("驾照", "11010519491231002X"));
	}

	@Test
	public void daysBetweenDatesAcrossMonthsAndBadInput() {
		// countDay returns a string. Jan 30 to Feb 2 spans the month end (one day to Jan 31, then
		// two more), giving "3". Reversed dates give a negative count, and unparsable input gives
		// an empty string.
		assertEquals("3", Util.countDay("2026-01-30", "2026-02-02"));
		assertEquals("-1", Util.countDay("2026-03-01", "2026-02-28"));
		assertEquals("", Util.countDay("tomorrow", "2026-02-02"));
	}

	@Test
	public void flightDurationAndReturnDateOrder() {
		assertEquals("2小时30分", TicketDateUtil.getTimeDifference("2026-05-01 08:00", "2026-05-01 10:30"));
		// 23:00 to 01:00 the next day is 120 minutes, and a whole number of hours drops the
		// minutes part.
		assertEquals("2小时", TicketDateUtil.getTimeDifference("2026-05-01 23:00", "2026-05-02 01:00"));
		assertTrue(TicketDateUtil.getTime("2026-05-01", "2026-05-01"));
		// getTime is true when the second date is the same as or later than the first, including
		// across a month or year boundary.
		assertTrue(TicketDateUtil.getTime("2026-05-31", "2026-06-01"));
		assertFalse(TicketDateUtil.getTime("2026-05-02", "2026-05-01"));
		assertFalse(TicketDateUtil.getTime("2026-01-01", "2025-12-31"));
		assertTrue(TicketDateUtil.getTimeMinius("2026-05-02", "2026-05-01"));
	}
}
