/*
 * Checks that the StartAndEndMonthDates mediator yields the start and end of the current month and
 * the first day of next month. It covers three paths: the printed command-line output, properties
 * set through a Synapse sequence, and one mediator instance shared across many parallel messages.
 * Each test instance builds its expected strings from today's date.
 */
package com.cynevo.gdcb.dates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.apache.synapse.MessageContext;
import org.junit.Test;

public class StartAndEndMonthDatesTest {
	LocalDate today = LocalDate.now();
	/**
	 * BASIC_ISO_DATE prints yyyyMMdd with no dashes, and the time and zero offset are appended as
	 * fixed text.
	 */
	String start = today.withDayOfMonth(1).format(DateTimeFormatter.BASIC_ISO_DATE) + "T00:00:00+0000";
	/**
	 * lengthOfMonth picks the last day, so a 30-day month ends on day 30 at 23:59:59.
	 */
	String end = today.withDayOfMonth(today.lengthOfMonth()).format(DateTimeFormatter.BASIC_ISO_DATE) + "T23:59:59+0000";
	/**
	 * Moving to day 1 before adding a month keeps day 31 from being clamped, so the result is
	 * always the first of next month.
	 */
	String renewal = today.withDayOfMonth(1).plusMonths(1).format(DateTimeFormatter.ofPattern("dd/MMM/yyyy"));

	@Test
	public void commandLineRunPrintsTheDates() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The real console is saved so it can be restored after the output of main is captured.
		PrintStream console = System.out;
		System.setOut(new PrintStream(out));
		StartAndEndMonthDates.main(new String[0]);
		System.setOut(console);
		String printed = out.toString();
		assertTrue(printed, printed.contains("StartDate: " + start));
		assertTrue(printed, printed.contains("credLimitRenewalDate: " + renewal));
		assertTrue(printed, printed.contains("endDate" + end));
	}

	@Test
	public void sequenceSetsTheProperties() throws Exception {
		MessageContext context = SynapseHostExample.mediate();
		assertEquals(start, context.getProperty("MONTHLY_CREDLIMIT_START_DATE"));
		assertEquals(end, context.getProperty("MONTHLY_CREDLIMIT_END_DATE"));
		assertEquals(renewal, context.getProperty("CREDIT_RENEWAL_DATE"));
	}

	@Test
	public void sharedMediatorDatesConcurrentMessages() {
		StartAndEndMonthDates mediator = new StartAndEndMonthDates();
		// Each of 9999 parallel tasks uses its own context, so a wrong end date can only come from
		// the mediator they share.
		java.util.stream.IntStream.range(0, 9999).parallel().forEach(i -> {
			MessageContext context = new org.apache.synapse.core.axis2.Axis2MessageContext(new org.apache.axis2.context.MessageContext(), null, null);
			mediator.mediate(context);
			assertEquals(end, context.getProperty("MONTHLY_CREDLIMIT_END_DATE"));
		});
	}
}
