package com.cynevo.gdcb.dates;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.synapse.MessageContext;
import org.apache.synapse.mediators.AbstractMediator;

public class StartAndEndMonthDates extends AbstractMediator {
	Log logger = LogFactory.getLog(StartAndEndMonthDates.class);
	/**
	 * Shared by all calls to mediate, which is synchronized because SimpleDateFormat is not
	 * thread-safe.
	 */
	private DateFormat df = new SimpleDateFormat("yyyyMMdd");
	private DateFormat dfMsg = new SimpleDateFormat("dd/MMM/yyyy");
	public synchronized boolean mediate(MessageContext context) {
		logger.info("[StartAndEndMonthDates] Getting Start and End Dates....");
		
		
		//get the start date of this month
		Calendar cal = Calendar.getInstance();
		
		
		cal.set(Calendar.DAY_OF_MONTH, 1);
		
		// Only the date follows the default time zone; time and offset are fixed text.
		String startDate = df.format(cal.getTime())+"T00:00:00+0000";
		
		logger.info("[StartAndEndMonthDates] StartDate: "+startDate);
		
		
		// Get the renewal date of the customer credit limit
		
		cal.add(Calendar.MONTH, 1);
		// cal now holds day 1 of next month, so this is always the first of next month, e.g. any
		// day in March gives 01/Apr/year.
		String credLimitRenewalDate = dfMsg.format(cal.getTime());
		
		// Now get the end date of this month
		Calendar cal2 = Calendar.getInstance();
		
		// getActualMaximum gives 28, 29, 30 or 31, so a leap-year February ends on the 29th.
		cal2.set(Calendar.DAY_OF_MONTH, cal2.getActualMaximum(Calendar.DAY_OF_MONTH));
		
		String endDate = df.format(cal2.getTime())+"T23:59:59+0000";
		
		
		logger.info("[StartAndEndMonthDates] EndDate: "+endDate);
		
		// Now get the dates in synapse for next function to process
		context.setProperty("MONTHLY_CREDLIMIT_START_DATE", startDate);
		
		context.setProperty("MONTHLY_CREDLIMIT_END_DATE", endDate);
		
		context.setProperty("CREDIT_RENEWAL_DATE", credLimitRenewalDate);
		
		// Returning true lets the sequence continue.
		return true;
	}

	
public static void main (String args[]) {
	
	DateFormat df = new SimpleDateFormat("yyyyMMdd");
	DateFormat dfMsg = new SimpleDateFormat("dd/MMM/yyyy");
	Calendar cal = Calendar.getInstance();
	
	
	cal.set(Calendar.DAY_OF_MONTH, 1);
	
	String startDate = df.format(cal.getTime())+"T00:00:00+0000";
	
	System.out.println("[StartAndEndMonthDates] StartDate: "+startDate);
	
	
	// Get the renewal date of the customer credit limit
	
	cal.add(Calendar.MONTH, 1);
	String credLimitRenewalDate = dfMsg.format(cal.getTime());
	
	// Now get the end date of this month
	Calendar cal2 = Calendar.getInstance();
	
	cal2.set(Calendar.DAY_OF_MONTH, cal2.getActualMaximum(Calendar.DAY_OF_MONTH));
	
	String endDate = df.format(cal2.getTime())+"T23:59:59+0000";
	

	System.out.println("credLimitRenewalDate: "+credLimitRenewalDate);
	
	System.out.println("endDate"+endDate);
	
}

}
